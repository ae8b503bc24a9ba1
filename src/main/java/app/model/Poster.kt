/*
 * Holds one poster's summary fields from JSON and lets it pass between Android components as a
 * Parcelable. writeToParcel writes the seven constructor values in declaration order, and CREATOR
 * reads them back in that same order. Adding or reordering a field therefore needs matching
 * changes in both places.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Poster(
    @SerializedName("id")
    val id: Int,
    @SerializedName("cat_id")
    private val catId: Int,
    @SerializedName("post_thumb")
    val postThumb: String?,
    @SerializedName("back_image")
    private val backImage: String?,
    @SerializedName("back_color")
    private val backColor: String?,
    @SerializedName("ratio")
    val ratio: String?,
    @SerializedName("paid")
    val paid: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Values are written by position with no tags, so this order must match the reads in
            // createFromParcel exactly.
            writeInt(id)
            writeInt(catId)
            writeString(postThumb)
            writeString(backImage)
            writeString(backColor)
            writeString(ratio)
            writeInt(paid)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Poster> = object : Parcelable.Creator<Poster> {
            override fun createFromParcel(parcel: Parcel) = Poster(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )

            // Used by the framework to build typed arrays; every slot starts null.
            override fun newArray(size: Int) = arrayOfNulls<Poster>(size)
        }
    }

}
