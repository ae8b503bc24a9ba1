package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.woxthebox.draglistview.DragListView;

/**
 * A FrameLayout root holding a DragListView. divider is typed as a plain View, so any view fits.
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
}
