/*
 * Gson model of a response: a ThumbBg list under "data" plus a status.
 */
package app.model

import com.google.gson.annotations.SerializedName

class DataResponse {
    @SerializedName("data")
    var data: ArrayList<ThumbBg>? = null
        private set
    @SerializedName("status")
    private var status: Int? = null
}
