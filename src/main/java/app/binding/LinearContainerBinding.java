/*
 * Wraps a single LinearLayout, returns it from getRoot and exposes no child views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LinearContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
