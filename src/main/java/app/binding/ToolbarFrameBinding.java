/*
 * Binds the tree of R.layout.activity_sticker_list to typed fields. The one-argument inflate
 * forwards with no parent. The full inflate creates the tree detached, adds it to parent on
 * request and calls bind. bind requires seven children in order (two frames, the toolbar, two
 * images, the title and a content frame) and wraps them with the RelativeLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.evroza.brochermaker.R;

public final class ToolbarFrameBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatImageView startImage;

  @NonNull
  public final AppCompatImageView endImage;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * topFrame, bottomFrame and contentFrame are all FrameLayout, and startImage and endImage are
   * both AppCompatImageView. Same-typed arguments must therefore be kept in this exact order.
   */
  public ToolbarFrameBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout topFrame,
      @NonNull FrameLayout bottomFrame, @NonNull MaterialToolbar toolbar,
      @NonNull AppCompatImageView startImage, @NonNull AppCompatImageView endImage,
      @NonNull MaterialTextView titleText, @NonNull FrameLayout contentFrame) {
    this.rootLayout = rootLayout;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.toolbar = toolbar;
    this.startImage = startImage;
    this.endImage = endImage;
    this.titleText = titleText;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives layout params without attaching. The flag below
    // decides attachment, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sticker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFrameBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id before searching, so a break leaves id naming the first view not
    // found. For example, a missing toolbar is reported while startImage, endImage, titleText and
    // contentFrame go unsearched.
    missingId: {
      id = R.id.topFrame;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.bottomFrame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The MaterialToolbar type is fixed by this assignment, so a plain toolbar under this id
      // throws ClassCastException rather than reaching the null check.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.startImage;
      AppCompatImageView startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.endImage;
      AppCompatImageView endImage = ViewBindings.findChildViewById(rootView, id);
      if (endImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The RelativeLayout cast is the final check, so a root of another type fails only after all
      // seven children were found.
      return new ToolbarFrameBinding((RelativeLayout) rootView, topFrame, bottomFrame, toolbar,
          startImage, endImage, titleText, contentFrame);
    }
    // getResourceName gives the package:type/name form of the id that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
