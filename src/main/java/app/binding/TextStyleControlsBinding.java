/*
 * Binds an already inflated RelativeLayout of text styling controls and gives typed handles to its
 * horizontal scroll rows, several LinearLayout panels and CustomeTextViewBold labels. bind is the
 * only method here that looks views up. It walks a fixed list of IDs inside a labeled block, one
 * lookup per ID, and breaks out at the first miss. The code after the block turns the last ID
 * tried into a resource name and throws, so a binding returned by bind has every field set.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;
import com.evroza.brochermaker.view.CustomeTextViewBold;

public final class TextStyleControlsBinding implements ViewBinding {
    /**
     * This is the view given to bind, cast to RelativeLayout only after every lookup has
     * succeeded; getRoot hands it back unchanged.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * hsv, hsvSub and hsvSubBg come from the IDs of the same names and are the first three
     * lookups, so a missing scroll row is reported before any panel or label.
     */
    @NonNull
    public final HorizontalScrollView hsv;

    @NonNull
    public final HorizontalScrollView hsvSub;

    @NonNull
    public final HorizontalScrollView hsvSubBg;

    /**
     * Filled from R.id.lay_controls_control; a failed lookup reports that snake_case resource
     * name, not this field name.
     */
    @NonNull
    public final LinearLayout layControlsControl;

    /**
     * Filled from R.id.lay_shadow_direction_control, which is looked up after lay_shadow_control
     * and before lay_shadow_sub_control.
     */
    @NonNull
    public final LinearLayout layShadowDirectionControl;

    @NonNull
    public final LinearLayout layShadowSubControl;

    /**
     * Filled from R.id.lvCurve, the last LinearLayout lookup before the label lookups begin.
     */
    @NonNull
    public final LinearLayout lvCurve;

    /**
     * Each CustomeTextViewBold field is filled from the R.id entry of the same name, e.g.
     * txtTexture from R.id.txtTexture, which is the last ID bind checks.
     */
    @NonNull
    public final CustomeTextViewBold txt3d;

    @NonNull
    public final CustomeTextViewBold txtAlign;

    @NonNull
    public final CustomeTextViewBold txtAlignCont;

    @NonNull
    public final CustomeTextViewBold txtBgColors;

    @NonNull
    public final CustomeTextViewBold txtColors;

    @NonNull
    public final CustomeTextViewBold txtCurve;

    @NonNull
    public final CustomeTextViewBold txtEmboss;

    @NonNull
    public final CustomeTextViewBold txtFonts;

    @NonNull
    public final CustomeTextViewBold txtRotation;

    @NonNull
    public final CustomeTextViewBold txtShadow;

    @NonNull
    public final CustomeTextViewBold txtShadowDirection;

    @NonNull
    public final CustomeTextViewBold txtSpacing;

    @NonNull
    public final CustomeTextViewBold txtStyle;

    @NonNull
    public final CustomeTextViewBold txtText;

    @NonNull
    public final CustomeTextViewBold txtTextBgColorSub;

    @NonNull
    public final CustomeTextViewBold txtTextBgPaddingSub;

    @NonNull
    public final CustomeTextViewBold txtTextBgStrokeSub;

    @NonNull
    public final CustomeTextViewBold txtTextShadowSub;

    @NonNull
    public final CustomeTextViewBold txtTexture;

    /**
     * Stores each view exactly as passed and does no lookups; bind checks the presence and type of
     * each view before it calls this.
     */
    public TextStyleControlsBinding(@NonNull RelativeLayout rootView, @NonNull HorizontalScrollView hsv,
            @NonNull HorizontalScrollView hsvSub, @NonNull HorizontalScrollView hsvSubBg,
            @NonNull LinearLayout layControlsControl, @NonNull LinearLayout layShadowDirectionControl,
            @NonNull LinearLayout layShadowSubControl, @NonNull LinearLayout lvCurve,
            @NonNull CustomeTextViewBold txt3d, @NonNull CustomeTextViewBold txtAlign,
            @NonNull CustomeTextViewBold txtAlignCont, @NonNull CustomeTextViewBold txtBgColors,
            @NonNull CustomeTextViewBold txtColors, @NonNull CustomeTextViewBold txtCurve,
            @NonNull CustomeTextViewBold txtEmboss, @NonNull CustomeTextViewBold txtFonts,
            @NonNull CustomeTextViewBold txtRotation, @NonNull CustomeTextViewBold txtShadow,
            @NonNull CustomeTextViewBold txtShadowDirection, @NonNull CustomeTextViewBold txtSpacing,
            @NonNull CustomeTextViewBold txtStyle, @NonNull CustomeTextViewBold txtText,
            @NonNull CustomeTextViewBold txtTextBgColorSub, @NonNull CustomeTextViewBold txtTextBgPaddingSub,
            @NonNull CustomeTextViewBold txtTextBgStrokeSub, @NonNull CustomeTextViewBold txtTextShadowSub,
            @NonNull CustomeTextViewBold txtTexture) {
        this.rootView = rootView;
        this.hsv = hsv;
        this.hsvSub = hsvSub;
        this.hsvSubBg = hsvSubBg;
        this.layControlsControl = layControlsControl;
        this.layShadowDirectionControl = layShadowDirectionControl;
        this.layShadowSubControl = layShadowSubControl;
        this.lvCurve = lvCurve;
        this.txt3d = txt3d;
        this.txtAlign = txtAlign;
        this.txtAlignCont = txtAlignCont;
        this.txtBgColors = txtBgColors;
        this.txtColors = txtColors;
        this.txtCurve = txtCurve;
        this.txtEmboss = txtEmboss;
        this.txtFonts = txtFonts;
        this.txtRotation = txtRotation;
        this.txtShadow = txtShadow;
        this.txtShadowDirection = txtShadowDirection;
        this.txtSpacing = txtSpacing;
        this.txtStyle = txtStyle;
        this.txtText = txtText;
        this.txtTextBgColorSub = txtTextBgColorSub;
        this.txtTextBgPaddingSub = txtTextBgPaddingSub;
        this.txtTextBgStrokeSub = txtTextBgStrokeSub;
        this.txtTextShadowSub = txtTextShadowSub;
        this.txtTexture = txtTexture;
    }

    /**
     * Returns the same RelativeLayout that bind received, so code holding only a ViewBinding can
     * reach the root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * rootView must already be inflated from the matching layout; bind only searches it and never
     * inflates or attaches anything.
     */
    @NonNull
    public static TextStyleControlsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block, so after a break it still holds the ID of the lookup
        // that failed.
        int id;
        // break missingId skips the return and falls through to the throw; the block ends in a
        // return, so a break is the only way to reach the code after it without an exception.
        missingId: {
            // If rootView is not a ViewGroup, findChildViewById returns null on this first lookup,
            // so such a root is reported as missing hsv.
            id = R.id.hsv;
            // findChildViewById searches rootView's children and their subtrees, not rootView
            // itself, and returns the first match in child order.
            HorizontalScrollView hsv = ViewBindings.findChildViewById(rootView, id);
            if (hsv == null) {
                break missingId;
            }

            // If two descendants share this ID, the one under the earlier child of rootView is
            // returned and later ones are never seen.
            id = R.id.hsvSub;
            HorizontalScrollView hsvSub = ViewBindings.findChildViewById(rootView, id);
            if (hsvSub == null) {
                break missingId;
            }

            // For example, with hsv and hsvSub present and hsvSubBg absent, id is R.id.hsvSubBg
            // when the break runs, and the message ends in :id/hsvSubBg.
            id = R.id.hsvSubBg;
            HorizontalScrollView hsvSubBg = ViewBindings.findChildViewById(rootView, id);
            if (hsvSubBg == null) {
                break missingId;
            }

            // Any ImageView subclass with this ID passes; a view of another class with this ID
            // throws ClassCastException at the assignment, which the missing-view message does not
            // cover.
            id = R.id.imgMenuBack;
            ImageView imgMenuBack = ViewBindings.findChildViewById(rootView, id);
            if (imgMenuBack == null) {
                break missingId;
            }

            // The lay_* IDs are checked in the order written, and when several are absent only the
            // first is reported, e.g. lay_bg_color_sub rather than a later missing
            // lay_fonts_control.
            id = R.id.lay_align_control;
            LinearLayout layAlignControl = ViewBindings.findChildViewById(rootView, id);
            if (layAlignControl == null) {
                break missingId;
            }

            id = R.id.lay_backgnd_control;
            LinearLayout layBackgndControl = ViewBindings.findChildViewById(rootView, id);
            if (layBackgndControl == null) {
                break missingId;
            }

            id = R.id.lay_bg_color_sub;
            LinearLayout layBgColorSub = ViewBindings.findChildViewById(rootView, id);
            if (layBgColorSub == null) {
                break missingId;
            }

            id = R.id.lay_bg_padding_sub;
            LinearLayout layBgPaddingSub = ViewBindings.findChildViewById(rootView, id);
            if (layBgPaddingSub == null) {
                break missingId;
            }

            id = R.id.lay_bg_stroke_sub;
            LinearLayout layBgStrokeSub = ViewBindings.findChildViewById(rootView, id);
            if (layBgStrokeSub == null) {
                break missingId;
            }

            id = R.id.lay_colors_bg_control;
            LinearLayout layColorsBgControl = ViewBindings.findChildViewById(rootView, id);
            if (layColorsBgControl == null) {
                break missingId;
            }

            id = R.id.lay_colors_control;
            LinearLayout layColorsControl = ViewBindings.findChildViewById(rootView, id);
            if (layColorsControl == null) {
                break missingId;
            }

            // The result here becomes layControlsControl; a miss reports lay_controls_control by
            // its resource name.
            id = R.id.lay_controls_control;
            LinearLayout layControlsControl = ViewBindings.findChildViewById(rootView, id);
            if (layControlsControl == null) {
                break missingId;
            }

            id = R.id.lay_fonts_control;
            LinearLayout layFontsControl = ViewBindings.findChildViewById(rootView, id);
            if (layFontsControl == null) {
                break missingId;
            }

            // getResourceName returns entry names as declared, so a miss here reports
            // lay_fonts_Curve with its capital letter.
            id = R.id.lay_fonts_Curve;
            LinearLayout layFontsCurve = ViewBindings.findChildViewById(rootView, id);
            if (layFontsCurve == null) {
                break missingId;
            }

            id = R.id.lay_fonts_Spacing;
            LinearLayout layFontsSpacing = ViewBindings.findChildViewById(rootView, id);
            if (layFontsSpacing == null) {
                break missingId;
            }

            id = R.id.lay_rotation_control;
            LinearLayout layRotationControl = ViewBindings.findChildViewById(rootView, id);
            if (layRotationControl == null) {
                break missingId;
            }

            id = R.id.lay_shadow_control;
            LinearLayout layShadowControl = ViewBindings.findChildViewById(rootView, id);
            if (layShadowControl == null) {
                break missingId;
            }

            // Feeds layShadowDirectionControl; it is checked before lay_shadow_sub_control, which
            // feeds layShadowSubControl.
            id = R.id.lay_shadow_direction_control;
            LinearLayout layShadowDirectionControl = ViewBindings.findChildViewById(rootView, id);
            if (layShadowDirectionControl == null) {
                break missingId;
            }

            id = R.id.lay_shadow_sub_control;
            LinearLayout layShadowSubControl = ViewBindings.findChildViewById(rootView, id);
            if (layShadowSubControl == null) {
                break missingId;
            }

            id = R.id.lay_size_control;
            LinearLayout laySizeControl = ViewBindings.findChildViewById(rootView, id);
            if (laySizeControl == null) {
                break missingId;
            }

            // The layText* group uses camelCase IDs; each must exist, and a miss stops bind before
            // any label lookup runs.
            id = R.id.layTextCurve;
            LinearLayout layTextCurve = ViewBindings.findChildViewById(rootView, id);
            if (layTextCurve == null) {
                break missingId;
            }

            id = R.id.layTextEmboss;
            LinearLayout layTextEmboss = ViewBindings.findChildViewById(rootView, id);
            if (layTextEmboss == null) {
                break missingId;
            }

            id = R.id.layTextLink;
            LinearLayout layTextLink = ViewBindings.findChildViewById(rootView, id);
            if (layTextLink == null) {
                break missingId;
            }

            id = R.id.layTextStyle;
            LinearLayout layTextStyle = ViewBindings.findChildViewById(rootView, id);
            if (layTextStyle == null) {
                break missingId;
            }

            id = R.id.layTextTexture;
            LinearLayout layTextTexture = ViewBindings.findChildViewById(rootView, id);
            if (layTextTexture == null) {
                break missingId;
            }

            // Last LinearLayout lookup; its result becomes lvCurve.
            id = R.id.lvCurve;
            LinearLayout lvCurve = ViewBindings.findChildViewById(rootView, id);
            if (lvCurve == null) {
                break missingId;
            }

            // Label lookups start here and run through txtTexture; each one is required, and a
            // miss on any earlier ID means none of them is searched.
            id = R.id.txt3d;
            CustomeTextViewBold txt3d = ViewBindings.findChildViewById(rootView, id);
            if (txt3d == null) {
                break missingId;
            }

            id = R.id.txtAlign;
            CustomeTextViewBold txtAlign = ViewBindings.findChildViewById(rootView, id);
            if (txtAlign == null) {
                break missingId;
            }

            id = R.id.txtAlignCont;
            CustomeTextViewBold txtAlignCont = ViewBindings.findChildViewById(rootView, id);
            if (txtAlignCont == null) {
                break missingId;
            }

            // Feeds txtBgColors; because it sits between txtAlignCont and txtColors, a missing
            // txtBgColors hides any later missing label from the message.
            id = R.id.txtBgColors;
            CustomeTextViewBold txtBgColors = ViewBindings.findChildViewById(rootView, id);
            if (txtBgColors == null) {
                break missingId;
            }

            id = R.id.txtColors;
            CustomeTextViewBold txtColors = ViewBindings.findChildViewById(rootView, id);
            if (txtColors == null) {
                break missingId;
            }

            id = R.id.txtCurve;
            CustomeTextViewBold txtCurve = ViewBindings.findChildViewById(rootView, id);
            if (txtCurve == null) {
                break missingId;
            }

            id = R.id.txtEmboss;
            CustomeTextViewBold txtEmboss = ViewBindings.findChildViewById(rootView, id);
            if (txtEmboss == null) {
                break missingId;
            }

            id = R.id.txtFonts;
            CustomeTextViewBold txtFonts = ViewBindings.findChildViewById(rootView, id);
            if (txtFonts == null) {
                break missingId;
            }

            // txtLink and txtSize are checked in sequence with the other labels, and a layout
            // lacking either makes bind throw.
            id = R.id.txtLink;
            CustomeTextViewBold txtLink = ViewBindings.findChildViewById(rootView, id);
            if (txtLink == null) {
                break missingId;
            }

            id = R.id.txtRotation;
            CustomeTextViewBold txtRotation = ViewBindings.findChildViewById(rootView, id);
            if (txtRotation == null) {
                break missingId;
            }

            id = R.id.txtShadow;
            CustomeTextViewBold txtShadow = ViewBindings.findChildViewById(rootView, id);
            if (txtShadow == null) {
                break missingId;
            }

            id = R.id.txtShadowDirection;
            CustomeTextViewBold txtShadowDirection = ViewBindings.findChildViewById(rootView, id);
            if (txtShadowDirection == null) {
                break missingId;
            }

            id = R.id.txtSize;
            CustomeTextViewBold txtSize = ViewBindings.findChildViewById(rootView, id);
            if (txtSize == null) {
                break missingId;
            }

            id = R.id.txtSpacing;
            CustomeTextViewBold txtSpacing = ViewBindings.findChildViewById(rootView, id);
            if (txtSpacing == null) {
                break missingId;
            }

            id = R.id.txtStyle;
            CustomeTextViewBold txtStyle = ViewBindings.findChildViewById(rootView, id);
            if (txtStyle == null) {
                break missingId;
            }

            id = R.id.txtText;
            CustomeTextViewBold txtText = ViewBindings.findChildViewById(rootView, id);
            if (txtText == null) {
                break missingId;
            }

            id = R.id.txtTextBgColorSub;
            CustomeTextViewBold txtTextBgColorSub = ViewBindings.findChildViewById(rootView, id);
            if (txtTextBgColorSub == null) {
                break missingId;
            }

            id = R.id.txtTextBgPaddingSub;
            CustomeTextViewBold txtTextBgPaddingSub = ViewBindings.findChildViewById(rootView, id);
            if (txtTextBgPaddingSub == null) {
                break missingId;
            }

            id = R.id.txtTextBgStrokeSub;
            CustomeTextViewBold txtTextBgStrokeSub = ViewBindings.findChildViewById(rootView, id);
            if (txtTextBgStrokeSub == null) {
                break missingId;
            }

            id = R.id.txtTextShadowSub;
            CustomeTextViewBold txtTextShadowSub = ViewBindings.findChildViewById(rootView, id);
            if (txtTextShadowSub == null) {
                break missingId;
            }

            id = R.id.txtTexture;
            CustomeTextViewBold txtTexture = ViewBindings.findChildViewById(rootView, id);
            if (txtTexture == null) {
                break missingId;
            }

            // rootView is cast only here, after all lookups; a root that is not a RelativeLayout
            // throws ClassCastException rather than the missing-view NullPointerException.
            return new TextStyleControlsBinding((RelativeLayout) rootView, hsv, hsvSub, hsvSubBg, layControlsControl,
                    layShadowDirectionControl, layShadowSubControl, lvCurve, txt3d, txtAlign, txtAlignCont, txtBgColors,
                    txtColors, txtCurve, txtEmboss, txtFonts, txtRotation, txtShadow, txtShadowDirection, txtSpacing,
                    txtStyle, txtText, txtTextBgColorSub, txtTextBgPaddingSub, txtTextBgStrokeSub, txtTextShadowSub,
                    txtTexture);
        }
        // Reached only through a break; getResourceName gives package:type/entry, e.g. a message
        // ending in :id/txtTexture when that was the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException that carries the message above; no
        // separate exception type marks a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
