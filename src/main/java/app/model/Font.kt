/*
 * Font record that Gson maps from the JSON keys name, cat_id and image; all three fields are
 * nullable.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Font(

    @SerializedName("name") val name: String?=null,
    @SerializedName("cat_id") val catId: Int?= null,
    @SerializedName("image") val image: String?= null,
)
