/*
 * Inflates R.layout.dialog_app without a parent and binds its two buttons and two text views into
 * a binding rooted at a FrameLayout. Lookups run in a fixed order, and the first ID not found is
 * turned into its resource name and thrown as a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.evroza.brochermaker.R;

/**
 * A view binding class for the resource layout/dialog_app.xml.
 */
public final class DialogAppBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton okButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView descText;

  public DialogAppBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton okButton,
      @NonNull MaterialButton cancelButton, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView descText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.descText = descText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With a null parent there is nothing to generate layout parameters for the root. Whatever
   * window or container later receives getRoot() decides its sizing.
   */
  @NonNull
  public static DialogAppBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.dialog_app, null, false);
    int id;
    // Here id is assigned only inside each failure branch. The compiler accepts its use after the
    // block because the block can complete only by break, and each break follows an assignment.
    missingId: {
      // appDialogImg is not stored, but it must exist: a layout without it fails before any button
      // is checked.
      AppCompatImageView appDialogImg = ViewBindings.findChildViewById(root, R.id.appDialogImg);
      if (appDialogImg == null) {
        id = R.id.appDialogImg;
        break missingId;
      }

      MaterialButton okButton = ViewBindings.findChildViewById(root, R.id.appDialogOkBtn);
      if (okButton == null) {
        id = R.id.appDialogOkBtn;
        break missingId;
      }

      MaterialButton cancelButton = ViewBindings.findChildViewById(root, R.id.appDialogRightCancelBtn);
      if (cancelButton == null) {
        id = R.id.appDialogRightCancelBtn;
        break missingId;
      }

      MaterialTextView titleText = ViewBindings.findChildViewById(root, R.id.appDialogTitleTv);
      if (titleText == null) {
        id = R.id.appDialogTitleTv;
        break missingId;
      }

      MaterialTextView descText = ViewBindings.findChildViewById(root, R.id.appDialogdescTV);
      if (descText == null) {
        id = R.id.appDialogdescTV;
        break missingId;
      }

      // The root of dialog_app must be a FrameLayout for this cast to succeed.
      return new DialogAppBinding((FrameLayout) root, okButton, cancelButton, titleText, descText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
