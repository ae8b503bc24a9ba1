/*
 * Gives typed fields for the buttons of the saved-design sheet, looked up once from the inflated
 * layout. inflate loads the layout and can attach it to a parent. bind finds each required button
 * by id and throws, naming the first one missing, before any binding is made. The fields are
 * final, so the binding always stays tied to one view tree.
 */
package com.evroza.brochermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

/**
 * Typed handle to R.layout.bottom_sheet_design, the action sheet of a saved design (My Design).
 */
public final class BottomSheetDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnReEdit;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnDuplicate;

  @NonNull
  public final TextView btnRename;

  @NonNull
  public final TextView btnPrint;

  @NonNull
  public final TextView btnSelected;

  @NonNull
  public final TextView btnDelete;

  private BottomSheetDesignBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull TextView btnReEdit, @NonNull TextView btnPreview, @NonNull TextView btnShare, @NonNull TextView btnDuplicate, @NonNull TextView btnRename, @NonNull TextView btnPrint, @NonNull TextView btnSelected, @NonNull TextView btnDelete) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReEdit = btnReEdit;
    this.btnPreview = btnPreview;
    this.btnShare = btnShare;
    this.btnDuplicate = btnDuplicate;
    this.btnRename = btnRename;
    this.btnPrint = btnPrint;
    this.btnSelected = btnSelected;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view is done by addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDesignBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the check, so a break leaves the id of the missing view for
    // the error below.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnReEdit;
      TextView btnReEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnReEdit == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnShare;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnDuplicate;
      TextView btnDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (btnDuplicate == null) {
        break missingId;
      }

      id = R.id.btnRename;
      TextView btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      TextView btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btnSelected;
      TextView btnSelected = ViewBindings.findChildViewById(rootView, id);
      if (btnSelected == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BottomSheetDesignBinding((LinearLayout) rootView, btnClose, btnReEdit, btnPreview, btnShare, btnDuplicate, btnRename, btnPrint, btnSelected, btnDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing id, so the layout that lacks it
    // can be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
