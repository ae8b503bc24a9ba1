/*
 * Draws a row of page items with one moving selected item on top, sized by subclasses through the
 * item width and height hooks. The default items are rendered once into cachedBitmap and reused on
 * each draw. Setting pageCount to a different value or a size change clears that cache, so the
 * next onDraw rebuilds it. The selected item is placed from scrollOffset as a fraction of
 * scrollRange, so both must be fed from outside, for example by a scroll listener and
 * setupWidthByItem.
 */
package app.pager.indicator

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class AbstractPageIndicator(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    View(context, attributeSet, defStyleAttr) {
    /**
     * Null means the next onDraw must render the default items into a new bitmap.
     */
    var cachedBitmap: Bitmap?

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    abstract fun drawDefaultItem(canvas: Canvas, f: Float, f2: Float)

    abstract fun drawSelectedItem(canvas: Canvas, f: Float, f2: Float)

    abstract fun getItemHeight(): Float

    abstract fun getItemWidth(): Float

    /** A new value redraws the default items. */
    var pageCount = 0
        set(value) {
            // Only a real change drops the cache, so setting the same count again does not rebuild
            // the bitmap.
            if (field != value) {
                cachedBitmap = null
                invalidate()
            }
            field = value
        }
    var scrollRange = 0
    var scrollOffset = 0
    val paint: Paint
    var startOffset = 0

    init {
        cachedBitmap = null
        paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.isFilterBitmap = true
        paint.style = Paint.Style.FILL
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Centers the row: with a view 300 wide, 4 pages and items 50 wide, the row starts at (300
        // - 200) / 2 = 50.
        startOffset = (measuredWidth - pageCount * getItemWidth().toInt()) / 2
        // The cached row and the selected item are drawn in two separate layers, each restored
        // before the next one starts.
        val saveLayer =
            canvas.saveLayer(0.0f, 0.0f, measuredWidth.toFloat(), measuredHeight.toFloat(), paint)
        // Default items are drawn once into the cached bitmap, until pageCount or the size
        // changes.
        if (cachedBitmap == null) {
            cachedBitmap = Bitmap.createBitmap(
                measuredWidth,
                measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val bitmap = cachedBitmap
            if (bitmap != null) {
                val canvas2 = Canvas(bitmap)
                val i = pageCount
                for (i2 in 0..i) {
                    drawDefaultItem(
                        canvas2,
                        startOffset + (getItemWidth() * i2),
                        (getItemHeight() / 2).toFloat()
                    )
                }
            }
        }
        val bitmap2 = cachedBitmap
        bitmap2?.let {
            canvas.drawBitmap(it, 0f, 0f, paint)
        }
        canvas.restoreToCount(saveLayer)
        val saveLayer2 =
            canvas.saveLayer(
                0.0f,
                0.0f,
                measuredWidth.toFloat(),
                measuredHeight.toFloat(),
                paint
            )
        // The selected item moves one item width per scrollRange of scrolling: with scrollOffset
        // 540, scrollRange 1080 and items 50 wide, it sits at startOffset + 25.
        drawSelectedItem(
            canvas,
            startOffset + ((getItemWidth() * scrollOffset.toFloat()) / scrollRange.toFloat()),
            measuredHeight.toFloat() / 2
        )
        canvas.restoreToCount(saveLayer2)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Drops the cached row, since it was drawn for the old size.
        cachedBitmap = null
    }

    /** One page of [recyclerView] scrolls the selected item by one item width. */
    fun setupWidthByItem(recyclerView: RecyclerView) {
        scrollRange = recyclerView.width
    }

    final override fun onMeasure(i: Int, i2: Int) {
        val widthSpec = MeasureSpec.makeMeasureSpec(pageCount * getItemWidth().toInt(), 1073741824)
        val heightSpec = MeasureSpec.makeMeasureSpec(getItemHeight().toInt(), 1073741824)
        setMeasuredDimension(i, heightSpec)
        super.onMeasure(i, heightSpec)
        MeasureSpec.getSize(widthSpec)
        MeasureSpec.getSize(heightSpec)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
