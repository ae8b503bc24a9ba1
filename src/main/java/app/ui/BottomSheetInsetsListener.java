/*
 * Window-insets callback that fits a bottom sheet to the system bars. It records the top inset on
 * the sheet's behavior, recomputes left, right and bottom padding from the padding captured in
 * paddingConfig plus the current insets, and can turn the insets into margins. Each enabled side's
 * padding is rebuilt from the captured base rather than from the view's current padding, so
 * repeated inset passes do not add up. The behavior's flags decide which sides are touched, and
 * the gesture inset is stored only when the sheet state asks for it.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import sheet.SheetState;

/**
 * Applies system bar insets to a bottom sheet's padding and margins,
 * relative to the padding the view started with.
 */
public final class BottomSheetInsetsListener implements OnApplyWindowInsetsListener {
    public final TextInfo.InsetsCallback sheetState;
    public final TextInfo.PaddingConfig paddingConfig;

    public BottomSheetInsetsListener(SheetState sheetState, TextInfo.PaddingConfig paddingConfig) {
        this.sheetState = sheetState;
        this.paddingConfig = paddingConfig;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        boolean changed;
        TextInfo.PaddingConfig paddingConfig = this.paddingConfig;
        int startPadding = paddingConfig.start;
        SheetState sheetState = (SheetState) this.sheetState;
        Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets gestureInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures());
        BottomSheetBehavior<?> bottomSheetBehavior = sheetState.behavior;
        bottomSheetBehavior.insetTop = insets.top;
        boolean isRtl = TextInfo.isLayoutRtl(view);
        int bottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        if (bottomSheetBehavior.paddingBottomSystemWindowInsets) {
            bottomSheetBehavior.insetBottom = windowInsetsCompat.getSystemWindowInsetBottom();
            bottom = paddingConfig.bottom + bottomSheetBehavior.insetBottom;
        }
        // Left and right padding map to logical start and end by layout direction. With start 16,
        // end 8 and insets of 0 left and 48 right, a left-to-right view gets 16 left and 56 right,
        // while a right-to-left view gets 8 left and 64 right.
        if (bottomSheetBehavior.paddingLeftSystemWindowInsets) {
            paddingLeft = (isRtl ? paddingConfig.end : startPadding) + insets.left;
        }
        if (bottomSheetBehavior.paddingRightSystemWindowInsets) {
            paddingRight = (!isRtl ? paddingConfig.end : startPadding) + insets.right;
        }
        // Each margin flag copies the matching inset into the margin. The layout params are
        // reassigned only if some margin actually changed, so an unchanged pass does not request a
        // new layout.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginLeft = bottomSheetBehavior.marginLeftSystemWindowInsets;
        boolean changedSoFar = false;
        if (marginLeft) {
            changed = changedSoFar;
            if (marginLayoutParams.leftMargin != insets.left) {
                marginLayoutParams.leftMargin = insets.left;
                changed = true;
            }
        } else {
            changed = false;
        }
        changedSoFar = changed;
        if (bottomSheetBehavior.marginRightSystemWindowInsets) {
            if (marginLayoutParams.rightMargin != insets.right) {
                marginLayoutParams.rightMargin = insets.right;
                changedSoFar = true;
            }
        }
        if (bottomSheetBehavior.marginTopSystemWindowInsets) {
            changed = changedSoFar;
            if (marginLayoutParams.topMargin != insets.top) {
                marginLayoutParams.topMargin = insets.top;
                changed = true;
            }
        } else {
            changed = changedSoFar;
        }
        if (changed) {
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding is kept as it is, because the top inset goes to the behavior instead.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, bottom);
        if (sheetState.shouldHandleGestureInsets) {
            bottomSheetBehavior.gestureInsetBottom = gestureInsets.bottom;
        }
        if (bottomSheetBehavior.paddingBottomSystemWindowInsets || sheetState.shouldHandleGestureInsets) {
            bottomSheetBehavior.r();
        }
        // The insets are returned unconsumed, so children still receive them.
        return windowInsetsCompat;
    }
}
