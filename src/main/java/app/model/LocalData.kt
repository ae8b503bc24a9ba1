/*
 * Holds the TemplateItem list read from the TemplateMetaInfo key; data stays null when that key is
 * absent, and hashCode then returns 0.
 */
package app.model

import com.google.gson.annotations.SerializedName

class LocalData {
    @SerializedName("TemplateMetaInfo")
    var data: ArrayList<TemplateItem>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalData) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LocalData(data=$data)"
    }
}
