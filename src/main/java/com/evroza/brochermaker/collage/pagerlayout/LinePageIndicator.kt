/*
 * Draws each page marker of a pager indicator as a bar, either a pill with fully rounded ends or a
 * plain rectangle, while the base indicator decides where each marker goes. Size and colours come
 * from the LinePageIndicator attributes and the rounding flag from RoundedPageIndicator, all read
 * once in the constructor. The base class then calls the two draw methods with each marker's
 * centre and uses the reported item width and height for spacing.
 */
package com.evroza.brochermaker.collage.pagerlayout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet

import app.pager.indicator.AbstractPageIndicator
import com.evroza.brochermaker.R

import kotlin.math.min

@SuppressLint("CustomViewStyleable")
class LinePageIndicator(context: Context, attrs: AttributeSet?) : AbstractPageIndicator(context, attrs, 0) {
    /**
     * Default sizes in pixels, used when the layout gives no dimension; getDimension returns
     * values already converted to pixels.
     */
    private var indicatorWidth = 80.0f
    private var indicatorHeight = 30.0f
    private var unselectedColor: Int
    private var selectedColor: Int
    private var rounded = true
    init {
        unselectedColor = Color.rgb(172, 172, 172)
        selectedColor = Color.rgb(127, 127, 127)
        // The two styleable sets are read one after the other, and each TypedArray is recycled
        // before the next is obtained.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.LinePageIndicator)
        indicatorWidth = arr.getDimension(R.styleable.LinePageIndicator_indicatorWidth, indicatorWidth)
        indicatorHeight = arr.getDimension(R.styleable.LinePageIndicator_indicatorHeight, indicatorHeight)
        unselectedColor = arr.getColor(R.styleable.LinePageIndicator_unselectedColor, unselectedColor)
        selectedColor = arr.getColor(R.styleable.LinePageIndicator_selectedColor, selectedColor)
        arr.recycle()
        val arr2 = context.obtainStyledAttributes(attrs, R.styleable.RoundedPageIndicator)
        rounded = arr2.getBoolean(R.styleable.RoundedPageIndicator_indicatorRounded, rounded)
        arr2.recycle()
    }
    /**
     * Selected and default markers differ only in paint colour. The radius is half the shorter
     * side, so with the 80 by 30 defaults and no padding it is 15 and both ends become half
     * circles.
     */
    override fun drawDefaultItem(canvas: Canvas, x: Float, y: Float) {
        paint.color = unselectedColor
        if (rounded) {
            val rect = computeIndicatorRect(x, y)
            val radius = min(rect.width(), rect.height()) / 2
            canvas.drawRoundRect(computeIndicatorRect(x, y), radius, radius, paint)
        } else {
            canvas.drawRect(computeIndicatorRect(x, y), paint)
        }
    }
    override fun drawSelectedItem(canvas: Canvas, x: Float, y: Float) {
        paint.color = selectedColor
        if (rounded) {
            val rect = computeIndicatorRect(x, y)
            val radius = min(rect.width(), rect.height()) / 2
            canvas.drawRoundRect(computeIndicatorRect(x, y), radius, radius, paint)
        } else {
            canvas.drawRect(computeIndicatorRect(x, y), paint)
        }
    }
    override fun getItemHeight(): Float {
        return indicatorHeight
    }
    override fun getItemWidth(): Float {
        return indicatorWidth
    }
    /**
     * The bar is centred on x, y, and each padding shrinks it from its own side; for example x
     * 100, y 50, the default sizes and zero padding give left 60, right 140, top 35 and bottom 65.
     */
    private fun computeIndicatorRect(x: Float, y: Float): RectF {
        val rect = RectF()
        rect.left = x - indicatorWidth / 2 + paddingLeft
        rect.top = y - indicatorHeight / 2 + paddingTop
        rect.right = x + indicatorWidth / 2 - paddingRight
        rect.bottom = y + indicatorHeight / 2 - paddingBottom
        return rect
    }
}
