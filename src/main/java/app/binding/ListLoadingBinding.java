package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListLoadingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View footerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Parameters run root, recyclerView, progressBar, footerView, while the fields list footerView
   * first; callers must follow the parameter order.
   */
  public ListLoadingBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar progressBar, @NonNull View footerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
