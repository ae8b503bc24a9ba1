/*
 * Wraps a response body that Gson parses into a list of FontCategory entries under data, plus a
 * status code and message, and compares and hashes over all three fields.
 */
package app.model

import com.google.gson.annotations.SerializedName

class FontResponse {
    @SerializedName("data") val data = ArrayList<FontCategory>()
    @SerializedName("status") val status: Int? = null
    /**
     * Private, so callers can read only data and status, yet it still counts in equals, hashCode
     * and toString.
     */
    @SerializedName("message") private val message: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontResponse) return false

        if (data != other.data) return false
        if (status != other.status) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FontResponse(data=$data, status=$status, message=$message)"
    }
}
