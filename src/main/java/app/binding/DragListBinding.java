/*
 * Wraps R.layout.fragment_drag_list. inflate inflates it without attaching, optionally adds it to
 * parent, then calls bind. bind resolves five children in order (divider, dragListView, imageView,
 * leftLayout, rightLayout) and stores them with the FrameLayout root. The first id that cannot be
 * found stops binding, so no partly filled instance is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;
import com.woxthebox.draglistview.DragListView;

/**
 * Binding of R.layout.fragment_drag_list: a FrameLayout root holding a DragListView. divider is typed as a plain View, so any view fits.
 * leftLayout and rightLayout are told apart only by position.
 */
public final class DragListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final DragListView dragListView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  /**
   * Arguments are stored unchanged in the fields of the same name. leftLayout and rightLayout
   * share the type RelativeLayout, so swapping them at a call site still compiles.
   */
  public DragListBinding(@NonNull FrameLayout rootLayout, @NonNull View divider,
      @NonNull DragListView dragListView, @NonNull ImageView imageView,
      @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout) {
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.dragListView = dragListView;
    this.imageView = imageView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DragListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent but with false gives the root the parent's layout params while
    // leaving the attach decision to attachToParent. When that flag is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_drag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view under rootView; the first id not found is thrown as a NullPointerException. */
  @NonNull
  public static DragListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one throw. The id left in place after a
    // break is the one reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.dragListView;
      // The generic lookup takes its type from this assignment. A view of another type under
      // R.id.dragListView fails with ClassCastException here, before the null check.
      DragListView dragListView = ViewBindings.findChildViewById(rootView, id);
      if (dragListView == null) {
        break missingId;
      }
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      // leftLayout and rightLayout come from separate ids. If R.id.leftLayout is absent,
      // rightLayout is never looked up and the message names leftLayout.
      id = R.id.leftLayout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }
      id = R.id.rightLayout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }
      return new DragListBinding((FrameLayout) rootView, divider, dragListView, imageView,
          leftLayout, rightLayout);
    }
    // getResourceName converts the int id back to its resource name, so the message reads as the
    // layout's id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
