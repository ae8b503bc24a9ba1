/*
 * Describes one app's settings from the server: the ad type to use, the AdMob id sets, custom ads
 * and a message, with the remaining fields private and unread here.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class AppInfo(
    @SerializedName("ads_type")
    val adsType: String = "1",

    @SerializedName("admob_ads_id")
    val admobAdsId: ArrayList<AdmobAdsId>,

    @SerializedName("facebook_ads_id")
    private var facebookAdsId: ArrayList<Any>? = null

) {
    @SerializedName("api_key")
    private var apiKey: String = ""

    @SerializedName("created_at")
    private var createdAt: String = ""

    @SerializedName("custom")
    val custom = ArrayList<CustomAd>()

    @SerializedName("id")
    private var id: Int = 0

    @SerializedName("image")
    private var image: String = ""

    @SerializedName("is_down")
    private var isDown: String = ""

    @SerializedName("is_message")
    private var isMessages: String = ""

    @SerializedName("is_update")
    private var isUpdate: String = ""

    @SerializedName("message")
    val message = ""

    @SerializedName("name")
    private var name: String = ""

    @SerializedName("package_name")
    private var packageName: String = ""

    @SerializedName("updated_at")
    private var updatedAt: String = ""

    @SerializedName("version")
    private var version: String = ""
}
