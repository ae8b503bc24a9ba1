/*
 * Shows a no-network screen with a retry button and holds one shared queue of actions to replay.
 * The static started flag is true between onStart and onDestroyView, so other code can check
 * whether this screen is showing. Tapping retry requests a back-stack pop and then drains the
 * queue in first-in, first-out order.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.action.PendingAction
import app.binding.EmptyStateBinding
import com.evroza.brochermaker.R
import java.util.ArrayDeque

class EmptyStateFragment: Fragment(), View.OnClickListener {
    companion object {
        @JvmField
        var started = false

        // Actions run again once the user taps retry
        @JvmField
        val pendingActions: ArrayDeque<PendingAction> = ArrayDeque()
    }

    lateinit var mBinding: EmptyStateBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = EmptyStateBinding.bind(inflater.inflate(R.layout.empty_state, container, false))
        return mBinding.root
    }

    override fun onStart() {
        super.onStart()
        started = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        started = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.pageBg))
        mBinding.apply {
            titleText.text = getString(R.string._no_network)
            descText.text = getString(R.string.no_network_desc)
            image.setImageResource(R.drawable.no_result)
            loginButton.visibility = View.VISIBLE
            loginButton.text = getString(R.string.retry)
        }
        mBinding.loginButton.setOnClickListener(this)
    }


    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.emptyStateLoginBtn -> {
                activity?.supportFragmentManager?.popBackStack()
                // Each action is removed from the queue before it runs, so an action added during
                // execute is also run by this loop.
                while (pendingActions.size > 0) {
                    pendingActions.poll()?.execute()
                }
            }
        }
    }

}
