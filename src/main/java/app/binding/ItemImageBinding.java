/*
 * Holds the already-resolved views of an image list item, among them a nested
 * FrameContainerBinding, as public final fields, with getRoot returning the outer LinearLayout.
 * Nothing is inflated or looked up here, so whatever the caller passes is stored as given. The
 * @NonNull marks are annotations only and do not reject null at run time.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evroza.brochermaker.view.MyCardView;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * contentPanel is a whole nested binding rather than a View; the panel's view comes from its own
   * getRoot.
   */
  @NonNull
  public final FrameContainerBinding contentPanel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final MyCardView cardView;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ImageView badgeImage;

  public ItemImageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameContainerBinding contentPanel, @NonNull ImageView imageView,
      @NonNull LinearLayout leftContainer, @NonNull LinearLayout rightContainer,
      @NonNull View divider, @NonNull MyCardView cardView, @NonNull LinearLayout footerContainer,
      @NonNull ProgressBar loadingProgress, @NonNull ImageView badgeImage) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.imageView = imageView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.divider = divider;
    this.cardView = cardView;
    this.footerContainer = footerContainer;
    this.loadingProgress = loadingProgress;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
