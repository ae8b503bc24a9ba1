/*
 * Inflates the sticker list item, confirms that five children exist and keeps only the image and
 * the progress bar. cv_image, itemCourseRatingTv and linearPro are required, so a layout lacking
 * any of them throws, but they are not exposed as fields. As in the poster item, the root
 * ConstraintLayout serves as both rootView and contentLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.evroza.brochermaker.R;
import com.evroza.brochermaker.view.RoundishImageView;

public final class ItemMoreStickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RoundishImageView ivImage;

  @NonNull
  public final ProgressBar progressBar1;

  public ItemMoreStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RoundishImageView ivImage,
      @NonNull ProgressBar progressBar1) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivImage = ivImage;
    this.progressBar1 = progressBar1;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_more_sticker, parent, false);
    // A missing required child leaves the block with its id set.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // before any child is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.cv_image;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      // findChildViewById's result type is inferred from the variable, so a view with this id that
      // is not a MaterialTextView fails with ClassCastException rather than producing null.
      id = R.id.itemCourseRatingTv;
      MaterialTextView itemCourseRatingTv = ViewBindings.findChildViewById(rootView, id);
      if (itemCourseRatingTv == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RoundishImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.linearPro;
      LinearLayout linearPro = ViewBindings.findChildViewById(rootView, id);
      if (linearPro == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      // Only ivImage and progressBar1 are passed on; the other views found above are dropped once
      // their checks pass.
      return new ItemMoreStickerBinding((ConstraintLayout) rootView, contentLayout, ivImage,
          progressBar1);
    }
    // The message names the first id whose lookup failed; for example, a missing linearPro is
    // reported even though the three earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
