/*
 * Holds one font category that Gson parses from the JSON keys id, cat_name and font, and compares
 * and hashes over all three fields.
 */
package app.model

import com.google.gson.annotations.SerializedName

class FontCategory {
    @SerializedName("id") private var id: Int? = null
    @SerializedName("cat_name") val catName: String? = null
    /**
     * Starts as an empty list rather than null, so equals and hashCode use it without a null
     * check.
     */
    @SerializedName("font") val font = ArrayList<Font>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontCategory) return false

        if (id != other.id) return false
        if (catName != other.catName) return false
        if (font != other.font) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (catName?.hashCode() ?: 0)
        result = 31 * result + font.hashCode()
        return result
    }

    override fun toString(): String {
        return "FontCategory(id=$id, catName=$catName, font=$font)"
    }
}
