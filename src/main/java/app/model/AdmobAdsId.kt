/*
 * Holds ad unit identifiers that Gson fills from JSON; any of the four public ids is null when its
 * key is missing.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AdmobAdsId(
    @SerializedName("banner")
    val banner: String?,
    @SerializedName("interstitial")
    val interstitial: String?,
    @SerializedName("native")
    val native: String?,
    @SerializedName("video")
    val video: String?
) {
    /**
     * Body fields are filled by Gson but are left out of the data-class equals, hashCode and
     * toString.
     */
    @SerializedName("app_id")
    private val appId: Int? = null

    @SerializedName("created_at")
    private val createdAt: String? = null

    @SerializedName("id")
    private val id: Int? = null

    @SerializedName("tag")
    private val tag: String? = null

    @SerializedName("updated_at")
    private val updatedAt: String? = null
}
