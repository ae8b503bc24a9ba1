package com.evroza.brochermaker.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Every constructor applies the font, so views made in code and inflated from XML get the same
 * typeface.
 */
class CustomeTextViewMedium : AppCompatTextView {
    /**
     * Creates a new [CustomeTextViewMedium].
     *
     * @param context Instance of calling context.
     */

    constructor(context: Context) : super(context) {
        applyCustomFont(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyCustomFont(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyCustomFont(context)
    }

    /**
     * This method will apply typeface on TextView.
     *
     * @param context Instance of calling context.
     */
    private fun applyCustomFont(context: Context) {
        // Runs after super has read the XML attributes, so this typeface replaces any set there.
        typeface = FontCache.getTypeface("VisbyRoundCF-Medium.otf", context)
    }
}
