/*
 * Gson wrapper for a StickerCategory list plus a status. The toString override prints both fields
 * under the label "StickerListA".
 */
package app.model

import com.google.gson.annotations.SerializedName

data class StickerList(
    @SerializedName("data")
    var data: ArrayList<StickerCategory>,
    @SerializedName("status")
    private var status: Int
) {
    override fun toString(): String {
        return "StickerListA(data=$data, status=$status)"
    }
}
