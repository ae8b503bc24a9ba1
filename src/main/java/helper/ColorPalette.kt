package helper

import android.graphics.drawable.ColorDrawable

/**
 * Placeholder colours for image grids: a cell shows the colour at its position modulo 15 while its
 * picture loads. The drawables are built once from colorCodes by the first adapter that needs them.
 */
object ColorPalette {
    /** Fifteen soft tints, parsed with Color.parseColor. */
    val colorCodes = arrayOf(
        "#F8BBD0", "#E1BEE7", "#D1C4E9", "#C5CAE9", "#BBDEFB",
        "#B3E5FC", "#B2EBF2", "#B2DFDB", "#C8E6C9", "#DCEDC8",
        "#F0F4C3", "#FFF9C4", "#FFECB3", "#FFE0B2", "#FFCCBC"
    )

    /** colorCodes as drawables, in the same order; null or empty until first built. */
    var colorDrawables: ArrayList<ColorDrawable>? = null
}
