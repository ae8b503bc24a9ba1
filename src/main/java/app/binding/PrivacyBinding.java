/*
 * Inflates R.layout.privacy and binds its back button, toolbar title and WebView under a
 * RelativeLayout root. inflate looks up five IDs in order, stops at the first one absent and
 * throws a NullPointerException with its resource name. Otherwise it returns a binding that holds
 * three of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evroza.brochermaker.R;

/**
 * A view binding class for the resource layout/privacy.xml.
 */
public final class PrivacyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  public PrivacyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView titleText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is false, so parent only shapes the root's layout parameters and the caller adds
   * getRoot() to a container. parent may be null.
   */
  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.privacy, parent, false);
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // btnMoreAppimg and toolbar are checked but held only in locals, so the layout must still
      // contain both.
      id = R.id.btnMoreAppimg;
      ImageView btnMoreAppimg = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreAppimg == null) {
        break missingId;
      }

      id = R.id.toolBarTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires privacy's root to be a RelativeLayout.
      return new PrivacyBinding((RelativeLayout) rootView, backButton, titleText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
