/*
 * Binds an inflated RelativeLayout of texture effect controls and exposes six SeekBars, a
 * SwitchButton and two LinearLayout panels. bind checks ten IDs in a fixed order inside a labeled
 * block and stops at the first one with no matching descendant. It then throws a
 * NullPointerException naming that ID; otherwise it casts the root and builds the binding with
 * every field set.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;
import com.suke.widget.SwitchButton;

public final class TextureEffectBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SeekBar ambientSeekBar;

    @NonNull
    public final SeekBar blurSeekBar;

    @NonNull
    public final LinearLayout rlTexEffectAngle;

    @NonNull
    public final LinearLayout rlTexEffectControl;

    @NonNull
    public final SeekBar speculorSeekBar;

    /**
     * Found under R.id.switch3, not under an ID matching the field name.
     */
    @NonNull
    public final SwitchButton switchButton;

    @NonNull
    public final SeekBar xSeekBar;

    @NonNull
    public final SeekBar ySeekBar;

    @NonNull
    public final SeekBar zSeekBar;

    /**
     * Stores each view as passed, without lookups; bind does the checking before it calls this.
     */
    public TextureEffectBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar ambientSeekBar,
            @NonNull SeekBar blurSeekBar, @NonNull LinearLayout rlTexEffectAngle,
            @NonNull LinearLayout rlTexEffectControl, @NonNull SeekBar speculorSeekBar,
            @NonNull SwitchButton switchButton, @NonNull SeekBar xSeekBar, @NonNull SeekBar ySeekBar,
            @NonNull SeekBar zSeekBar) {
        this.rootView = rootView;
        this.ambientSeekBar = ambientSeekBar;
        this.blurSeekBar = blurSeekBar;
        this.rlTexEffectAngle = rlTexEffectAngle;
        this.rlTexEffectControl = rlTexEffectControl;
        this.speculorSeekBar = speculorSeekBar;
        this.switchButton = switchButton;
        this.xSeekBar = xSeekBar;
        this.ySeekBar = ySeekBar;
        this.zSeekBar = zSeekBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextureEffectBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block, so after a break it still holds the ID whose lookup
        // returned null.
        int id;
        missingId: {
            // If rootView is not a ViewGroup, findChildViewById returns null on this first lookup,
            // so such a root is reported as missing ambientSeekBar.
            id = R.id.ambientSeekBar;
            // The search covers rootView's descendants, not rootView itself; a SeekBar subclass
            // with this ID also matches.
            SeekBar ambientSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (ambientSeekBar == null) {
                break missingId;
            }

            id = R.id.blurSeekBar;
            SeekBar blurSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (blurSeekBar == null) {
                break missingId;
            }

            id = R.id.rlTexEffectAngle;
            LinearLayout rlTexEffectAngle = ViewBindings.findChildViewById(rootView, id);
            if (rlTexEffectAngle == null) {
                break missingId;
            }

            id = R.id.rlTexEffectControl;
            LinearLayout rlTexEffectControl = ViewBindings.findChildViewById(rootView, id);
            if (rlTexEffectControl == null) {
                break missingId;
            }

            // R.id.rlTexEffectTab is required like the rest: if ambientSeekBar through
            // rlTexEffectControl were found and this one is absent, the message names
            // rlTexEffectTab.
            id = R.id.rlTexEffectTab;
            LinearLayout rlTexEffectTab = ViewBindings.findChildViewById(rootView, id);
            if (rlTexEffectTab == null) {
                break missingId;
            }

            id = R.id.speculorSeekBar;
            SeekBar speculorSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (speculorSeekBar == null) {
                break missingId;
            }

            // A view with ID switch3 that is not a SwitchButton throws ClassCastException at this
            // assignment instead of breaking out.
            id = R.id.switch3;
            SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            // xSeekBar, ySeekBar and zSeekBar are the last three checks, so with one of them
            // absent every earlier ID has already been found.
            id = R.id.xSeekBar;
            SeekBar xSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (xSeekBar == null) {
                break missingId;
            }

            id = R.id.ySeekBar;
            SeekBar ySeekBar = ViewBindings.findChildViewById(rootView, id);
            if (ySeekBar == null) {
                break missingId;
            }

            id = R.id.zSeekBar;
            SeekBar zSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (zSeekBar == null) {
                break missingId;
            }

            // The root cast runs only after all ten lookups; a root that is not a RelativeLayout
            // throws ClassCastException here.
            return new TextureEffectBinding((RelativeLayout) rootView, ambientSeekBar, blurSeekBar, rlTexEffectAngle,
                    rlTexEffectControl, speculorSeekBar, switchButton, xSeekBar, ySeekBar, zSeekBar);
        }
        // getResourceName gives package:type/entry, e.g. a message ending in :id/switch3 when the
        // switch is the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
