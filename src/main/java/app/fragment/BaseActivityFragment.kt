/*
 * Keeps a typed reference to the host activity from attach until detach; the cast throws if the
 * host is not a BaseFragmentActivity.
 */
package app.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import com.evroza.brochermaker.activity.ui.BaseFragmentActivity

open class BaseActivityFragment : Fragment() {
    var baseActivity: BaseFragmentActivity? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.baseActivity = context as BaseFragmentActivity
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    final override fun onDetach() {
        // Cleared before the fragment detaches, so the activity is not held after that.
        this.baseActivity = null
        super.onDetach()
    }

}
