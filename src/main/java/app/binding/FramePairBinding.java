package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * There is no separate root field. frameOne, the first argument, serves as the root.
 */
public final class FramePairBinding implements ViewBinding {
  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  public FramePairBinding(@NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo) {
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return frameOne;
  }
}
