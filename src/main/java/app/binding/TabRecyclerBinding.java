/*
 * Binds R.layout.tab_recycler to typed fields. The one-argument inflate forwards to the
 * three-argument form with no parent, which inflates, optionally attaches and calls bind. bind
 * looks up six children in order and stores them with the RelativeLayout root, stopping at the
 * first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;
import com.google.android.material.tabs.TabLayout;

public final class TabRecyclerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  public TabRecyclerBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout topFrame,
      @NonNull FrameLayout bottomFrame, @NonNull ProgressBar progressBar,
      @NonNull AppCompatImageView imageView, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayout) {
    this.rootLayout = rootLayout;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TabRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false keeps the next method from calling addView, and the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the flag check below, so the root is added to parent at
    // most once.
    View root = inflater.inflate(R.layout.tab_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds R.layout.tab_recycler; the first missing view is reported by its resource name.
   */
  @NonNull
  public static TabRecyclerBinding bind(@NonNull View rootView) {
    int id;
    // Suppose progressBar is absent. topFrame and bottomFrame were found, id was set to
    // R.id.progressBar, and the break skips imageView, recyclerView and tabLayout, so the message
    // names progressBar.
    missingId: {
      id = R.id.topFrame;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }
      id = R.id.bottomFrame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.imageView;
      // Declared as AppCompatImageView, so a plain ImageView under R.id.imageView throws
      // ClassCastException on this assignment instead of returning null.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      // TabLayout is the last lookup. A layout lacking it still runs all five earlier searches
      // before failing.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      return new TabRecyclerBinding((RelativeLayout) rootView, topFrame, bottomFrame, progressBar,
          imageView, recyclerView, tabLayout);
    }
    // getResourceName turns the id that broke out into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
