/*
 * Gson model of a color choice. Type may be absent, while color and selection default to 0.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ColorData(@SerializedName("type") val type: Int? = null, @SerializedName("color") val color: Int = 0,
                     @SerializedName("selection") val selection: Int = 0)
