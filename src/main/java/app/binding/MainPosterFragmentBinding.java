/*
 * Inflates R.layout.main_poster_fragment and validates it in one pass. Eleven children are looked
 * up in a fixed order, and the first one absent aborts with a NullPointerException carrying its
 * resource name. Only five of them are kept, together with the RelativeLayout root; the others
 * must exist but leave no reference behind. There is no bind method and no attach flag, so the
 * returned root is always left detached.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.evroza.brochermaker.R;
import com.robinhood.ticker.TickerView;

public final class MainPosterFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final ConstraintLayout mainContentContainer;

  @NonNull
  public final AppCompatImageView mainToolbarStartImg;

  /**
   * Filled from the view with id rl_ad.
   */
  @NonNull
  public final FrameLayout adContainer;

  /**
   * Filled from the view with id rv_list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public MainPosterFragmentBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout mainContainer, @NonNull ConstraintLayout mainContentContainer,
      @NonNull AppCompatImageView mainToolbarStartImg, @NonNull FrameLayout adContainer,
      @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.mainContainer = mainContainer;
    this.mainContentContainer = mainContentContainer;
    this.mainToolbarStartImg = mainToolbarStartImg;
    this.adContainer = adContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  // Every required child is looked up in turn; the first missing one is reported by resource name.
  @NonNull
  public static MainPosterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent, which may be null, is used only to build layout params. False means it never
    // gains this root as a child.
    View root = inflater.inflate(R.layout.main_poster_fragment, parent, false);
    int id;
    missingId: {
      id = R.id.mainContainer;
      FrameLayout mainContainer = ViewBindings.findChildViewById(root, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mainContentContainer;
      ConstraintLayout mainContentContainer = ViewBindings.findChildViewById(root, id);
      if (mainContentContainer == null) {
        break missingId;
      }

      // The toolbar, its end widgets and title, and the rvBottom and rvProgressBar views are
      // checked but not stored. Removing any of them from the layout makes inflation throw.
      id = R.id.mainToolbar;
      MaterialToolbar mainToolbar = ViewBindings.findChildViewById(root, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.mainToolbarEndCircleView;
      // TickerView is taken from this assignment. A different view type under this id fails with
      // ClassCastException rather than reaching the null check.
      TickerView mainToolbarEndCircleView = ViewBindings.findChildViewById(root, id);
      if (mainToolbarEndCircleView == null) {
        break missingId;
      }

      id = R.id.mainToolbarEndImg;
      AppCompatImageView mainToolbarEndImg = ViewBindings.findChildViewById(root, id);
      if (mainToolbarEndImg == null) {
        break missingId;
      }

      id = R.id.mainToolbarStartImg;
      AppCompatImageView mainToolbarStartImg = ViewBindings.findChildViewById(root, id);
      if (mainToolbarStartImg == null) {
        break missingId;
      }

      id = R.id.mainToolbarTitleTv;
      MaterialTextView mainToolbarTitleTv = ViewBindings.findChildViewById(root, id);
      if (mainToolbarTitleTv == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      FrameLayout rlAd = ViewBindings.findChildViewById(root, id);
      if (rlAd == null) {
        break missingId;
      }

      // rvBottom is typed RelativeLayout here, so that id must name a RelativeLayout or the lookup
      // throws ClassCastException.
      id = R.id.rvBottom;
      RelativeLayout rvBottom = ViewBindings.findChildViewById(root, id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(root, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rvProgressBar;
      ProgressBar rvProgressBar = ViewBindings.findChildViewById(root, id);
      if (rvProgressBar == null) {
        break missingId;
      }

      // Argument order maps rlAd to adContainer and rvList to recyclerView. The root cast requires
      // the layout's top element to be a RelativeLayout.
      return new MainPosterFragmentBinding((RelativeLayout) root, mainContainer,
          mainContentContainer, mainToolbarStartImg, rlAd, rvList);
    }
    // id still holds the lookup that broke out, because every earlier id was overwritten before
    // its own lookup. For example, when rvBottom is absent the message names R.id.rvBottom, and
    // rv_list and rvProgressBar are never searched.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
