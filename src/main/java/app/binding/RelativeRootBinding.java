/*
 * Wraps the root of R.layout.relative_root and nothing else. inflate creates it and attaches it
 * when asked, and bind only casts the given view to RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evroza.brochermaker.R;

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

  @NonNull
  public static RelativeRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.relative_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeRootBinding bind(@NonNull View rootView) {
    // No child lookups take place, so any RelativeLayout is accepted and any other view type
    // throws ClassCastException.
    return new RelativeRootBinding((RelativeLayout) rootView);
  }
}
