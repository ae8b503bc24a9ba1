/*
 * Keeps the host activity from onAttach and inflates the layout in onCreateView. Then, in
 * onViewCreated, it sets the title, wires the back button and loads a page bundled in the app's
 * assets.
 */
package app.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.PrivacyBinding
import com.evroza.brochermaker.R
import com.evroza.brochermaker.admanage.ClickRouter

/**
 * Shows the terms of use page in a web view.
 */
class TermsFragment : Fragment() {
  /**
   * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: PrivacyBinding
  var hostActivity: Activity? = null
  override fun onAttach(activity: Context) {
    super.onAttach(activity)
    // The cast throws if the attaching context is not an Activity.
    this.hostActivity = activity as Activity
  }

  override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
    binding = PrivacyBinding.inflate(layoutInflater, viewGroup)
    return binding.rootView
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    binding.titleText.setText(getString(R.string.terms_of_use))
    binding.backButton.setOnClickListener(ClickRouter(this, 4))
    binding.webView.loadUrl("file:///android_asset/term.html")
  }

  companion object {
    const val NO_FLAG = 0
  }
}
