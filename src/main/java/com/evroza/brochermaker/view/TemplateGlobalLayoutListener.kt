/*
 * One-shot layout hook that prepares the save dialog once the observed view is measured. It stores
 * the view's size in the dialog and, when saving as PDF, starts a document on first use. It
 * applies the template background as a colour or a decoded file, passes the template to
 * loadAndSave, then unregisters itself.
 */
package com.evroza.brochermaker.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfDocument
import android.view.View
import android.view.ViewTreeObserver
import com.xiaopo.flying.sticker.StickerView
import app.model.TemplateInfo

class TemplateGlobalLayoutListener(
    private val observedView: View,
    private val vto: ViewTreeObserver,
    private val dialog: SaveDialog,
    private val stView: StickerView,
    private val templateInfo: TemplateInfo?, private val index: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    @SuppressLint("ObsoleteSdkInt")
    override fun onGlobalLayout() {
        dialog.apply {
            screenWidth = observedView.width.toFloat()
            screenHeight = observedView.height.toFloat()
            // A document is created only when none exists yet; its page info uses the sticker
            // view's size and page number 1.
            if (isPdf && document == null) {
                createPdfPath()
                document = PdfDocument()
                pageInfo = PdfDocument.PageInfo.Builder(
                    stView.width, stView.height, 1
                ).create()
            }
        }

        templateInfo?.run {
            val colorCode: String = tempColor
            val overlayName: String = overlayName
            val opacity: Int = overlayOpacity
            when {
                // A template without a ratio gets no background and is not loaded.
                ratio == null -> {
                }
                // Color.parseColor throws on a code it cannot parse.
                colorCode.isNotEmpty() && colorCode != "" -> {
                    dialog.backgroundImg?.setBackgroundColor(Color.parseColor(colorCode))
                    dialog.loadAndSave(this, index, overlayName, opacity)
                }
                else -> {
                    // BitmapFactory.decodeFile returns null for an unreadable file, which leaves
                    // the background view empty.
                    dialog.setBackgroundBitmap(BitmapFactory.decodeFile(tempPath, null))
                    dialog.loadAndSave(this, index, overlayName, opacity)
                }
            }
        }

        if (vto.isAlive) {
            vto.removeOnGlobalLayoutListener(this)
        } else {
            observedView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
