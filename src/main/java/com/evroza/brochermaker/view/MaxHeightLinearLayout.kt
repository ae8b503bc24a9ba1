/*
 * Caps a LinearLayout's measured height at mHeight pixels. The cap comes from the XML attribute,
 * or from setHeight, which also triggers a new layout pass. When the cap is 0 and the activity is
 * alive, onMeasure derives one from the screen width in dp and stores it, so later passes reuse
 * it.
 */
package com.evroza.brochermaker.view

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import app.util3.BrochureUtils.isActivityAlive
import app.util3.getDisplayMetrics
import com.evroza.brochermaker.R

class MaxHeightLinearLayout : LinearLayout {
    var mHeight = 0

    /**
     * Java callers see this setter as setContext.
     */
    @set:JvmName("setContext")
    var activity: Activity? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The max height attribute; 0 means unset.
        val a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightLinearLayout, 0, 0)
        try {
            mHeight = a.getInteger(R.styleable.MaxHeightLinearLayout_maxHeightValue, 0)
        } finally {
            a.recycle()
        }
    }

    fun setHeight(height: Int, activity: Activity?) {
        try {
            mHeight = height
            this.activity = activity
            requestLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height constraint is dropped and replaced at the end of measuring.
        var height = heightMeasureSpec

        // Converting COMPLEX_UNIT_PX returns the value unchanged, so mHeight is treated as pixels;
        // e.g. 400 gives 400.
        var newHeight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mHeight.toFloat(), Resources.getSystem().displayMetrics).toInt()
        // Without a configured height, fall back to the screen width in dp
        if (newHeight == 0 && isActivityAlive(activity)) {
            val width = getDisplayMetrics().widthPixels
            val density = getDisplayMetrics().density
            // E.g. 1080 px wide at density 3.0 gives 360. Storing it in mHeight skips this branch
            // on later passes.
            mHeight = (width / density).toInt()
            newHeight =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mHeight.toFloat(),Resources.getSystem().getDisplayMetrics()).toInt()
        }
        // AT_MOST lets the layout be shorter than the cap. If the cap is still 0 here, the height
        // is limited to 0.
        height = View.MeasureSpec.makeMeasureSpec(newHeight, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, height)
    }
}
