/*
 * Binds the premium layout's 39 views to final fields in one pass. bind looks up an array of ids,
 * fails at the first one it cannot find, and hands the matching array of views to the private
 * constructor, which casts each view by its position. inflate builds the view tree and then calls
 * bind, so both entry points give the same object. Each plan repeats one group of views: outer
 * layout, selectable layout, label image, active-plan text, header, currency, price, slash and
 * details. The six- and twelve-month groups also add a per-month price and an offer text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

/**
 * Typed handles to R.layout.fragment_premium, the subscription screen: its three plans, the
 * features list and the purchase, restore, terms and privacy links.
 */
public final class FragmentPremiumBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts the root to this type at its end, so the
   * layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView txtSubsDetailsHeadingPro;

  @NonNull
  public final TextView txtSubsDescription;

  /**
   * Cast to RecyclerView, so the layout must use that class or a subclass for this id.
   */
  @NonNull
  public final RecyclerView rvFeatures;

  /**
   * The one-month plan takes array slots 4 to 12, from this outer layout down to
   * txtMonthlyPriceDetails.
   */
  @NonNull
  public final LinearLayout layParentOneMonth;

  @NonNull
  public final LinearLayout selectLayOneMonths;

  @NonNull
  public final ImageView imgOneMonthBgLabel;

  @NonNull
  public final TextView txtOneMonthActivePlan;

  @NonNull
  public final TextView txtOneMonthHeader;

  @NonNull
  public final TextView txtOneMonthCurrency;

  @NonNull
  public final TextView txtOneMonthFullPrice;

  @NonNull
  public final TextView txtOneMonthSlash;

  @NonNull
  public final TextView txtMonthlyPriceDetails;

  /**
   * The six-month plan takes slots 13 to 23, two more than the one-month plan: a per-month price
   * and an offer text.
   */
  @NonNull
  public final LinearLayout layParentSixMonths;

  @NonNull
  public final LinearLayout selectLaySixMonths;

  @NonNull
  public final ImageView imgSixMonthBgLabel;

  @NonNull
  public final TextView txtSixMonthActivePlan;

  @NonNull
  public final TextView txtSixMonthHeader;

  @NonNull
  public final TextView txtSixMonthCurrency;

  @NonNull
  public final TextView txtSixMonthFullPrice;

  @NonNull
  public final TextView txtSixMonthSlash;

  @NonNull
  public final TextView txtPerMonthPriceForSixMonth;

  @NonNull
  public final TextView txtSixMonthlyPriceDetails;

  @NonNull
  public final TextView txtSixMonthOffer;

  /**
   * The twelve-month plan takes slots 24 to 34, laid out like the six-month plan.
   */
  @NonNull
  public final LinearLayout layParentTwelveMonths;

  @NonNull
  public final LinearLayout selectLayTwelveMonths;

  @NonNull
  public final ImageView imgTwelveBgLabel;

  /**
   * The field and the id share this spelling, so renaming either means renaming the other and its
   * entry in bind's id array.
   */
  @NonNull
  public final TextView txtTwaleMonthActivePlan;

  @NonNull
  public final TextView txtTwelveMonthHeader;

  @NonNull
  public final TextView txtTwelveMonthCurrency;

  @NonNull
  public final TextView txtTwelveMonthFullPrice;

  @NonNull
  public final TextView txtTwelveMonthSlash;

  @NonNull
  public final TextView txtPerMonthPriceForTwelveMonth;

  @NonNull
  public final TextView txtTwelveMonthPriceDetails;

  @NonNull
  public final TextView txtTwelveMonthOffer;

  /**
   * Typed as a TextView, not a Button, so callers get only TextView methods; clicks still work
   * through setOnClickListener.
   */
  @NonNull
  public final TextView btnSubsPurchase;

  @NonNull
  public final TextView txtViewRestorePurchase;

  @NonNull
  public final TextView txtViewTermsOfUseLink;

  @NonNull
  public final TextView txtViewPrivacyPolicyLink;

  /**
   * Position i of views must be the view found for the i-th id in bind. Adding, removing or
   * reordering a view means editing both lists together. Otherwise a cast here throws
   * ClassCastException or silently binds the wrong TextView.
   */
  private FragmentPremiumBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.btnClose = (ImageView) views[0];
    this.txtSubsDetailsHeadingPro = (TextView) views[1];
    this.txtSubsDescription = (TextView) views[2];
    this.rvFeatures = (RecyclerView) views[3];
    this.layParentOneMonth = (LinearLayout) views[4];
    this.selectLayOneMonths = (LinearLayout) views[5];
    this.imgOneMonthBgLabel = (ImageView) views[6];
    this.txtOneMonthActivePlan = (TextView) views[7];
    this.txtOneMonthHeader = (TextView) views[8];
    this.txtOneMonthCurrency = (TextView) views[9];
    this.txtOneMonthFullPrice = (TextView) views[10];
    this.txtOneMonthSlash = (TextView) views[11];
    this.txtMonthlyPriceDetails = (TextView) views[12];
    this.layParentSixMonths = (LinearLayout) views[13];
    this.selectLaySixMonths = (LinearLayout) views[14];
    this.imgSixMonthBgLabel = (ImageView) views[15];
    this.txtSixMonthActivePlan = (TextView) views[16];
    this.txtSixMonthHeader = (TextView) views[17];
    this.txtSixMonthCurrency = (TextView) views[18];
    this.txtSixMonthFullPrice = (TextView) views[19];
    this.txtSixMonthSlash = (TextView) views[20];
    this.txtPerMonthPriceForSixMonth = (TextView) views[21];
    this.txtSixMonthlyPriceDetails = (TextView) views[22];
    this.txtSixMonthOffer = (TextView) views[23];
    this.layParentTwelveMonths = (LinearLayout) views[24];
    this.selectLayTwelveMonths = (LinearLayout) views[25];
    this.imgTwelveBgLabel = (ImageView) views[26];
    this.txtTwaleMonthActivePlan = (TextView) views[27];
    this.txtTwelveMonthHeader = (TextView) views[28];
    this.txtTwelveMonthCurrency = (TextView) views[29];
    this.txtTwelveMonthFullPrice = (TextView) views[30];
    this.txtTwelveMonthSlash = (TextView) views[31];
    this.txtPerMonthPriceForTwelveMonth = (TextView) views[32];
    this.txtTwelveMonthPriceDetails = (TextView) views[33];
    this.txtTwelveMonthOffer = (TextView) views[34];
    this.btnSubsPurchase = (TextView) views[35];
    this.txtViewRestorePurchase = (TextView) views[36];
    this.txtViewTermsOfUseLink = (TextView) views[37];
    this.txtViewPrivacyPolicyLink = (TextView) views[38];
  }

  /**
   * Returns the FrameLayout itself, narrowing the ViewBinding return type so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent, while the adding is left to the next step.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing view throws even though the root may
    // already sit in the parent.
    return bind(root);
  }

  /**
   * Looks each view up by its id, in the field order; a missing one is reported by name.
   */
  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // The order of this array sets each view's slot in the constructor.
    int[] ids = {
        R.id.btnClose,
        R.id.txtSubsDetailsHeadingPro,
        R.id.txtSubsDescription,
        R.id.rvFeatures,
        R.id.layParentOneMonth,
        R.id.selectLayOneMonths,
        R.id.imgOneMonthBgLabel,
        R.id.txtOneMonthActivePlan,
        R.id.txtOneMonthHeader,
        R.id.txtOneMonthCurrency,
        R.id.txtOneMonthFullPrice,
        R.id.txtOneMonthSlash,
        R.id.txtMonthlyPriceDetails,
        R.id.layParentSixMonths,
        R.id.selectLaySixMonths,
        R.id.imgSixMonthBgLabel,
        R.id.txtSixMonthActivePlan,
        R.id.txtSixMonthHeader,
        R.id.txtSixMonthCurrency,
        R.id.txtSixMonthFullPrice,
        R.id.txtSixMonthSlash,
        R.id.txtPerMonthPriceForSixMonth,
        R.id.txtSixMonthlyPriceDetails,
        R.id.txtSixMonthOffer,
        R.id.layParentTwelveMonths,
        R.id.selectLayTwelveMonths,
        R.id.imgTwelveBgLabel,
        R.id.txtTwaleMonthActivePlan,
        R.id.txtTwelveMonthHeader,
        R.id.txtTwelveMonthCurrency,
        R.id.txtTwelveMonthFullPrice,
        R.id.txtTwelveMonthSlash,
        R.id.txtPerMonthPriceForTwelveMonth,
        R.id.txtTwelveMonthPriceDetails,
        R.id.txtTwelveMonthOffer,
        R.id.btnSubsPurchase,
        R.id.txtViewRestorePurchase,
        R.id.txtViewTermsOfUseLink,
        R.id.txtViewPrivacyPolicyLink
    };
    // The loop stops at the first missing id. For example, if rvFeatures were absent, slots 0 to 2
    // would be found and the exception would name the fourth id, ending in id/rvFeatures.
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches only below rootView, so an id placed on the root itself is not
      // found here.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // exact id.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // Throws ClassCastException if the root is not a FrameLayout, which also applies when bind is
    // called directly on some other view.
    return new FragmentPremiumBinding((FrameLayout) rootView, views);
  }
}
