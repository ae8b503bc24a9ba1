/*
 * Inflates frag_search_result and resolves eleven required views, toolbar pieces first, then the
 * list area and the result text. The empty-state view is wrapped in an EmptyStateBinding as soon
 * as it is found, and the final binding keeps the root LinearLayout, the toolbar with its start
 * image, the list, its container, the nested empty-state binding, the progress bar and the result
 * text. Any missing view ends inflation with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.evroza.brochermaker.R;

public final class SearchResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar mainToolbar;

  @NonNull
  public final AppCompatImageView mainToolbarStartImg;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final FrameLayout rvContainer;

  /**
   * Nested binding built from the rvEmptyState view, so the empty state's own views are reached as
   * rvEmptyState's fields.
   */
  @NonNull
  public final EmptyStateBinding rvEmptyState;

  @NonNull
  public final ProgressBar rvProgressBar;

  @NonNull
  public final TextView searchResultTv;

  public SearchResultBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar mainToolbar,
      @NonNull AppCompatImageView mainToolbarStartImg, @NonNull RecyclerView rv,
      @NonNull FrameLayout rvContainer, @NonNull EmptyStateBinding rvEmptyState,
      @NonNull ProgressBar rvProgressBar, @NonNull TextView searchResultTv) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
    this.mainToolbarStartImg = mainToolbarStartImg;
    this.rv = rv;
    this.rvContainer = rvContainer;
    this.rvEmptyState = rvEmptyState;
    this.rvProgressBar = rvProgressBar;
    this.searchResultTv = searchResultTv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Detached inflation keeps the layout's own root for the lookups below; the caller attaches
    // it, and parent only contributes layout params.
    View rootView = inflater.inflate(R.layout.frag_search_result, parent, false);
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Toolbar ids are checked first (mainToolbar, its end images, start image, title), then rv,
    // rvAddBtn, rvContainer, rvEmptyState, rvProgressBar, searchResultTv; with everything present
    // except rvContainer, the message names rvContainer and the empty state is never bound.
    missingId: {
      id = R.id.mainToolbar;
      MaterialToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.mainToolbarEndImg;
      AppCompatImageView mainToolbarEndImg = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarEndImg == null) {
        break missingId;
      }

      id = R.id.mainToolbarEndImgHome;
      AppCompatImageView mainToolbarEndImgHome = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarEndImgHome == null) {
        break missingId;
      }

      id = R.id.mainToolbarStartImg;
      AppCompatImageView mainToolbarStartImg = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarStartImg == null) {
        break missingId;
      }

      id = R.id.mainToolbarTitleTv;
      TextView mainToolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarTitleTv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvAddBtn;
      AppCompatImageView rvAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (rvAddBtn == null) {
        break missingId;
      }

      id = R.id.rvContainer;
      FrameLayout rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.rvEmptyState;
      View rvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (rvEmptyState == null) {
        break missingId;
      }
      // Runs between the empty-state and progress-bar checks; an exception thrown inside it leaves
      // inflate directly instead of reaching the missing-id message below.
      EmptyStateBinding binding_rvEmptyState = EmptyStateBinding.bind(rvEmptyState);

      id = R.id.rvProgressBar;
      ProgressBar rvProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (rvProgressBar == null) {
        break missingId;
      }

      id = R.id.searchResultTv;
      TextView searchResultTv = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTv == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the root cast to LinearLayout can still
      // throw ClassCastException.
      return new SearchResultBinding((LinearLayout) rootView, mainToolbar, mainToolbarStartImg, rv,
          rvContainer, binding_rvEmptyState, rvProgressBar, searchResultTv);
    }
    // getResourceName maps the saved id to its package:type/entry name for the message; it throws
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
