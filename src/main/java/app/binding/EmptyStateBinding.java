/*
 * Binds the children of an empty-state FrameLayout that was inflated elsewhere. This class offers
 * bind only, and BackgroundFragmentBinding.inflate calls it on its rvEmptyState view. bind looks
 * up each required ID in order and throws a NullPointerException naming the first one absent, so a
 * returned binding has every field set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final FrameLayout myClassesContainer;

  @NonNull
  public final TextView titleText;

  public EmptyStateBinding(@NonNull FrameLayout rootView, @NonNull TextView descText,
      @NonNull AppCompatImageView image, @NonNull AppCompatButton loginButton,
      @NonNull FrameLayout myClassesContainer, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descText = descText;
    this.image = image;
    this.loginButton = loginButton;
    this.myClassesContainer = myClassesContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView is the container itself, not its parent. It must be a FrameLayout and hold all six
   * IDs below it; otherwise a NullPointerException or ClassCastException results.
   */
  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emptyStateDescTV;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.emptyStateImg;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.emptyStateLoginBtn;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // emptyStateMyClassesBtn is only checked for presence. The binding keeps its container,
      // myClassesContainer, rather than the button.
      id = R.id.emptyStateMyClassesBtn;
      AppCompatButton emptyStateMyClassesBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateMyClassesBtn == null) {
        break missingId;
      }

      id = R.id.emptyStateMyClassesBtnContainer;
      FrameLayout myClassesContainer = ViewBindings.findChildViewById(rootView, id);
      if (myClassesContainer == null) {
        break missingId;
      }

      id = R.id.emptyStatetitleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The FrameLayout cast applies to the view passed in, which for BackgroundFragmentBinding is
      // its rvEmptyState view.
      return new EmptyStateBinding((FrameLayout) rootView, descText, image, loginButton,
          myClassesContainer, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
