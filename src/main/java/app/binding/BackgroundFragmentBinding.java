/*
 * Inflates R.layout.frag_background and gives callers typed, final references to its views instead
 * of repeated lookups. The static inflate looks up a fixed list of IDs in order and stops at the
 * first one not found under the root. It then throws a NullPointerException that names that ID,
 * and it builds the binding only when every lookup succeeds. The rvEmptyState subtree is passed to
 * EmptyStateBinding.bind, which applies the same all-or-throw check to its own children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.evroza.brochermaker.R;

/**
 * Instances normally come from inflate. The public constructor stores the given views as they are
 * and runs no checks, so a direct caller must supply views from one matching hierarchy.
 */
public final class BackgroundFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton cameraButton;

  @NonNull
  public final AppCompatButton colorButton;

  @NonNull
  public final RecyclerView featuredRestaurantsRv;

  @NonNull
  public final AppCompatButton galleryButton;

  @NonNull
  public final AppCompatImageView headerImagePickerBtn;

  @NonNull
  public final AppCompatImageView headerNavBtn;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final LinearLayout imageBtnContainer;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * A nested binding over the rvEmptyState view, built by EmptyStateBinding.bind rather than by a
   * plain lookup, so its fields reach the empty-state children.
   */
  @NonNull
  public final EmptyStateBinding emptyStateLayout;

  @NonNull
  public final AppCompatButton unsplashButton;

  public BackgroundFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton cameraButton, @NonNull AppCompatButton colorButton,
      @NonNull RecyclerView featuredRestaurantsRv, @NonNull AppCompatButton galleryButton,
      @NonNull AppCompatImageView headerImagePickerBtn, @NonNull AppCompatImageView headerNavBtn,
      @NonNull ProgressBar progressBar, @NonNull AppCompatImageView searchIcon,
      @NonNull View statusBarView, @NonNull LinearLayout imageBtnContainer,
      @NonNull FrameLayout adContainer, @NonNull EmptyStateBinding emptyStateLayout,
      @NonNull AppCompatButton unsplashButton) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.colorButton = colorButton;
    this.featuredRestaurantsRv = featuredRestaurantsRv;
    this.galleryButton = galleryButton;
    this.headerImagePickerBtn = headerImagePickerBtn;
    this.headerNavBtn = headerNavBtn;
    this.progressBar = progressBar;
    this.searchIcon = searchIcon;
    this.statusBarView = statusBarView;
    this.imageBtnContainer = imageBtnContainer;
    this.adContainer = adContainer;
    this.emptyStateLayout = emptyStateLayout;
    this.unsplashButton = unsplashButton;
  }

  /**
   * Satisfies ViewBinding by returning the same object held in rootView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so parent, if given, only supplies layout parameters for the
   * root, and the caller must add getRoot() to a container itself. A null parent is accepted.
   */
  @NonNull
  public static BackgroundFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.frag_background, parent, false);
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // The labeled block ends only by return or by break. A break leaves id holding the ID that was
    // just looked up and not found. For example, if colorBtn is absent, cameraBtn has already
    // succeeded and id is R.id.colorBtn.
    missingId: {
      id = R.id.cameraBtn;
      AppCompatButton cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.colorBtn;
      AppCompatButton colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.featuredRestaurantsRv;
      RecyclerView featuredRestaurantsRv = ViewBindings.findChildViewById(rootView, id);
      if (featuredRestaurantsRv == null) {
        break missingId;
      }

      id = R.id.galleryBtn;
      AppCompatButton galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      // headertext, homeHeaderContainer, homeHeaderNotificatonCircleView, rvBottom, searchLayout,
      // searchRv and topMenuRv are held only in locals, yet a layout without any of them still
      // makes inflate throw.
      id = R.id.headertext;
      TextView headertext = ViewBindings.findChildViewById(rootView, id);
      if (headertext == null) {
        break missingId;
      }

      id = R.id.homeHeaderContainer;
      ConstraintLayout homeHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderContainer == null) {
        break missingId;
      }

      id = R.id.homeHeaderImagePickerBtn;
      AppCompatImageView headerImagePickerBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerImagePickerBtn == null) {
        break missingId;
      }

      id = R.id.homeHeaderNavBtn;
      AppCompatImageView headerNavBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerNavBtn == null) {
        break missingId;
      }

      id = R.id.homeHeaderNotificatonCircleView;
      MaterialTextView homeHeaderNotificatonCircleView = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderNotificatonCircleView == null) {
        break missingId;
      }

      id = R.id.homeNewestClassesProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The searchIcon field is filled from homeSearchLayout, progressBar from
      // homeNewestClassesProgressBar and adContainer from rl_ad, so field names do not always
      // match the layout IDs.
      id = R.id.homeSearchLayout;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.homeStatusBar;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.imageBtnContainer;
      LinearLayout imageBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnContainer == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.rvBottom;
      RelativeLayout rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.rvEmptyState;
      View rvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (rvEmptyState == null) {
        break missingId;
      }
      // EmptyStateBinding.bind casts this view to FrameLayout and throws with the missing child's
      // ID if its own lookups fail. An error here can therefore name an ID inside the empty-state
      // subtree rather than rvEmptyState.
      EmptyStateBinding emptyStateLayout = EmptyStateBinding.bind(rvEmptyState);

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchRv;
      RecyclerView searchRv = ViewBindings.findChildViewById(rootView, id);
      if (searchRv == null) {
        break missingId;
      }

      id = R.id.topMenuRv;
      RecyclerView topMenuRv = ViewBindings.findChildViewById(rootView, id);
      if (topMenuRv == null) {
        break missingId;
      }

      id = R.id.unsplashBtn;
      AppCompatButton unsplashButton = ViewBindings.findChildViewById(rootView, id);
      if (unsplashButton == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast requires frag_background's root
      // to be a CoordinatorLayout; any other root type throws ClassCastException.
      return new BackgroundFragmentBinding((CoordinatorLayout) rootView, cameraButton, colorButton,
          featuredRestaurantsRv, galleryButton, headerImagePickerBtn, headerNavBtn, progressBar,
          searchIcon, statusBarView, imageBtnContainer, adContainer, emptyStateLayout,
          unsplashButton);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message.
    // The error is raised as a NullPointerException, so callers catching only other exception
    // types will not intercept it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
