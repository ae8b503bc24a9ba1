/*
 * Holds a FrameLayout root and a second FrameLayout, recyclerViewContainer, both given to the
 * constructor and stored without checks; getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout recyclerViewContainer;

  public FrameContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout recyclerViewContainer) {
    this.rootView = rootView;
    this.recyclerViewContainer = recyclerViewContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
