/*
 * Changes only how CardView measures. Once setViewSize has stored a positive ratio, onMeasure
 * turns the parent's specs into an exact width and height of that ratio and lets CardView measure
 * with them. requestLayout in setViewSize makes a new ratio take effect.
 */
package com.evroza.brochermaker.view

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import androidx.cardview.widget.CardView

/**
 * A CardView that keeps a fixed aspect ratio: setViewSize(ratio, width, height) gives it the
 * ratio width / height (e.g. 16:9 as 1.78, 16, 9); it then fits the largest box of that ratio
 * into the space its parent offers. Before the first call it measures like a plain CardView.
 */
class MyCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    private var ratio = 0f
    private var ratioWidth = 0f
    private var ratioHeight = 0f

    fun setViewSize(ratio: Float, width: Float, height: Float) {
        this.ratio = ratio
        ratioWidth = width
        ratioHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio <= 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        when {
            widthMode == MeasureSpec.UNSPECIFIED && heightMode == MeasureSpec.UNSPECIFIED -> {
                // With no limit on either side, the raw width and height given to setViewSize are
                // used as pixels, e.g. 16 by 9.
                width = ratioWidth.toInt()
                height = ratioHeight.toInt()
            }
            // A free side follows from the bounded one; e.g. height 900 with ratio 1.78 gives
            // width 1602.
            widthMode == MeasureSpec.UNSPECIFIED -> width = (height * ratio).toInt()
            heightMode == MeasureSpec.UNSPECIFIED -> height = (width / ratio).toInt()
            // EXACTLY and AT_MOST are treated alike, so an exact size may shrink. If the full
            // width's height fits, the height is cut (width 1000, ratio 2 and height 800 give
            // height 500); otherwise the height stays and the width shrinks.
            width / ratio <= height -> height = (width / ratio).toInt()
            else -> width = (height * ratio).toInt()
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
