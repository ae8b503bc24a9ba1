/*
 * Wraps the banner layout, whose root FrameLayout is the only field. inflate loads the layout and
 * can attach it to a parent. bind is also what the aspect edit binding calls on its included
 * banner.
 */
package com.evroza.brochermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evroza.brochermaker.R;

/**
 * Typed handle to R.layout.layout_banner_ad, whose root is the frame (R.id.bannerAdView) that
 * AdsBanner fills with a banner.
 */
public final class LayoutBannerAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout bannerAdView;

  private LayoutBannerAdBinding(@NonNull FrameLayout bannerAdView) {
    this.bannerAdView = bannerAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return bannerAdView;
  }

  @NonNull
  public static LayoutBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; the view is attached by addView when asked.
    View rootView = inflater.inflate(R.layout.layout_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static LayoutBannerAdBinding bind(@NonNull View rootView) {
    // The root is checked at runtime despite the annotation, so a null view fails here with
    // "rootView" rather than in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutBannerAdBinding((FrameLayout) rootView);
  }
}
