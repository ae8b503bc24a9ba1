/*
 * Top-level reply holding a status code and the list of app entries.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AppResponse(
    @SerializedName("data")
    val data: ArrayList<AppInfo>,
    @SerializedName("status")
    val status: Int
)
