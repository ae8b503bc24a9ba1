/*
 * Shared empty-state behaviour for screens that expose an EmptyStateBinding and may expose a
 * Fragment. showEmptyState and showNoNetworkState fill in and reveal the same view. The no-network
 * variant also shows a retry button, wired to an EditorClickListener that receives the fragment
 * and this host. hideEmptyState hides both the button and the view. Both show methods do nothing
 * while fragment is null, because the string lookups need it.
 */
package app.fragment

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import app.binding.EmptyStateBinding
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.BGImageActivity
import com.evroza.brochermaker.activity.ui.StickerListActivity
import editor.listener.EditorClickListener

interface EmptyStateHost {
    val fragment: Fragment?
    val binding: EmptyStateBinding
    val stickerListener: StickerListActivity.StickerListCallback?
    val bgImageListener: BGImageActivity.Refreshable?

    fun showEmptyState(
        @DrawableRes iconResId: Int,
        titleResId: Int,
        descriptionResId: Int
    ) {
        // showEmptyState never touches loginButton, so a retry button shown earlier by
        // showNoNetworkState stays visible in the revealed view until hideEmptyState runs.
        val emptyState = binding
        fragment?.let { hostFragment ->
            emptyState.root.visible()
            emptyState.image.setImageResource(iconResId)
            emptyState.titleText.setText(hostFragment.getString(titleResId))
            emptyState.descText.setText(hostFragment.getString(descriptionResId))
        }
    }

    fun hideEmptyState() {
        val emptyState = binding
        emptyState.apply {
            // The button is hidden together with the view, so a later showEmptyState starts
            // without a stale retry button.
            loginButton.gone();
            root.gone();
        }
    }

    fun showNoNetworkState() {
        val emptyState = binding
        fragment?.let { hostFragment ->
            emptyState.apply {
                root.visible()
                image.setImageResource(R.drawable.no_result)
                titleText.text = hostFragment.getString(R.string._no_network)
                descText.text = hostFragment.getString(R.string.no_network_desc)
                loginButton.apply {
                    visible()
                    text = hostFragment.getString(R.string.retry)
                    setOnClickListener(EditorClickListener(hostFragment, this@EmptyStateHost, 5))
                }
            }
        }
    }
}
