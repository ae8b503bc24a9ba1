/*
 * Wraps the splash layout, whose single view, its FrameLayout root, is the only field.
 */
package com.evroza.brochermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evroza.brochermaker.R;

/**
 * Typed handle to R.layout.activity_splash, whose root is the container (R.id.splashScreenContainer)
 * that SplashActivity puts its fragments in.
 */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final FrameLayout splashScreenContainer;

  private ActivitySplashBinding(@NonNull FrameLayout splashScreenContainer) {
    this.splashScreenContainer = splashScreenContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return splashScreenContainer;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and casts the root straight to FrameLayout, with no lookup by id, so
    // this layout has no required children to check.
    View rootView = inflater.inflate(R.layout.activity_splash, null, false);
    return new ActivitySplashBinding((FrameLayout) rootView);
  }
}
