/*
 * Holds menu data as untyped items plus a status; both are private and unread here.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class MenuResponse(
    @SerializedName("data")
    private val data: ArrayList<Any> = ArrayList(),
    @SerializedName("status")
    private val status: Int? = null
)
