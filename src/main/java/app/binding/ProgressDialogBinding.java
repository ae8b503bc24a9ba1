/*
 * Inflates progress_dialog_view and confirms four required views in order before building a
 * binding that exposes the root ConstraintLayout, the progress bar and the bold title. A missing
 * view ends inflation with a NullPointerException naming its id, so the returned fields are never
 * null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;
import com.evroza.brochermaker.view.CustomeTextViewBold;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar cpPbar;

  @NonNull
  public final CustomeTextViewBold cpTitle;

  public ProgressDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar cpPbar,
      @NonNull CustomeTextViewBold cpTitle) {
    this.rootView = rootView;
    this.cpPbar = cpPbar;
    this.cpTitle = cpTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Parent only supplies layout params; the root comes back unattached and the caller must add
    // it.
    View rootView = inflater.inflate(R.layout.progress_dialog_view, parent, false);
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Order is cp_cardview, cp_pbar, cp_title, cp_view; if the card view is missing the message
    // names cp_cardview and the later ids are never tried.
    missingId: {
      id = R.id.cp_cardview;
      CardView cpCardview = ViewBindings.findChildViewById(rootView, id);
      if (cpCardview == null) {
        break missingId;
      }

      id = R.id.cp_pbar;
      ProgressBar cpPbar = ViewBindings.findChildViewById(rootView, id);
      if (cpPbar == null) {
        break missingId;
      }

      id = R.id.cp_title;
      CustomeTextViewBold cpTitle = ViewBindings.findChildViewById(rootView, id);
      if (cpTitle == null) {
        break missingId;
      }

      id = R.id.cp_view;
      ConstraintLayout cpView = ViewBindings.findChildViewById(rootView, id);
      if (cpView == null) {
        break missingId;
      }

      // Casts the inflated root, not the looked-up cp_view, to ConstraintLayout for rootView.
      return new ProgressDialogBinding((ConstraintLayout) rootView, cpPbar, cpTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
