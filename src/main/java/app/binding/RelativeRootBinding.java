package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Root-only binding. getRoot returns the same RelativeLayout that was passed in.
 */
public final class RelativeRootBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  public RelativeRootBinding(@NonNull RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
