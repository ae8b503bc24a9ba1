/*
 * Immutable value type; as a data class, two rects with equal fields are equal, and copy makes
 * changed ones.
 */
package com.evroza.brochermaker.view

/**
 * Where a clip of a collage template sits in its PathClipView, in pixels: left and top margins,
 * width and height.
 */
data class ClipRect(val left: Double, val top: Double, val width: Double, val height: Double) {
    companion object {
        /** An empty rect at the origin, until the clip is given its place. */
        @JvmField
        val DEFAULT = ClipRect(0.0, 0.0, 0.0, 0.0)
    }
}
