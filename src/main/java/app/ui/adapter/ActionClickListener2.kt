/*
 * Handles clicks for three unrelated screens, and the kind value passed at construction decides
 * how target, holder and extra are read. For kind 0, tapping a layer row either shows a lock
 * notice or selects that sticker on the editor canvas. Selecting also slides the side panel away,
 * refreshes it in a coroutine and switches the activity's bottom panels to the sticker or text
 * tools. Kind 1 detaches the size watchers from a filter dialog and closes it. Any other kind
 * closes a bottom sheet, then deletes a template in the fragment's lifecycle scope.
 */
package app.ui.adapter

import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.binding.FilterOptionsBinding
import app.fragment.DeleteTemplateCoroutine
import app.fragment.DesignListFragment
import app.fragment.BrochureEditorFragment
import app.listeners.SetLayerContainerTextCoroutine
import app.listeners.setLayerImageCoroutine
import app.model.TemplateItem
import app.util2.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import kotlinx.coroutines.launch
import sticker.BaseSticker
import sticker.DrawableSticker
import sticker.TextSticker

// Gemeinsamer Klick-Listener: kind 0 = Ebene auswaehlen, 1 = Speicherdialog schliessen,
// sonst = Bottom-Sheet schliessen und DeleteTemplateCoroutine starten.
class ActionClickListener2(
    val target: Any,
    val holder: Any,
    val extra: Any?,
    val kind: Int
) : View.OnClickListener {
    /**
     * Each branch casts target, holder and extra without checking, so a listener built with a
     * combination that does not match its kind throws ClassCastException on the first click.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // In this branch target is the tapped layer, holder is its row and extra is the
                // adapter that owns it, whose activity must be a CreateBrochureActivity.
                val item = target as BaseSticker
                val vh = holder as LayerListAdapter.LayerViewHolder
                val owner = extra as LayerListAdapter
                // Only drawable and text stickers are handled, so a tap on any other BaseSticker
                // subtype does nothing.
                if (item is DrawableSticker) {
                    // A locked layer is never selected. Only a notice is shown, and isTouchable
                    // picks between the plain locked message and the locked-and-hidden message.
                    if (item.isLocked) {
                        if (item.isTouchable) {
                            AppUtils.showToast(vh.itemView.context, 0, "Image Locked")
                        } else {
                            AppUtils.showUnlockedNotice(vh.itemView.context, "Image Locked And Hidden")
                        }
                    } else {
                        val activity = owner.activity as CreateBrochureActivity
                        if (activity.binding.layContainer.visibility == View.VISIBLE) {
                            val panel = activity.binding.layContainer
                            // Setting translationX to minus the panel's left offset draws the
                            // panel at the parent's left edge. For example, left = 120 gives
                            // translationX = -120 over 200 ms. The panel's visibility is not
                            // changed here.
                            panel.animate().translationX((-panel.left).toFloat()).setDuration(200L)
                                .setInterpolator(AccelerateInterpolator()).start()
                            // The refresh runs in the activity's lifecycleScope, so it is
                            // cancelled if the activity is destroyed before it finishes.
                            activity.lifecycleScope.launch { setLayerImageCoroutine(activity) }
                        }
                        // Selection on the canvas happens only when a fragment exists, and that
                        // fragment must be a BrochureEditorFragment.
                        if (activity.hasEditorFragment()) {
                            val stickerView = (activity.currentFragment() as BrochureEditorFragment).stickerView
                            stickerView.setLocked(true)
                            stickerView.setCurrentSticker(item)
                        }
                        // The delete control is shown for any unlocked layer, whether it is an
                        // image or text.
                        activity.relativeDelete.visibility = View.VISIBLE
                        if (activity.binding.layFilter.visibility == View.VISIBLE) {
                            activity.binding.layFilter.visibility = View.GONE
                        }
                        // Image selection shows both sticker panels without a check and hides both
                        // text panels only when the text panel is visible. The text branch below
                        // does the mirror image.
                        activity.layStkrMain.visibility = View.VISIBLE
                        activity.layStMain.visibility = View.VISIBLE
                        if (activity.layTextMain.visibility == View.VISIBLE) {
                            activity.layTextMain.visibility = View.INVISIBLE
                            activity.layTextEdit.visibility = View.INVISIBLE
                        }
                        if (activity.stickerLayoutTab.visibility == View.VISIBLE) {
                            activity.stickerLayoutTab.visibility = View.GONE
                        }
                    }
                } else if (item is TextSticker) {
                    // This locked text case uses showLockedNotice, while the image case above uses
                    // showToast for the same situation.
                    if (item.isLocked) {
                        if (item.isTouchable) {
                            AppUtils.showLockedNotice(vh.itemView.context, "Text Locked")
                        } else {
                            AppUtils.showUnlockedNotice(vh.itemView.context, "Text Locked And Hidden")
                        }
                    } else {
                        val activity = owner.activity as CreateBrochureActivity
                        if (activity.binding.layContainer.visibility == View.VISIBLE) {
                            val panel = activity.binding.layContainer
                            panel.animate().translationX((-panel.left).toFloat()).setDuration(200L)
                                .setInterpolator(AccelerateInterpolator()).start()
                            activity.lifecycleScope.launch { SetLayerContainerTextCoroutine(activity).setLayerContainerText() }
                        }
                        if (activity.hasEditorFragment()) {
                            val stickerView = (activity.currentFragment() as BrochureEditorFragment).stickerView
                            stickerView.setLocked(true)
                            stickerView.setCurrentSticker(item)
                        }
                        activity.relativeDelete.visibility = View.VISIBLE
                        if (activity.binding.layFilter.visibility == View.VISIBLE) {
                            activity.binding.layFilter.visibility = View.GONE
                        }
                        // The two sticker panels are hidden together, but only when layStkrMain is
                        // visible. The text panels are then shown whatever their earlier state.
                        if (activity.layStkrMain.visibility == View.VISIBLE) {
                            activity.layStkrMain.visibility = View.INVISIBLE
                            activity.layStMain.visibility = View.INVISIBLE
                        }
                        activity.layTextMain.visibility = View.VISIBLE
                        activity.layTextEdit.visibility = View.VISIBLE
                        if (activity.stickerLayoutTab.visibility == View.VISIBLE) {
                            activity.stickerLayoutTab.visibility = View.GONE
                        }
                    }
                }
            }
            // In this branch target is the dialog's binding, holder is the activity that owns the
            // watchers and extra is the dialog being closed.
            1 -> {
                val ui = target as FilterOptionsBinding
                val activity = holder as CreateBrochureActivity
                val dialog = extra as AlertDialog
                // The activity's height and width watchers are taken off the two fields, so later
                // edits to these fields stop reaching the activity once the dialog is gone.
                ui.editText1.removeTextChangedListener(activity.heightWatcher)
                ui.editText2.removeTextChangedListener(activity.widthWatcher)
                dialog.dismiss()
            }
            else -> {
                // This branch runs for every kind other than 0 and 1, so an unexpected kind is
                // read as a template-delete request.
                val dialog = target as BottomSheetDialog
                val fragment = holder as DesignListFragment
                val template = extra as TemplateItem
                // The sheet is dismissed first, and then the deletion runs in the fragment's
                // lifecycleScope. If the fragment is destroyed, that scope cancels the deletion.
                dialog.dismiss()
                fragment.lifecycleScope.launch { DeleteTemplateCoroutine(fragment, template).delete() }
            }
        }
    }
}
