/*
 * Each apply function stores the colour in an activity field first, so the choice is kept even
 * when nothing matching is selected. It then looks up the selected sticker of the editor page on
 * screen and writes the colour to the sticker. Text stickers are redrawn at once with invalidate.
 * Image sticker changes are handed to a coroutine launched on lifecycleScope. The dropper and the
 * dialog do not write colours themselves: their listeners apply the result by colorMode.
 */
package com.evroza.brochermaker.activity.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import app.brochure.BrochureCallbacks
import app.fragment.BrochureEditorFragment
import app.listeners.CreateBrochureColorPickerListener
import app.listeners.CreateBrochureSolidColorListener
import app.listeners.StickerDataUpdateCoroutine
import com.evroza.brochermaker.view.ColorDropper
import com.evroza.brochermaker.view.solidcolor.SolidColorPickerDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import sticker.BaseSticker
import sticker.DrawableSticker
import sticker.TextSticker

/*
 * The editor's colour tools, which work on the selected sticker of the page on screen: the five
 * colour targets that colorMode picks between, the colour dropper and the colour dialog. The
 * callers record the undo snapshot after a colour is applied.
 */

/** The page on screen's selected sticker, or null without an editor page or a selection. */
private fun CreateBrochureActivity.selectedSticker(): BaseSticker? =
    (currentFragment() as? BrochureEditorFragment)?.stickerView?.currentSticker

private fun CreateBrochureActivity.redrawPage() {
    (currentFragment() as? BrochureEditorFragment)?.stickerView?.invalidate()
}

/**
 * Colour mode 1 (the text colour and sticker colour lists): the selected text's fill colour,
 * replacing a gradient or pattern fill, or the selected image sticker's tint, with which its
 * bitmap is reloaded.
 */
fun CreateBrochureActivity.applySolidColor(color: Int) {
    // The field is set before the selection check, so it changes even when no sticker is selected.
    solidColor = color
    when (val sticker = selectedSticker()) {
        is TextSticker -> {
            sticker.gradientType = 0
            sticker.shaderName = ""
            sticker.setTextColor(color)
            // This keeps the activity's gradient flag in step with the gradient cleared on the
            // sticker just above.
            isTextGradientApplied = false
            redrawPage()
        }
        is DrawableSticker -> {
            // A tint replaces a hue filter, which would otherwise take precedence.
            sticker.hue = 0
            sticker.tintColor = color
            // Unlike the text branch, this branch does not call redrawPage. The update is left to
            // a coroutine on lifecycleScope, which is cancelled when the activity is destroyed.
            lifecycleScope.launch(block = StickerDataUpdateCoroutine(this, sticker))
        }
    }
}

/**
 * Colour mode 2 (the text outline and sticker border lists): the selected text's outline colour,
 * or the selected image sticker's border, with which its bitmap is reloaded.
 */
fun CreateBrochureActivity.applyAccentColor(color: Int) {
    outlineColor = color
    when (val sticker = selectedSticker()) {
        is TextSticker -> {
            sticker.strokeColor = color
            redrawPage()
        }
        is DrawableSticker -> {
            sticker.outerColor = color
            lifecycleScope.launch(block = StickerDataUpdateCoroutine(this, sticker))
        }
    }
}

/** Colour mode 3 (the text and sticker shadow lists): the selected text's or image sticker's shadow colour. */
fun CreateBrochureActivity.applyPickedColor(color: Int) {
    // Unlike the sticker, the field is still set when the else branch returns early.
    dropperColor = color
    when (val sticker = selectedSticker()) {
        is TextSticker -> sticker.shadowColor = color
        is DrawableSticker -> sticker.setShadowColor(color)
        else -> return
    }
    // This line is reached only for a text or image sticker, so with no selection there is no
    // redraw.
    redrawPage()
}

/** Colour mode 4 (the text background list): the selected text's background box colour. */
fun CreateBrochureActivity.applyStrokeColor(color: Int) {
    backgroundBoxColor = color
    // Any selection that is not a text sticker returns here, after the field has already been set.
    val sticker = selectedSticker() as? TextSticker ?: return
    sticker.shaderType = 2
    sticker.backgroundColor = color
    redrawPage()
}

/** Colour mode 5 (the text background stroke list): the selected text's background box border. */
fun CreateBrochureActivity.applyShadowColor(color: Int) {
    backgroundStrokeColor = color
    val sticker = selectedSticker() as? TextSticker ?: return
    sticker.borderColor = color
    redrawPage()
}

/**
 * Lays the colour dropper over the page on screen, on a snapshot of the page. Releasing it applies
 * the colour under it by colorMode (CreateBrochureColorPickerListener); a touch outside closes it.
 */
fun CreateBrochureActivity.startColorDropper() {
    val editor = currentFragment() as? BrochureEditorFragment ?: return
    val page = editor.stickerParentView
    // createBitmap throws for a zero size, before the page is laid out.
    if (page.width <= 0 || page.height <= 0) return
    // The sheet is closed only once the page has a size, so returning early above leaves it open.
    closeColorSheet()
    val snapshot = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
    // draw renders the page and its child views into the bitmap, so the dropper samples the pixels
    // as drawn rather than sticker properties.
    page.draw(Canvas(snapshot))
    // If initialization returns null, only the closed sheet remains changed.
    val dropper = ColorDropper.initialization(this, snapshot) ?: return
    // BrochureCallbacks takes the page wrapped in a Ref.ObjectRef rather than the layout itself.
    val parent = Ref.ObjectRef<RelativeLayout>()
    parent.element = page
    dropper.setOnOutSideTouchListener(BrochureCallbacks(this, parent))
    dropper.setOnColorPickerListener(CreateBrochureColorPickerListener(this))
    page.addView(dropper)
    // This records the dropper as open, for code that later removes it.
    colorDropper = dropper
    colorDropperClosed = false
}

/** Opens the colour dialog at initialColor; Save applies the colour by colorMode. */
fun CreateBrochureActivity.openColorPicker(initialColor: Int) {
    // If the dialog cannot be created, nothing is shown and no listener is set.
    val dialog = SolidColorPickerDialog.initSolidColorPickerDialog(this, SolidColorPickerDialog.COLOR_PICKER_LIGHT) ?: return
    dialog.initialColor = initialColor
    dialog.setColorListener(CreateBrochureSolidColorListener(this))
    dialog.show()
}
