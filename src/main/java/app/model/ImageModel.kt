/*
 * Holds one image entry that Gson parses from the short JSON keys ou, tu, ow, oh and ity, and
 * implements java.io.Serializable.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ImageModel : Serializable {
    /**
     * The setters are private, so values arrive only through Gson's reflective field writes, and
     * width and height stay strings as received.
     */
    @SerializedName("ou")
    lateinit var url: String
        private set
    @SerializedName("tu")
    lateinit var source: String
        private set
    @SerializedName("ow")
    lateinit var width: String
        private set
    @SerializedName("oh")
    lateinit var height: String
        private set

    @SerializedName("ity")
    private lateinit var extension: String

    /**
     * Reading a lateinit field that Gson never set throws UninitializedPropertyAccessException, so
     * equals, hashCode and toString need all five keys in the JSON.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageModel) return false

        if (extension != other.extension) return false
        if (url != other.url) return false
        if (source != other.source) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = extension.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImageModel(extension=$extension, url=$url, source=$source, width=$width, height=$height)"
    }
}
