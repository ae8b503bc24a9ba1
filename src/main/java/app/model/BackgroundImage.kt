/*
 * Holds one background image record that Gson fills from the keys id, image, small, medium, large,
 * cat_id and app_id, and lets it travel between Android components as a Parcelable. writeToParcel
 * writes the seven fields in declaration order: an int, four strings, an int, then a string. The
 * Parcel constructor reads them back in that same order, so a change on one side must be matched
 * on the other. CREATOR is what Android calls to rebuild instances and arrays.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BackgroundImage(@SerializedName("id") private var id: Int, @SerializedName("image") var image: String,
                           @SerializedName("small") private var small: String,
                           @SerializedName("medium") var medium: String,
                           @SerializedName("large") private var large: String,
                           @SerializedName("cat_id") private var catId: Int,
                           @SerializedName("app_id") private var appId: String) : Parcelable {

    /**
     * Reads the fields positionally. The `!!` turns a null string in the parcel into an exception
     * instead of a null stored in a non-null property.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(image)
        parcel.writeString(small)
        parcel.writeString(medium)
        parcel.writeString(large)
        parcel.writeInt(catId)
        parcel.writeString(appId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BackgroundImage> {
            override fun createFromParcel(parcel: Parcel): BackgroundImage {
                return BackgroundImage(parcel)
            }

            override fun newArray(size: Int): Array<BackgroundImage?> {
                return arrayOfNulls(size)
            }
        }
    }

}
