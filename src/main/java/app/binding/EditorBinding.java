/*
 * Inflates R.layout.editing_container and binds an image view, a ZoomLayout, sticker containers
 * and a StickerView under a ConstraintLayout root. Both inflate overloads end in bind. bind looks
 * up each required ID in a fixed order and throws on the first one absent, so it never builds a
 * binding with a null field. bind can also be called directly on a view inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

import com.evroza.brochermaker.view.zoomlayout.ZoomLayout;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Binding of R.layout.editing_container; every field is final and set once in the constructor.
 */
public final class EditorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout sticker;

  @NonNull
  public final StickerView sticker2;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final ZoomLayout customZoomLayout;

  public EditorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout sticker,
      @NonNull StickerView sticker2, @NonNull RelativeLayout topLayout, @NonNull ImageView line1,
      @NonNull ZoomLayout customZoomLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.frameContainer = frameContainer;
    this.sticker = sticker;
    this.sticker2 = sticker2;
    this.topLayout = topLayout;
    this.line1 = line1;
    this.customZoomLayout = customZoomLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root stays detached and its
    // layout parameters come from whoever adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false to LayoutInflater and attaches by hand below. Because of this,
    // the inflated layout root, not parent, is what bind receives and what getRoot returns.
    View root = inflater.inflate(R.layout.editing_container, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds every view under rootView; the first id not found is thrown as a NullPointerException. */
  @NonNull
  public static EditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID, not field order, and the first absent ID in this
      // order is the one reported. For example, if both line1 and sticker are missing, the message
      // names line1.
      id = R.id.customZoomLayout;
      ZoomLayout customZoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (customZoomLayout == null) {
        break missingId;
      }
      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }
      id = R.id.sticker;
      ConstraintLayout sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }
      id = R.id.sticker2;
      StickerView sticker2 = ViewBindings.findChildViewById(rootView, id);
      if (sticker2 == null) {
        break missingId;
      }
      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The cast needs the root to be a ConstraintLayout. The constructor's argument order differs
      // from the lookup order above, so the local names, not their position, link each view to its
      // field.
      return new EditorBinding((ConstraintLayout) rootView, imageView, frameContainer, sticker,
          sticker2, topLayout, line1, customZoomLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
