/*
 * Gson-mapped advert record: each field binds to one JSON key through SerializedName, every field
 * stays null when its key is absent, and only packageName, title, bodyText, icon and images can be
 * read from outside the class.
 */
package app.model

import com.google.gson.annotations.SerializedName

class CustomAd {
    @SerializedName("package_name")
    var packageName: String? = null

    @SerializedName("id")
    private var id: Int? = null

    @SerializedName("app_id")
    private var appId: Int? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("sub_title")
    private var subTitle: String? = null

    @SerializedName("body_text")
    var bodyText: String? = null

    @SerializedName("rate")
    private var rate: String? = null

    @SerializedName("icon")
    var icon: String? = null

    @SerializedName("images")
    var images: String? = null

    @SerializedName("created_at")
    private var createdAt: String? = null

    @SerializedName("updated_at")
    private var updatedAt: String? = null
}
