/*
 * Inflates the poster list item against an optional parent without attaching it, checks that four
 * children exist and returns a holder for them. The root ConstraintLayout is stored twice, as
 * rootView and as contentLayout, so both fields refer to the same object. Lookups run in a fixed
 * order, and the first missing one ends in a NullPointerException that names its id.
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

import com.evroza.brochermaker.R;
import com.evroza.brochermaker.view.RoundishImageView;

public final class ItemMorePosterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final LinearLayout imgPro;

  @NonNull
  public final RoundishImageView ivImage;

  @NonNull
  public final ProgressBar progressBar1;

  public ItemMorePosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull CardView cvImage,
      @NonNull LinearLayout imgPro, @NonNull RoundishImageView ivImage,
      @NonNull ProgressBar progressBar1) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cvImage = cvImage;
    this.imgPro = imgPro;
    this.ivImage = ivImage;
    this.progressBar1 = progressBar1;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMorePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing the parent with attach set to false lets the parent's layout params apply while
    // leaving it to the caller to add the view.
    View rootView = inflater.inflate(R.layout.item_more_poster, parent, false);
    // A missing required child leaves the block with its id set.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a layout whose root is not a ConstraintLayout
      // fails with ClassCastException instead of the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.cv_image;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.imgPro;
      LinearLayout imgPro = ViewBindings.findChildViewById(rootView, id);
      if (imgPro == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RoundishImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      // The first two arguments are the same root object, once as rootView and once as
      // contentLayout.
      return new ItemMorePosterBinding((ConstraintLayout) rootView, contentLayout, cvImage, imgPro,
          ivImage, progressBar1);
    }
    // If iv_image is absent, id equals R.id.iv_image when the block exits, so the message names
    // iv_image even though cv_image and imgPro were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
