/*
 * Keeps the brochure editor's activity panels in step with the sticker the user touches, and
 * records undo snapshots as stickers change. A click rebuilds the selection handle icons. It then
 * either shows a lock notice or copies the sticker's properties into the text or image controls.
 * Clearing the selection applies pending edits and unlocks the view again. Adding, deleting,
 * zooming, rotating and dragging each save an undo bitmap, while a replace saves one only when
 * undo is enabled. Several handlers cast the fragment's activity to CreateBrochureActivity, so the
 * fragment must be hosted by that activity.
 */
package app.fragment

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.util2.AppUtils
import app.util3.BrochureUtils
import app.util3.getDisplayMetrics
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.DeleteIconEvent
import com.xiaopo.flying.sticker.FlipIconEvent
import com.xiaopo.flying.sticker.RotateIconEvent
import com.xiaopo.flying.sticker.ZoomIconEvent
import sticker.BaseSticker
import sticker.DrawableSticker
import sticker.ListeningSticker
import sticker.TextSticker

class BrochureStickerListener(private val fragment: BrochureEditorFragment) :
    StickerView.OnStickerOperationListener {
    override fun onStickerClicked(baseSticker: BaseSticker) {
        // Handle icons are rebuilt on every click, but only while the activity is alive; the lock
        // handling below runs either way.
        if (BrochureUtils.isActivityAlive(fragment.activity)) {
            val deleteIcon = ListeningSticker(
                fragment.activity?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.sticker_ic_close_white_18dp
                    )
                }, 0
            )
            deleteIcon.listener = DeleteIconEvent()
            val zoomIcon = ListeningSticker(
                fragment.activity?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.sticker_ic_scale_white_18dp
                    )
                },
                3
            )
            zoomIcon.listener = ZoomIconEvent()
            val rotateIcon = ListeningSticker(
                fragment.activity?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.sticker_ic_rotate_white_18dp
                    )
                },
                2
            )
            rotateIcon.listener = RotateIconEvent()
            val flipIcon = ListeningSticker(
                fragment.activity?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.sticker_ic_flip_black_18dp
                    )
                }, 1
            )
            flipIcon.listener = FlipIconEvent()
            // The list order fixes the handle set: zoom, then flip only when the view's current
            // sticker is text, then rotate, then delete. A text sticker gets four icons and an
            // image gets three.
            val listeningStickerList: MutableList<ListeningSticker> = ArrayList()
            listeningStickerList.add(zoomIcon)

            //If current sticker is TextSticker then show flip option
            if (fragment.stickerView.currentSticker is TextSticker) {
                listeningStickerList.add(flipIcon)
            }
            listeningStickerList.add(rotateIcon)
            listeningStickerList.add(deleteIcon)
            // The view's icons are replaced with this list, its background is cleared and redraws
            // are posted so the new handles are drawn.
            fragment.stickerView.icons = listeningStickerList
            fragment.stickerView.setBackgroundColor(Color.TRANSPARENT)
            fragment.stickerView.dropPending = true
            fragment.stickerView.postInvalidate()
            fragment.stickerView.postInvalidate()
        }
        fragment.stickerView.setIsTouch(false)
        // A locked sticker only produces a notice and none of its values are loaded. A touchable
        // one reports Locked and an untouchable one Locked And Hidden, prefixed Text or Image by
        // its type.
        if (baseSticker.isLocked) {
            when (baseSticker) {
                is TextSticker -> if (baseSticker.isTouchable) {
                    AppUtils.showLockedNotice(fragment.activity as CreateBrochureActivity, "Text Locked")
                } else {
                    AppUtils.showUnlockedNotice(
                        fragment.activity as CreateBrochureActivity,
                        "Text Locked And Hidden"
                    )
                }
                else -> {
                    (fragment.activity as CreateBrochureActivity).applicationContext
                    if (baseSticker.isTouchable) {
                        AppUtils.showLockedNotice(fragment.activity as CreateBrochureActivity, "Image Locked")
                    } else {
                        AppUtils.showUnlockedNotice(
                            fragment.activity as CreateBrochureActivity,
                            "Image Locked And Hidden"
                        )
                    }
                }
            }
        } else {
            (fragment.activity as CreateBrochureActivity).setCanvasScrollable(true)
            // For an unlocked sticker the canvas becomes scrollable, and the sticker's current
            // values are copied into the activity's controls so they show this sticker rather than
            // the last one.
            val activity = fragment.activity as CreateBrochureActivity
            if (baseSticker is TextSticker) {
                activity.rulerPickerSize.selectValue(baseSticker.textSize.toInt())
                // Rotation is shown mirrored around 180: a sticker at 30 degrees selects 150 on
                // the ruler, and one at 0 selects 180.
                activity.rulerPickerTextRotation.selectValue(180 - baseSticker.getRotation().toInt())
                // The panels switch to the text set only when the text edit panel is invisible, so
                // a text panel that is already open is left as it is.
                if (activity.layTextEdit.visibility == View.INVISIBLE) {
                    activity.layTextEdit.visibility = View.VISIBLE
                    activity.layTextMain.visibility = View.VISIBLE
                    activity.layStkrMain.visibility = View.INVISIBLE
                    activity.layStMain.visibility = View.INVISIBLE
                    activity.stickerLayoutTab.visibility = View.GONE
                }
                val shadowRadius = baseSticker.shadowRadius
                activity.textShadow = shadowRadius
                // The shadow switch is on only for a positive radius; a radius of 0 leaves it
                // unchecked.
                activity.textShadowEnable.isChecked = shadowRadius > 0
                // These values are stored on the activity first, and the seek bars below then read
                // them back from those fields.
                activity.outlineWidth = baseSticker.outlineWidth
                activity.textAlpha = baseSticker.textPaint.alpha
                activity.backgroundAlpha = baseSticker.backgroundAlpha
                activity.seekOutlineSize.setProgress(activity.outlineWidth)
                activity.verticalSeekBar.setProgress(activity.textAlpha)
                activity.textSeekBarShadow.setProgress(activity.textShadow)
                activity.seekBar3.setProgress(activity.backgroundAlpha)
                activity.backgroundRoundSeek.setProgress(baseSticker.borderAlpha)
                activity.paddingVerticalSeek.setProgress(baseSticker.paddingY)
                activity.paddingHorizontal.setProgress(baseSticker.paddingX)
                activity.txtBgStrokeSeek.setProgress(baseSticker.borderWidth)
                activity.txtBgStrokeOpacitySeek.setProgress(baseSticker.strokeAlpha)
            }
            if (baseSticker is DrawableSticker) {
                activity.rulerPickerXRotation.selectValue(180 - baseSticker.getRotation().toInt())
                // The panels switch to the image set only when the sticker panel is invisible, and
                // the tab strip is hidden either way.
                if (activity.layStkrMain.visibility == View.INVISIBLE) {
                    activity.layTextEdit.visibility = View.INVISIBLE
                    activity.layTextMain.visibility = View.INVISIBLE
                    activity.layStkrMain.visibility = View.VISIBLE
                    activity.layStMain.visibility = View.VISIBLE
                    activity.stickerLayoutTab.visibility = View.GONE
                }
                // The shadow switch follows the sticker's prepared flag, while the control
                // progress and the activity's shadow flag are reset on every image click.
                activity.stickerShadowShow.isChecked = baseSticker.prepared
                activity.uiControl.progress = 30
                activity.stickerShadowEnabled = false
                activity.seekStOutlineSize.setProgress(baseSticker.getOuterSize())
                // Scale is shown as a percentage truncated by toInt, so 1.5 becomes 150 and 0.257
                // becomes 25.
                activity.binding.Scale_seekBar.progress = (baseSticker.scale * 100).toInt()
                // Hue is offset by 180, so a hue of -180 maps to progress 0 and a hue of 180 maps
                // to 360.
                activity.hueSeekBar.progress = baseSticker.hue + 180
                // Each axis rotation is offset by 50, so -50 shows as 0 and 0 shows as 50.
                activity.binding.XRote_seekBar.progress = baseSticker.xRotate + 50
                activity.binding.YRote_seekBar.progress = baseSticker.yRotate + 50
                activity.binding.ZRote_seekBar.progress = baseSticker.zRotate + 50
                activity.binding.seekBarStickerShadow.progress = baseSticker.blurRadius
                // Shadow offsets are truncated toward zero and then shifted by 360, so an offset
                // of -12.7 becomes 348.
                activity.binding.seekBarStickerShadowProgress.progress = baseSticker.leftRightShadow.toInt() + 360
                activity.binding.seekBarStickerShadowProgressDown.progress = baseSticker.topBottomShadow.toInt() + 360
            }
        }
        // Both branches end with the view locked and the activity refreshed; onSelectionCleared
        // undoes the lock.
        fragment.stickerView.setLocked(true)
        (fragment.activity as CreateBrochureActivity).refreshUi()
    }

    /**
     * Adding a sticker stops canvas scrolling, the reverse of an unlocked click, and then records
     * an undo snapshot.
     */
    override fun onStickerAdded(sticker: BaseSticker) {
        (fragment.activity as CreateBrochureActivity).setCanvasScrollable(false)
        fragment.saveBitmapUndo()
    }

    override fun onStickerDeleted(sticker: BaseSticker) {
        fragment.saveBitmapUndo()
    }

    override fun onStickerTouchedDown() {
        (fragment.activity as CreateBrochureActivity).setBottomBarVisible(true)
    }

    override fun onStickerZoomFinished(sticker: BaseSticker) {
        // Only text stickers update the size ruler, with the size truncated to an int; every zoom
        // end still records undo.
        if (sticker is TextSticker) {
            getDisplayMetrics()
            (fragment.activity as CreateBrochureActivity).rulerPickerSize.selectValue(
                sticker.getTextSize().toInt()
            )
        }
        fragment.saveBitmapUndo()
    }

    override fun onZoomLayoutEnabled(callBack: Boolean) {
        val zoomLayout = fragment.zoomLayout
        // Zooming is toggled only while the activity is usable, and nothing happens when the zoom
        // layout is null.
        if (BrochureUtils.isActivityUsable(fragment.activity)) {
            zoomLayout?.zoomEnabled = callBack
        }
    }

    override fun onStickerDoubleTapped(sticker: BaseSticker) {
        if (sticker is TextSticker) {
            // Null or empty text never opens the editor. Otherwise the editor receives rawText
            // rather than the value of getText.
            if (sticker.getText().isNullOrEmpty()) {
                return
            }
            (fragment.activity as CreateBrochureActivity).showTextEditor(sticker.rawText)
        }
    }

    override fun onStickerFlipped(baseSticker: BaseSticker) {
        // Flipping a text sticker sets its base rotation from its max width and resets the curve
        // angle to 0; other sticker types are left unchanged.
        if (baseSticker is TextSticker) {
            getDisplayMetrics()
            baseSticker.baseRotation = baseSticker.maxWidth.toFloat()
            baseSticker.setCurveAngle(0f)
        }
    }

    override fun onSelectionCleared() {
        val activity = fragment.activity as CreateBrochureActivity
        activity.setBottomBarVisible(false)
        // Errors from applying the edits are printed and swallowed, so the view below is still
        // unlocked.
        try {
            activity.applyStickerChanges()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        fragment.stickerView.setLocked(false)
        // The UI is refreshed only when the current zoom equals the minimum exactly, compared as
        // doubles.
        if (fragment.currentZoom.toDouble() == fragment.minZoom.toDouble()) {
            (fragment.activity as CreateBrochureActivity).refreshUi()
        }
    }

    override fun onTouchFinished() {}

    override fun onStickerReplaced(sticker: BaseSticker) {
        // Unlike the other change events, a replace records undo only when the fragment has undo
        // enabled.
        if (fragment.isUndoEnabled) {
            fragment.saveBitmapUndo()
        }
    }

    override fun onStickerRotateFinished(sticker: BaseSticker) {
        fragment.saveBitmapUndo()
    }

    override fun onStickerDragFinished(sticker: BaseSticker) {
        fragment.saveBitmapUndo()
    }

}
