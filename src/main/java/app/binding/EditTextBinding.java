package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evroza.brochermaker.view.CustomeTextViewBold;
import com.evroza.brochermaker.view.FitEditText;

/**
 * Only rootLayout and editText stay reachable from this binding. Any other view has to be found
 * through the root.
 */
public final class EditTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FitEditText editText;

  // The two bold text views are accepted but not kept as fields.
  public EditTextBinding(@NonNull LinearLayout rootLayout, @NonNull FitEditText editText,
      @NonNull CustomeTextViewBold boldText, @NonNull CustomeTextViewBold boldTitle) {
    this.rootLayout = rootLayout;
    this.editText = editText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
