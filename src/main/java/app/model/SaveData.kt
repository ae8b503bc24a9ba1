/*
 * Holds a saved image as a File or Uri plus an optional ratio. Ratio has no SerializedName, so
 * Gson uses the property name.
 */
package app.model

import android.net.Uri
import com.google.gson.annotations.SerializedName
import java.io.File

data class SaveData(
    @SerializedName("image") var image: File? = null,
    @SerializedName("imageUri") val imageUri: Uri? = null,
    var ratio: String? = null
)
