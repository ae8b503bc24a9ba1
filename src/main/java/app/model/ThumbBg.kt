/*
 * Holds one background category parsed by Gson together with its nested BackgroundImage list, and
 * implements Parcelable by writing the list as a count followed by each item. The private Parcel
 * constructor reads back the four scalars and then that count to rebuild the list, so its order
 * must match writeToParcel exactly.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ThumbBg(
    @SerializedName("id") private val id: Int,
    @SerializedName("cat_name") val catName: String,
    @SerializedName("image") private val image: String,
    @SerializedName("app_id") private val appId: String,
    @SerializedName("background_list") val backgroundList: ArrayList<BackgroundImage>
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { count ->
            ArrayList<BackgroundImage>(count).apply {
                // Reads count items in turn through BackgroundImage.CREATOR, each consuming its
                // own fields from the same parcel; a count of 0 gives an empty list.
                repeat(count) {
                    add(BackgroundImage.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThumbBg) return false

        if (id != other.id) return false
        if (catName != other.catName) return false
        if (image != other.image) return false
        if (appId != other.appId) return false
        if (backgroundList != other.backgroundList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + catName.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + appId.hashCode()
        result = 31 * result + backgroundList.hashCode()
        return result
    }

    override fun toString(): String {
        return "ThumbBG(id=$id, catName=$catName, image=$image, appId=$appId, backgroundList=$backgroundList)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(catName)
        parcel.writeString(image)
        parcel.writeString(appId)
        // The size goes first so the reader knows how many items follow; for example, a list of 3
        // writes 3 and then three item records.
        parcel.writeInt(backgroundList.size)
        backgroundList.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR for the Parcelable contract, and it delegates to the private Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<ThumbBg> {
        override fun createFromParcel(parcel: Parcel): ThumbBg {
            return ThumbBg(parcel)
        }

        override fun newArray(size: Int): Array<ThumbBg?> {
            return arrayOfNulls(size)
        }
    }
}
