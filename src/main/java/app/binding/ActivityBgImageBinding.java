/*
 * Inflates the background-image activity layout and gathers its ad frame, main container and
 * toolbar parts into one holder of public final fields, with getRoot returning the outer
 * RelativeLayout. inflate looks up each child in a fixed order inside a labelled block. The first
 * lookup that returns null breaks out with id still naming that child, and the lines after the
 * block turn it into a NullPointerException. Building the holder through the public constructor
 * skips every check, so such callers must pass non-null views themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.evroza.brochermaker.R;

public final class ActivityBgImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutCustomAd;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final MaterialToolbar mainToolbar;

  @NonNull
  public final AppCompatImageView mainToolbarEndImg;

  @NonNull
  public final AppCompatImageView mainToolbarStartImg;

  @NonNull
  public final MaterialTextView mainToolbarTitleTv;

  public ActivityBgImageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayoutCustomAd, @NonNull FrameLayout mainContainer,
      @NonNull MaterialToolbar mainToolbar, @NonNull AppCompatImageView mainToolbarEndImg,
      @NonNull AppCompatImageView mainToolbarStartImg, @NonNull MaterialTextView mainToolbarTitleTv) {
    this.rootView = rootView;
    this.frameLayoutCustomAd = frameLayoutCustomAd;
    this.mainContainer = mainContainer;
    this.mainToolbar = mainToolbar;
    this.mainToolbarEndImg = mainToolbarEndImg;
    this.mainToolbarStartImg = mainToolbarStartImg;
    this.mainToolbarTitleTv = mainToolbarTitleTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBgImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached, so the returned root sits in no
    // hierarchy until the caller adds it somewhere.
    View rootView = inflater.inflate(R.layout.activity_bg_image, null, false);
    // A missing required child leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.frameLayoutCustomAd;
      FrameLayout frameLayoutCustomAd = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutCustomAd == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // mainContentContainer must exist for inflation to succeed, yet it is not kept as a field;
      // without this check a layout lacking it would still bind.
      id = R.id.mainContentContainer;
      ConstraintLayout mainContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      MaterialToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.mainToolbarEndImg;
      AppCompatImageView mainToolbarEndImg = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarEndImg == null) {
        break missingId;
      }

      id = R.id.mainToolbarStartImg;
      AppCompatImageView mainToolbarStartImg = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarStartImg == null) {
        break missingId;
      }

      id = R.id.mainToolbarTitleTv;
      MaterialTextView mainToolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarTitleTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here, but only after all seven children were found.
      return new ActivityBgImageBinding((RelativeLayout) rootView, frameLayoutCustomAd,
          mainContainer, mainToolbar, mainToolbarEndImg, mainToolbarStartImg, mainToolbarTitleTv);
    }
    // getResourceName returns the full name, so a missing mainContainer gives a message ending in
    // "id/mainContainer" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
