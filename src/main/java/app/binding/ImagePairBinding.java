/*
 * Inflates R.layout.item_frame and binds it in one step. There is no separate bind method, so
 * lookups happen only on trees that inflate made itself. Two AppCompatImageView children are
 * required, premiumBadge and then image. The first one absent is reported by its resource name in
 * a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

/**
 * Typed handles to R.layout.item_frame: two images under one ConstraintLayout. Both have the same
 * type, so constructor order alone decides which is left and which is right.
 */
public final class ImagePairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final AppCompatImageView rightImage;

  public ImagePairBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView leftImage, @NonNull AppCompatImageView rightImage) {
    this.rootLayout = rootLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImagePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.item_frame, parent, false);
    // Attaching needs both the flag and a non-null parent. A null parent leaves the root detached
    // even when attachToParent is true.
    if (attachToParent && parent != null) {
      parent.addView(rootView);
    }
    int id;
    // The lookups run after any attach, so on failure the root may already have been added to
    // parent when the exception is thrown.
    missingId: {
      id = R.id.premiumBadge;
      AppCompatImageView premiumBadge = ViewBindings.findChildViewById(rootView, id);
      if (premiumBadge == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // premiumBadge becomes leftImage and image becomes rightImage, purely by argument position,
      // since both share one type.
      return new ImagePairBinding((ConstraintLayout) rootView, premiumBadge, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
