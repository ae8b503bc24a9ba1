package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evroza.brochermaker.view.zoomlayout.ZoomLayout;
import com.xiaopo.flying.sticker.StickerView;

/**
 * There is no bind or inflate method, so the caller looks up each view; every field is final and
 * set once in the constructor.
 */
public final class EditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout sticker;

  @NonNull
  public final StickerView sticker2;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ZoomLayout customZoomLayout;

  /**
   * imageView and line1 are both ImageView, and rootView and sticker are both ConstraintLayout, so
   * swapped arguments still compile.
   */
  public EditorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout sticker,
      @NonNull StickerView sticker2, @NonNull RelativeLayout topLayout, @NonNull ImageView line1,
      @NonNull ZoomLayout customZoomLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.frameContainer = frameContainer;
    this.sticker = sticker;
    this.sticker2 = sticker2;
    this.topLayout = topLayout;
    this.line1 = line1;
    this.customZoomLayout = customZoomLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
