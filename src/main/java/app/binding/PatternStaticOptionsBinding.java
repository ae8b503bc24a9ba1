/*
 * Binds a layout whose only handle is its root. inflate builds pattern_static_options, attaches it
 * if asked, and wraps it. There are no child lookups, so there is no missing-view check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evroza.brochermaker.R;

/**
 * Typed handle to R.layout.pattern_static_options, the row ShaderPatternAdapter shows for a null
 * entry.
 */
public final class PatternStaticOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public PatternStaticOptionsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PatternStaticOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pattern_static_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws ClassCastException unless the layout's root is a LinearLayout; a null parent with
    // attachToParent true fails on addView just before.
    return new PatternStaticOptionsBinding((LinearLayout) root);
  }
}
