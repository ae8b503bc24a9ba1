/*
 * Inflates R.layout.frag_home and exposes its list, progress bar and footer under a LinearLayout
 * root. inflate delegates to bind, which checks the three IDs in order and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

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
   * Constructor order is recyclerView, progressBar, footerView, unlike the field declarations
   * where footerView comes first; bind passes its arguments in this order.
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

  @NonNull
  public static ListLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is told not to attach, and attaching happens here only when asked, so bind
    // always receives the inflated root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds R.layout.frag_home: recyclerView is featuredRestaurantsRv, progressBar is
   * homeNewestClassesProgressBar and footerView is homeFooterView.
   */
  @NonNull
  public static ListLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.featuredRestaurantsRv;
      RecyclerView featuredRestaurantsRv = ViewBindings.findChildViewById(rootView, id);
      if (featuredRestaurantsRv == null) {
        break missingId;
      }

      id = R.id.homeNewestClassesProgressBar;
      ProgressBar homeNewestClassesProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (homeNewestClassesProgressBar == null) {
        break missingId;
      }

      id = R.id.homeFooterView;
      View homeFooterView = ViewBindings.findChildViewById(rootView, id);
      if (homeFooterView == null) {
        break missingId;
      }

      // frag_home's root must be a LinearLayout for this cast; a root of another type throws
      // ClassCastException.
      return new ListLoadingBinding((LinearLayout) rootView, featuredRestaurantsRv,
          homeNewestClassesProgressBar, homeFooterView);
    }
    // The message carries the full resource name of the ID that broke the block. For example, it
    // names homeFooterView when the list and progress bar were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
