/*
 * Pairs the FrameLayout root of R.layout.frame_pair with its child frameTwo. inflate creates the
 * tree and bind performs the single lookup, throwing if frameTwo is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

public final class FramePairBinding implements ViewBinding {
  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  public FramePairBinding(@NonNull FrameLayout frameOne, @NonNull FrameLayout frameTwo) {
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // frameOne is the layout's root, cast from rootView in bind rather than looked up as a child.
    return frameOne;
  }

  @NonNull
  public static FramePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, and attaching is done only by the addView call below.
    View root = inflater.inflate(R.layout.frame_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds R.layout.frame_pair: the root FrameLayout and its inner frame frameTwo.
   */
  @NonNull
  public static FramePairBinding bind(@NonNull View rootView) {
    // With one required view no labelled block is needed: the check and the throw sit inline. The
    // lookup searches only below the root, so the root itself cannot satisfy this id.
    int id = R.id.frameTwo;
    FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
    if (frameTwo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FramePairBinding((FrameLayout) rootView, frameTwo);
  }
}
