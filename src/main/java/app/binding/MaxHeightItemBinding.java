/*
 * Stores views the caller has already located for a layout whose root is a MaxHeightLinearLayout;
 * there is no inflate or bind, so nothing here checks that the views exist or belong to that root.
 * getRoot returns the root for attaching the tree.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.evroza.brochermaker.view.MaxHeightLinearLayout;
import com.evroza.brochermaker.view.RoundishImageView;

public final class MaxHeightItemBinding implements ViewBinding {
  @NonNull
  public final MaxHeightLinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RoundishImageView image;

  /**
   * A distinct field from rootView although it has the same type; passing the root twice would
   * compile but leave both fields pointing at one view.
   */
  @NonNull
  public final MaxHeightLinearLayout secondMaxHeightLayout;

  @NonNull
  public final TextView textView;

  public MaxHeightItemBinding(@NonNull MaxHeightLinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull CardView cardView, @NonNull RoundishImageView image,
      @NonNull MaxHeightLinearLayout secondMaxHeightLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.constraintLayout = constraintLayout;
    this.cardView = cardView;
    this.image = image;
    this.secondMaxHeightLayout = secondMaxHeightLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
