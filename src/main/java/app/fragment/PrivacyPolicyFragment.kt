/*
 * Shows the privacy policy page in a WebView and wires the back button to ClickRouter with code 2.
 * The host is captured as an Activity when the fragment attaches, before any view exists.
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
import com.evroza.brochermaker.admanage.ClickRouter

class PrivacyPolicyFragment : Fragment() {
    var hostActivity: Activity? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the context is not an Activity, and the field keeps that host until
        // something resets it.
        hostActivity = context as Activity
    }



    lateinit var mBinding: PrivacyBinding
    companion object {
        const val defaultValue = 0

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {

        return PrivacyBinding.inflate(inflater, container).also {
            mBinding = it
        }.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The router receives this fragment and the code 2, so it decides what the back press
        // does.
        mBinding.backButton.setOnClickListener(ClickRouter(this, 2))

        // The page loads only once the view exists, when mBinding is already set.
        mBinding.webView.loadUrl("https://policy.example/privacy-policy")
    }



}
