/*
 * Binds one overlay tile. inflate creates the view tree without attaching it, then looks up four
 * child views by id inside a labeled block and returns as soon as all are found. Unlike the other
 * bindings, the constructor and every field, the root included, are public, so a binding can also
 * be built from views obtained elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

/**
 * Typed handles to R.layout.overlay_item, one image tile of the overlay and texture lists.
 * clickArea is the tile's R.id.rootRvLay, which the adapters' click handlers compare against.
 */
public final class OverlayItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout clickArea;

  @NonNull
  public final View border;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView checkIcon;

  /**
   * Stores the views as given, with no check that they belong to one tree.
   */
  public OverlayItemBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout clickArea,
      @NonNull View border, @NonNull ImageView image, @NonNull ImageView checkIcon) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.border = border;
    this.image = image;
    this.checkIcon = checkIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Has no attach option; the root is never added to parent here.
   */
  @NonNull
  public static OverlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.overlay_item, parent, false);
    int id;
    // Each step sets id before its lookup, so after a break id holds the one that failed and the
    // message below names it.
    missingId: {
      id = R.id.rootRvLay;
      RelativeLayout rootRvLay = ViewBindings.findChildViewById(rootView, id);
      if (rootRvLay == null) {
        break missingId;
      }

      id = R.id.overlayBorder;
      View overlayBorder = ViewBindings.findChildViewById(rootView, id);
      if (overlayBorder == null) {
        break missingId;
      }

      id = R.id.overlayImage;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      // The only exit from the block that is not a break; falling through to the throw means some
      // view was missing.
      return new OverlayItemBinding((FrameLayout) rootView, rootRvLay, overlayBorder, overlayImage,
          checkIcon);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
