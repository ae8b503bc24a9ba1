/*
 * Inflates the post card item, whose root is a MyCardView, and builds a holder for the image and
 * two linear layouts. rootView and contentLayout are the same card. The image field is filled from
 * the itemCourseImg id, and progressLayout and viewAllLayout come from lvPro and lvViewAll. Two
 * more children, cv_image and itemCourseImgProgressBar, must be present but are not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;
import com.evroza.brochermaker.view.MyCardView;
import com.evroza.brochermaker.view.RoundishImageView;

public final class ItemPostBinding implements ViewBinding {
  @NonNull
  public final MyCardView rootView;

  @NonNull
  public final MyCardView contentLayout;

  @NonNull
  public final RoundishImageView itemImage;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout viewAllLayout;

  public ItemPostBinding(@NonNull MyCardView rootView, @NonNull MyCardView contentLayout,
      @NonNull RoundishImageView itemImage, @NonNull LinearLayout progressLayout,
      @NonNull LinearLayout viewAllLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.itemImage = itemImage;
    this.progressLayout = progressLayout;
    this.viewAllLayout = viewAllLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_post, parent, false);
    // A missing required child leaves the block with its id set.
    int id;
    missingId: {
      // Here the first lookup runs before the root cast, so a missing cv_image is reported by name
      // even when the root is not a MyCardView.
      id = R.id.cv_image;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      // If the root is some other view type, this cast throws ClassCastException once cv_image has
      // been found.
      MyCardView contentLayout = (MyCardView) rootView;

      id = R.id.itemCourseImg;
      RoundishImageView itemCourseImg = ViewBindings.findChildViewById(rootView, id);
      if (itemCourseImg == null) {
        break missingId;
      }

      id = R.id.itemCourseImgProgressBar;
      ProgressBar itemCourseImgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemCourseImgProgressBar == null) {
        break missingId;
      }

      id = R.id.lvPro;
      LinearLayout lvPro = ViewBindings.findChildViewById(rootView, id);
      if (lvPro == null) {
        break missingId;
      }

      id = R.id.lvViewAll;
      LinearLayout lvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (lvViewAll == null) {
        break missingId;
      }

      // contentLayout is passed for both card parameters because it is the same reference as
      // rootView after the cast.
      return new ItemPostBinding(contentLayout, contentLayout, itemCourseImg, lvPro,
          lvViewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
