/*
 * Gives typed fields for the views of the aspect edit screen, looked up once from the inflated
 * layout. inflate loads the layout and, if asked, attaches it to the parent itself. It then calls
 * bind, which finds each required child by id and builds the binding from them. The fields are
 * final, so a binding always matches the one view tree it was bound to.
 */
package com.evroza.brochermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;
import com.evroza.brochermaker.view.MyCardView;

/**
 * Typed handle to R.layout.activity_aspect_edit, the template preview of EditActivity: the card
 * with the thumbnail, its loading cover and Retry, the Close and Edit buttons and the banner.
 */
public final class ActivityAspectEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutBannerAdBinding bannerAdViewInclude;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnEdit;

  @NonNull
  public final LinearLayout btnReTry;

  @NonNull
  public final View layDisableView;

  @NonNull
  public final MyCardView layoutFHostFront;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView sampleImageView;

  private ActivityAspectEditBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutBannerAdBinding bannerAdViewInclude, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnEdit, @NonNull LinearLayout btnReTry, @NonNull View layDisableView,
      @NonNull MyCardView layoutFHostFront, @NonNull LinearLayout mainView,
      @NonNull ProgressBar progressBar, @NonNull ImageView sampleImageView) {
    this.rootView = rootView;
    this.bannerAdViewInclude = bannerAdViewInclude;
    this.btnClose = btnClose;
    this.btnEdit = btnEdit;
    this.btnReTry = btnReTry;
    this.layDisableView = layDisableView;
    this.layoutFHostFront = layoutFHostFront;
    this.mainView = mainView;
    this.progressBar = progressBar;
    this.sampleImageView = sampleImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAspectEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAspectEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attachment is left to
    // addView, which runs only when asked.
    View root = inflater.inflate(R.layout.activity_aspect_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAspectEditBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id set.
    int id;
    // Children are checked in field order, so when several are missing the error names the first
    // in that order.
    missingId: {
      id = R.id.bannerAdViewInclude;
      View bannerAdViewInclude = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdViewInclude == null) {
        break missingId;
      }
      // Binding the include casts its root to FrameLayout, so the included layout's root must be
      // one.
      LayoutBannerAdBinding binding_bannerAdViewInclude = LayoutBannerAdBinding.bind(bannerAdViewInclude);

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnReTry;
      LinearLayout btnReTry = ViewBindings.findChildViewById(rootView, id);
      if (btnReTry == null) {
        break missingId;
      }

      id = R.id.layDisableView;
      View layDisableView = ViewBindings.findChildViewById(rootView, id);
      if (layDisableView == null) {
        break missingId;
      }

      id = R.id.layoutFHostFront;
      MyCardView layoutFHostFront = ViewBindings.findChildViewById(rootView, id);
      if (layoutFHostFront == null) {
        break missingId;
      }

      // The root is not looked up by id but cast, so the layout's root must be a LinearLayout or
      // this throws ClassCastException.
      LinearLayout mainView = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sampleImageView;
      ImageView sampleImageView = ViewBindings.findChildViewById(rootView, id);
      if (sampleImageView == null) {
        break missingId;
      }

      return new ActivityAspectEditBinding((LinearLayout) rootView, binding_bannerAdViewInclude,
          btnClose, btnEdit, btnReTry, layDisableView, layoutFHostFront, mainView, progressBar,
          sampleImageView);
    }
    // Turns the id into its resource name for the error text, e.g.
    // com.evroza.brochermaker:id/btnEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
