/*
 * The public setVisibility records every value as user-set. Internal code can call
 * setVisibilityAndRecord with false to change what is shown without touching the recorded value.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.annotation.RestrictTo;

/**
 * ImageButton that remembers the visibility last set by its user,
 * separately from visibility changes made internally.
 */
@SuppressLint("AppCompatCustomView")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class UserVisibilityImageButton extends ImageButton {
    public int userSetVisibility;

    public UserVisibilityImageButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Applies the visibility in every case; only whether the value is recorded depends on the
     * flag.
     */
    public final void setVisibilityAndRecord(int visibility, boolean userInitiated) {
        super.setVisibility(visibility);
        if (userInitiated) {
            this.userSetVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return this.userSetVisibility;
    }

    @Override
    public void setVisibility(int visibility) {
        setVisibilityAndRecord(visibility, true);
    }

    public UserVisibilityImageButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Seeds the recorded value from the visibility the view has once the superclass
        // constructor has run.
        this.userSetVisibility = getVisibility();
    }
}
