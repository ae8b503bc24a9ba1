package app.fragment

import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.view.zoomlayout.ZoomLayout

/**
 * The host activity must be a CreateBrochureActivity, or the casts in the zoom callbacks throw
 * ClassCastException.
 */
class EditorZoomListener(val editor: BrochureEditorFragment) : ZoomLayout.OnZoomListener {
    override fun onZoom(zoomLayout: ZoomLayout, zoom: Float) {
        editor.stickerView.setCurrentZoom(zoom)
    }

    override fun onZoomBegin(zoomLayout: ZoomLayout, zoom: Float) {
        editor.stickerView
        if (zoom == editor.minZoom) {
            (editor.parentActivity as CreateBrochureActivity).refreshUi()
        }
        // isDragging and isZooming are cleared and a redraw is queued at both the start and the end of a zoom, so
        // both edges leave the sticker view in the same state.
        val stickerView = editor.stickerView
        stickerView.isDragging = false
        stickerView.isZooming = false
        stickerView.postInvalidate()
    }

    override fun onZoomEnd(zoomLayout: ZoomLayout, zoom: Float) {
        // The final zoom is pushed again here so the sticker view ends with the settled value.
        editor.stickerView.setCurrentZoom(zoom)
        if (zoom == editor.minZoom) {
            (editor.parentActivity as CreateBrochureActivity).refreshUi()
        } else {
            (editor.parentActivity as CreateBrochureActivity).refreshUi()
        }
        val stickerView = editor.stickerView
        stickerView.isDragging = false
        stickerView.isZooming = false
        stickerView.postInvalidate()
    }
}
