package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

/**
 * Three FrameLayouts and two image views of one type. Only constructor position tells topFrame,
 * bottomFrame and contentFrame apart, and startImage from endImage.
 */
public final class ToolbarFrameBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatImageView startImage;

  @NonNull
  public final AppCompatImageView endImage;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * contentFrame comes last, after the toolbar views, not next to the other two frames.
   */
  public ToolbarFrameBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout topFrame,
      @NonNull FrameLayout bottomFrame, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatImageView startImage, @NonNull AppCompatImageView endImage,
      @NonNull MaterialTextView titleText, @NonNull FrameLayout contentFrame) {
    this.rootLayout = rootLayout;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.toolbar = toolbar;
    this.startImage = startImage;
    this.endImage = endImage;
    this.titleText = titleText;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
