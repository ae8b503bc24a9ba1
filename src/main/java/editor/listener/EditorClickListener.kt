/*
 * Handles a click by casting the stored handler and data to the types the action code fixes, then
 * running one of six branches: forwarding a snackbar click, selecting a layer's sticker and
 * resetting editor panels, saving a link-dialog preference, passing on a chosen link, forwarding a
 * custom ad install click, or refreshing an empty list. All three fields are set at construction
 * and never change, so each listener instance always runs the same branch. The creator must pair
 * handler and data with the action, because a mismatched pair makes the cast throw
 * ClassCastException when the view is clicked.
 */
package editor.listener

import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import app.fragment.EmptyStateHost
import app.links.Link
import app.links.StickerLinkAdapter
import app.model.CustomAd
import app.ui.adapter.LayerListAdapter
import app.fragment.BrochureEditorFragment
import app.util2.AppUtils
import com.google.android.material.snackbar.Snackbar
import com.evroza.brochermaker.activity.ui.BGImageActivity
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.activity.ui.StickerListActivity
import com.evroza.brochermaker.admanage.AdsFullScreen
import sticker.BaseSticker

// Shared click listener; the action selects which handler runs.
class EditorClickListener(
    val handler: Any,
    val data: Any,
    val action: Int
) : View.OnClickListener {

    /**
     * The clicked view is passed on only in the snackbar and custom ad branches; the other
     * branches ignore it.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Snackbar action: forward the click, then dismiss the bar
                val snackbar = handler as Snackbar
                val listener = data as View.OnClickListener
                // The wrapped listener runs before the bar is dismissed, so it still sees the
                // snackbar showing.
                listener.onClick(v)
                snackbar.dismiss()
            }
            1 -> {
                // Select the layer's sticker and reset the editor panels
                val sticker = handler as BaseSticker
                val adapter = data as LayerListAdapter
                val activity = adapter.activity as CreateBrochureActivity
                // Nothing happens while no editor page is on screen; the pages are all
                // BrochureEditorFragments.
                if (activity.hasEditorFragment()) {
                    val fragment = activity.currentFragment() as BrochureEditorFragment
                    val stickerView = fragment.stickerView
                    stickerView.setLocked(true)
                    // The stored sticker is then read back rather than trusted, so a null result
                    // takes the notice path below.
                    stickerView.setCurrentSticker(sticker)

                    if (stickerView.getCurrentSticker() != null) {
                        // Only panels that are currently visible are changed: effects is removed
                        // from layout with GONE, while the others become INVISIBLE and keep their
                        // space.
                        if (activity.binding.layEffects.getVisibility() == View.VISIBLE) {
                            activity.binding.layEffects.setVisibility(View.GONE)
                        }
                        if (activity.binding.layTextEdit.getVisibility() == View.VISIBLE) {
                            activity.binding.layTextEdit.setVisibility(View.INVISIBLE)
                        }
                        if (activity.binding.layStMain.getVisibility() == View.VISIBLE) {
                            activity.binding.layStMain.setVisibility(View.INVISIBLE)
                        }
                        if (activity.binding.layStkrMain.getVisibility() == View.VISIBLE) {
                            activity.binding.layStkrMain.setVisibility(View.INVISIBLE)
                            activity.binding.layStMain.setVisibility(View.INVISIBLE)
                        }
                        if (activity.binding.layTextMain.getVisibility() == View.VISIBLE) {
                            activity.binding.layTextMain.setVisibility(View.INVISIBLE)
                            activity.binding.layTextEdit.setVisibility(View.INVISIBLE)
                        }
                        // The sticker tab is shown only if it was GONE; if it was INVISIBLE, it
                        // stays that way.
                        if (activity.binding.stickerLayoutTab.getVisibility() == View.GONE) {
                            activity.binding.stickerLayoutTab.setVisibility(View.VISIBLE)
                        }
                        stickerView.showPopup(stickerView.getCurrentSticker())
                        if (activity.binding.layContainer.getVisibility() == View.VISIBLE) {
                            // The runnable is run directly on this thread rather than posted, so
                            // the container is hidden before onClick returns.
                            activity.HideRunnable().run()
                        }
                    } else {
                        // Shown when no current sticker results after the set call above.
                        AppUtils.showLockedNotice(activity, "No Sticker Selected")
                    }
                }
            }
            2 -> {
                // Stores whether the link dialog should be shown again
                val activity = handler as CreateBrochureActivity
                val checkBox = data as CheckBox
                // The stored flag is the inverse of the box, so a checked box saves false and an
                // unchecked box saves true.
                activity.appPreferences()
                    .preferences
                    .edit()
                    .putBoolean("is_link_dialog_show", !checkBox.isChecked)
                    .apply()
            }
            3 -> {
                // Link selected from the list
                val adapter = handler as StickerLinkAdapter
                val link = data as Link
                // If the adapter has no listener, the click does nothing.
                adapter.listener?.onLinkClick(link)
            }
            4 -> {
                // Custom ad install click
                val ad = handler as AdsFullScreen
                val customAd = data as CustomAd
                // The ad helper gets the ad screen, the ad and the clicked view together.
                AdsFullScreen.customAdInstallClick(ad, customAd, v)
            }
            else -> {
                // Empty state retry: refresh the list of the hosting activity
                val fragment = handler as Fragment
                val host = data as EmptyStateHost

                // The checks run in order, and a fragment whose activity is null or of another
                // type refreshes nothing.
                if (fragment.activity is StickerListActivity) {
                    fragment.activity as StickerListActivity
                    host.stickerListener?.refresh()
                } else if (fragment.activity is BGImageActivity) {
                    fragment.activity as BGImageActivity
                    host.bgImageListener?.refresh()
                }
            }
        }
    }
}
