/*
 * Inflates the frag_search layout under an optional parent and resolves six required views in a
 * fixed order. When all exist it builds a binding holding the root CoordinatorLayout, the search
 * button and its container, the text input, the results list and its progress bar; the first
 * missing view instead ends inflation with a NullPointerException that names its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.evroza.brochermaker.R;

public final class SearchBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton searchBtn;

  @NonNull
  public final FrameLayout searchBtnContainer;

  /**
   * A Material TextInputEditText; the declared type must match the layout element, or the
   * assignment in inflate throws ClassCastException.
   */
  @NonNull
  public final TextInputEditText searchEdtx;

  @NonNull
  public final RecyclerView searchRv;

  @NonNull
  public final ProgressBar searchRvProgressBar;

  public SearchBinding(@NonNull CoordinatorLayout rootView, @NonNull AppCompatButton searchBtn,
      @NonNull FrameLayout searchBtnContainer, @NonNull TextInputEditText searchEdtx,
      @NonNull RecyclerView searchRv, @NonNull ProgressBar searchRvProgressBar) {
    this.rootView = rootView;
    this.searchBtn = searchBtn;
    this.searchBtnContainer = searchBtnContainer;
    this.searchEdtx = searchEdtx;
    this.searchRv = searchRv;
    this.searchRvProgressBar = searchRvProgressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Detached inflation: the returned root has no parent yet, and parent, when non-null, only
    // supplies layout params; with null, the root's layout_ attributes are not turned into params.
    View rootView = inflater.inflate(R.layout.frag_search, parent, false);
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Checks run searchBtn, searchBtnContainer, searchEdtx, searchRv, searchRvProgressBar,
    // searchSuggestedTv; with the input present but the list absent, id is R.id.searchRv at the
    // break and later ids are not tried.
    missingId: {
      id = R.id.searchBtn;
      AppCompatButton searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchBtnContainer;
      FrameLayout searchBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBtnContainer == null) {
        break missingId;
      }

      id = R.id.searchEdtx;
      TextInputEditText searchEdtx = ViewBindings.findChildViewById(rootView, id);
      if (searchEdtx == null) {
        break missingId;
      }

      id = R.id.searchRv;
      RecyclerView searchRv = ViewBindings.findChildViewById(rootView, id);
      if (searchRv == null) {
        break missingId;
      }

      id = R.id.searchRvProgressBar;
      ProgressBar searchRvProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchRvProgressBar == null) {
        break missingId;
      }

      id = R.id.searchSuggestedTv;
      TextView searchSuggestedTv = ViewBindings.findChildViewById(rootView, id);
      if (searchSuggestedTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, root first, with the root cast to
      // CoordinatorLayout.
      return new SearchBinding((CoordinatorLayout) rootView, searchBtn, searchBtnContainer,
          searchEdtx, searchRv, searchRvProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
