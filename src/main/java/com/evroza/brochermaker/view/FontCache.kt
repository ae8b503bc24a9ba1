/*
 * Looks fontName up in the map first and loads it from the assets only on a miss; a failed load
 * returns null, and the next call tries again.
 */
package com.evroza.brochermaker.view

import android.content.Context
import android.graphics.Typeface

/**
 * Typefaces of the app's assets, each created once.
 */
object FontCache {
    private val cache = HashMap<String, Typeface>()

    fun getTypeface(fontName: String, context: Context): Typeface? =
        cache[fontName] ?: try {
            Typeface.createFromAsset(context.assets, fontName).also { cache[fontName] = it }
        } catch (e: RuntimeException) {
            null
        }
}
