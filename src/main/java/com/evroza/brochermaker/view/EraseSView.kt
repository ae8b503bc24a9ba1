/*
 * Draws a zoomed view of the erase canvas on demand. show stores the bitmap, the target point and
 * the brush, picks the corner and invalidates; onDraw paints the clipped circle from that state,
 * and hide clears it. The view keeps a reference to the caller's bitmap, so each redraw shows the
 * latest edits made to it. Sizes come from the width of EraseActivity.cachedBitmap, or 150 dp when
 * there is none.
 */
package com.evroza.brochermaker.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.view.View
import app.common.ImageUtils
import com.evroza.brochermaker.activity.ui.EraseActivity

/**
 * The erase screen's magnifier, laid over the whole canvas area: while a finger edits the image it
 * shows the pixels around the target, twice their size, in a circle on the screen's tiled
 * background (EraseActivity.cachedBitmap), with the brush outline in the middle. The circle sits
 * in the top left corner, or in the top right one while the target is under the top left one.
 */
class EraseSView(context: Context) : View(context) {

    private var source: Bitmap? = null
    private val center = PointF()
    private var brushRadius = 0f
    private var rectBrush = false
    private var showing = false
    private var onLeft = true
    private val zoom = 2f
    private val margin = ImageUtils.dpToPx(context, 10f).toFloat()
    private val loupeMatrix = Matrix()
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.WHITE
    }
    private val brushPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.RED
    }

    /**
     * The loupe's diameter is the tiled background's width, so the background is drawn at its own
     * width across the circle; without a background it is 150 dp.
     */
    private fun size(): Float =
        (EraseActivity.cachedBitmap?.width ?: ImageUtils.dpToPx(context, 150f)).toFloat()

    /**
     * Shows the pixels of bitmap around point (in eraseView's pixels) with a brush of radius (in
     * the same pixels).
     */
    fun show(bitmap: Bitmap, eraseView: View, point: PointF, radius: Float, rect: Boolean) {
        source = bitmap
        center.set(point)
        brushRadius = radius
        rectBrush = rect
        showing = true
        // Where the target is on this view, through both views' places on screen and the zoom.
        val scale = (eraseView.parent as? View)?.scaleX ?: 1f
        val from = IntArray(2)
        val to = IntArray(2)
        eraseView.getLocationOnScreen(from)
        getLocationOnScreen(to)
        // The target point is scaled by eraseView's parent zoom, then moved by the gap between the
        // two views' screen positions. E.g. eraseView at screen x 100, this view at 0, point.x 50
        // and scale 2 give x = 200.
        val x = from[0] + point.x * scale - to[0]
        val y = from[1] + point.y * scale - to[1]
        // The corner area is the loupe plus a margin on each side. A target inside that square at
        // the top left would be covered, so onLeft turns false and the loupe moves right. E.g.
        // with size 300 and margin 30, a target at (200, 100) is inside 360, so the loupe goes to
        // the top right.
        val corner = size() + 2 * margin
        onLeft = !(x < corner && y < corner)
        invalidate()
    }

    fun hide() {
        showing = false
        source = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn without a bitmap or after hide.
        val bitmap = source ?: return
        if (!showing) return
        val size = size()
        // Top left by default, otherwise flush with the right edge less the margin.
        val left = if (onLeft) margin else width - size - margin
        val top = margin
        val cx = left + size / 2
        val cy = top + size / 2
        val circle = Path().apply { addCircle(cx, cy, size / 2, Path.Direction.CW) }

        // Everything up to restore is clipped to the circle, so neither the background nor the
        // zoomed pixels spill past the border.
        canvas.save()
        canvas.clipPath(circle)
        val background = EraseActivity.cachedBitmap
        if (background != null) canvas.drawBitmap(background, left, top, null) else canvas.drawColor(Color.WHITE)
        loupeMatrix.setScale(zoom, zoom)
        // Scales the bitmap by zoom, then shifts it so the target lands on the circle's centre:
        // center.x * zoom + (cx - center.x * zoom) = cx.
        loupeMatrix.postTranslate(cx - center.x * zoom, cy - center.y * zoom)
        canvas.drawBitmap(bitmap, loupeMatrix, bitmapPaint)
        canvas.restore()

        canvas.drawPath(circle, borderPaint)
        // The brush radius is in bitmap pixels, so it is doubled like the pixels, and the outline
        // matches what the brush covers.
        val r = brushRadius * zoom
        if (rectBrush) {
            canvas.drawRect(cx - r, cy - r, cx + r, cy + r, brushPaint)
        } else {
            canvas.drawCircle(cx, cy, r, brushPaint)
        }
    }
}
