/*
 * Gson-mapped response wrapper with a data list, an error text and a status code, compared by
 * value over all three fields.
 */
package app.model

import com.google.gson.annotations.SerializedName

class PageResponse {
    @SerializedName("data")
    var data: ArrayList<Categories>? = null

    @SerializedName("error")
    private var error: String? = null

    @SerializedName("status")
    var status: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageResponse) return false

        if (data != other.data) return false
        if (error != other.error) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in equals order with the 31 multiplier; a null field adds 0, so an
        // all-null response hashes to 0.
        var result = data?.hashCode() ?: 0
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DataCategory{" +
                "data=" + data +
                ", status=" + error +
                '}'
    }
}
