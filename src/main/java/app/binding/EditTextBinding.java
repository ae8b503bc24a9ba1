/*
 * Inflates R.layout.edit_text with no parent and exposes its LinearLayout root and its
 * FitEditText. bind requires three children in order (editText, boldText, boldTitle) and throws a
 * NullPointerException named after the first absent id. Only the root and the edit text are kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

import com.evroza.brochermaker.view.CustomeTextViewBold;
import com.evroza.brochermaker.view.FitEditText;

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

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are generated for the root, and nothing here attaches it
    // to any view group.
    return bind(inflater.inflate(R.layout.edit_text, null, false));
  }

  /**
   * Binds R.layout.edit_text, the editor's add-text dialog.
   */
  @NonNull
  public static EditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // FitEditText is fixed by this assignment, so the view with this id must be that class or a
      // subclass, or a ClassCastException is thrown.
      id = R.id.editText;
      FitEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }
      // boldText and boldTitle are looked up only to prove they exist. A layout lacking either
      // still fails binding, even though neither is stored afterwards.
      id = R.id.boldText;
      CustomeTextViewBold boldText = ViewBindings.findChildViewById(rootView, id);
      if (boldText == null) {
        break missingId;
      }
      id = R.id.boldTitle;
      CustomeTextViewBold boldTitle = ViewBindings.findChildViewById(rootView, id);
      if (boldTitle == null) {
        break missingId;
      }
      return new EditTextBinding((LinearLayout) rootView, editText, boldText, boldTitle);
    }
    // After a break, id is whichever of the three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
