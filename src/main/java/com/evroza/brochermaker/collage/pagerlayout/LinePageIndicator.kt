package com.evroza.brochermaker.collage.pagerlayout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet

import com.onesignal.l2_2

import indicator.BasePageIndicator

import kotlin.math.min

@SuppressLint("CustomViewStyleable")
class LinePageIndicator(context: Context, attrs: AttributeSet?) : BasePageIndicator(context, attrs, 0) {
    private var indicatorWidth = 80.0f
    private var indicatorHeight = 30.0f
    private var unselectedColor: Int
    private var selectedColor: Int
    private var rounded = true
    init {
        unselectedColor = Color.rgb(172, 172, 172)
        selectedColor = Color.rgb(127, 127, 127)
        // Each getter index is a position in the l2_2.q array, not an attribute id, so reordering
        // that array changes which value each read gets.
        val arr = context.obtainStyledAttributes(attrs, l2_2.q)
        indicatorWidth = arr.getDimension(1, indicatorWidth)
        indicatorHeight = arr.getDimension(0, indicatorHeight)
        unselectedColor = arr.getColor(2, unselectedColor)
        selectedColor = arr.getColor(3, selectedColor)
        // Recycled before the next TypedArray is obtained; the array must not be read after
        // recycle().
        arr.recycle()
        val arr2 = context.obtainStyledAttributes(attrs, l2_2.o)
        rounded = arr2.getBoolean(0, rounded)
        arr2.recycle()
    }
    override fun drawUnselectedIndicator(canvas: Canvas, x: Float, y: Float) {
        paint.color = unselectedColor
        if (rounded) {
            val rect = computeIndicatorRect(x, y)
            // Half the shorter side makes the short ends fully round; with the default 80 x 30
            // size the radius is 15.
            val radius = min(rect.width(), rect.height()) / 2
            canvas.drawRoundRect(computeIndicatorRect(x, y), radius, radius, paint)
        } else {
            canvas.drawRect(computeIndicatorRect(x, y), paint)
        }
    }
    override fun drawSelectedIndicator(canvas: Canvas, x: Float, y: Float) {
        paint.color = selectedColor
        if (rounded) {
            val rect = computeIndicatorRect(x, y)
            val radius = min(rect.width(), rect.height()) / 2
            canvas.drawRoundRect(computeIndicatorRect(x, y), radius, radius, paint)
        } else {
            canvas.drawRect(computeIndicatorRect(x, y), paint)
        }
    }
    /**
     * Reports the size before padding is taken off, while computeIndicatorRect draws the padded,
     * smaller box.
     */
    override fun itemHeight(): Float {
        return indicatorHeight
    }
    override fun itemWidth(): Float {
        return indicatorWidth
    }
    /**
     * Centres an indicatorWidth x indicatorHeight box on (x, y), then insets it by the view
     * padding. With x = 100, width 80 and 4 px left and right padding, left is 64 and right is
     * 136.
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
