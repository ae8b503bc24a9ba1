/*
 * Wraps the poster and menu payloads of one JSON response; either stays null when its key is
 * absent.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ApiMain(
    @SerializedName("posterData")
    val posterData: PageResponse? = null,
    @SerializedName("menuData")
    private val menuData: MenuResponse? = null
)
