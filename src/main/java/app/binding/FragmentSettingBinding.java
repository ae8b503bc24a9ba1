/*
 * Binds the settings layout's 22 views to final fields. bind finds each id in a fixed order and
 * throws on the first missing one; the private constructor then casts the views by position into
 * fields. inflate builds the tree, optionally attaches it, then hands off to bind. The four editor
 * options share one pattern of row, label, guide icon and SwitchCompat, so each option takes four
 * consecutive slots.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

/**
 * Typed handles to R.layout.fragment_setting: the four editor switches with their rows, labels and
 * guide icons, and the premium, privacy, rate, share and more-apps buttons.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * bind casts the root to this type at its end, so fragment_setting's root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Slots 1 to 4 hold the snapping row, label, guide icon and switch.
   */
  @NonNull
  public final RelativeLayout relativeEditorSnapping;

  @NonNull
  public final TextView txtSnapping;

  @NonNull
  public final ImageView imgGuideSnapping;

  @NonNull
  public final SwitchCompat switchSnapping;

  /**
   * Slots 5 to 8 hold gridlines; the guide icon's id spells GridLines with a capital L, while the
   * other ids here use Gridlines.
   */
  @NonNull
  public final RelativeLayout relativeEditorGridlines;

  @NonNull
  public final TextView txtGridlines;

  @NonNull
  public final ImageView imgGuideGridLines;

  @NonNull
  public final SwitchCompat switchGridlines;

  /**
   * Slots 9 to 12 hold haptic, in the same four-view order.
   */
  @NonNull
  public final RelativeLayout relativeHaptic;

  @NonNull
  public final TextView txtHaptic;

  @NonNull
  public final ImageView imgGuideHaptic;

  @NonNull
  public final SwitchCompat switchHaptic;

  /**
   * Slots 13 to 16 hold safe area, in the same order.
   */
  @NonNull
  public final RelativeLayout relativeSafeArea;

  @NonNull
  public final TextView txtSafeArea;

  @NonNull
  public final ImageView imgGuideSafeArea;

  @NonNull
  public final SwitchCompat switchSafeArea;

  /**
   * The five action buttons take slots 17 to 21 and are typed as TextViews.
   */
  @NonNull
  public final TextView btnPremium;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView btnRateUs;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnMoreApp;

  /**
   * views must hold exactly bind's lookups in id order; a reordered id makes these casts throw or
   * bind the wrong view.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.btnBack = (ImageView) views[0];
    this.relativeEditorSnapping = (RelativeLayout) views[1];
    this.txtSnapping = (TextView) views[2];
    this.imgGuideSnapping = (ImageView) views[3];
    this.switchSnapping = (SwitchCompat) views[4];
    this.relativeEditorGridlines = (RelativeLayout) views[5];
    this.txtGridlines = (TextView) views[6];
    this.imgGuideGridLines = (ImageView) views[7];
    this.switchGridlines = (SwitchCompat) views[8];
    this.relativeHaptic = (RelativeLayout) views[9];
    this.txtHaptic = (TextView) views[10];
    this.imgGuideHaptic = (ImageView) views[11];
    this.switchHaptic = (SwitchCompat) views[12];
    this.relativeSafeArea = (RelativeLayout) views[13];
    this.txtSafeArea = (TextView) views[14];
    this.imgGuideSafeArea = (ImageView) views[15];
    this.switchSafeArea = (SwitchCompat) views[16];
    this.btnPremium = (TextView) views[17];
    this.btnPrivacyPolicy = (TextView) views[18];
    this.btnRateUs = (TextView) views[19];
    this.btnShare = (TextView) views[20];
    this.btnMoreApp = (TextView) views[21];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand, so a null parent with attachToParent true
    // throws on addView.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks each view up by its id, in the field order; a missing one is reported by name.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // This array sets each view's slot in the constructor.
    int[] ids = {
        R.id.btnBack,
        R.id.relativeEditorSnapping,
        R.id.txtSnapping,
        R.id.imgGuideSnapping,
        R.id.switchSnapping,
        R.id.relativeEditorGridlines,
        R.id.txtGridlines,
        R.id.imgGuideGridLines,
        R.id.switchGridlines,
        R.id.relativeHaptic,
        R.id.txtHaptic,
        R.id.imgGuideHaptic,
        R.id.switchHaptic,
        R.id.relativeSafeArea,
        R.id.txtSafeArea,
        R.id.imgGuideSafeArea,
        R.id.switchSafeArea,
        R.id.btnPremium,
        R.id.btnPrivacyPolicy,
        R.id.btnRateUs,
        R.id.btnShare,
        R.id.btnMoreApp
    };
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Fails at the first id not found below the root. For example, if switchHaptic were missing,
      // the message would end with id/switchHaptic and nothing past slot 12 would be looked up.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root cast throws ClassCastException if rootView is not a LinearLayout.
    return new FragmentSettingBinding((LinearLayout) rootView, views);
  }
}
