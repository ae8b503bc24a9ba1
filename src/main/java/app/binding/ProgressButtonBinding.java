/*
 * Wraps R.layout.progress_button: a LinearLayout root holding a button, a progress bar and a text
 * view. inflate creates the tree, attaches it only when asked, and passes it to bind. bind
 * requires all three children and names the first one absent in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

public final class ProgressButtonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  public ProgressButtonBinding(@NonNull LinearLayout rootLayout, @NonNull Button actionButton,
      @NonNull ProgressBar progressBar, @NonNull TextView statusText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False defers attaching to the check below. A true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.progress_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds R.layout.progress_button: actionButton is loadStateRetryBtn, progressBar is
   * loadStateProgressBar and statusText is loadStateErrorTv.
   */
  @NonNull
  public static ProgressButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button, progress bar, text. If both the button and the progress bar
    // are absent, only loadStateRetryBtn is named, because the block is left at the first failure.
    missingId: {
      id = R.id.loadStateRetryBtn;
      Button loadStateRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadStateRetryBtn == null) {
        break missingId;
      }

      id = R.id.loadStateProgressBar;
      ProgressBar loadStateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadStateProgressBar == null) {
        break missingId;
      }

      id = R.id.loadStateErrorTv;
      TextView loadStateErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (loadStateErrorTv == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type passes every child check and
      // only then throws ClassCastException.
      return new ProgressButtonBinding((LinearLayout) rootView, loadStateRetryBtn,
          loadStateProgressBar, loadStateErrorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
