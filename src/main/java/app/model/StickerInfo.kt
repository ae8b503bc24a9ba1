/*
 * Describes one sticker placed on a poster: its image, position, size, rotation, an extra field
 * and its order, all kept as strings, plus a lock value and the ids. The parcel layout is two ints
 * (id, posterId), eight strings in declaration order, and then stickerLock as an int. The Parcel
 * constructor reads the same sequence positionally, so inserting, removing or reordering a field
 * in writeToParcel requires the same change there. CREATOR rebuilds instances for Android.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StickerInfo(@SerializedName("id") private var id: Int,
                       @SerializedName("poster_id") private var posterId: Int,
                       @SerializedName("st_image") var stImage: String,
                       @SerializedName("st_x_pos") var stXPos: String,
                       @SerializedName("st_y_pos") var stYPos: String,
                       @SerializedName("st_width") var stWidth: String,
                       @SerializedName("st_height") var stHeight: String,
                       @SerializedName("st_rotation") var stRotation: String,
                       @SerializedName("st_field2") var stField2: String,
                       @SerializedName("st_order") var stOrder: String,
                       @SerializedName("lock") var stickerLock: Int) : Parcelable {

    /**
     * The arguments follow the constructor's parameter order. The two leading ints map to id and
     * posterId, and the trailing int maps to stickerLock.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(posterId)
        parcel.writeString(stImage)
        parcel.writeString(stXPos)
        parcel.writeString(stYPos)
        parcel.writeString(stWidth)
        parcel.writeString(stHeight)
        parcel.writeString(stRotation)
        parcel.writeString(stField2)
        parcel.writeString(stOrder)
        // The lock value is the last int in the layout. It pairs with the final readInt in the
        // Parcel constructor.
        parcel.writeInt(stickerLock)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StickerInfo> {
            override fun createFromParcel(parcel: Parcel): StickerInfo {
                return StickerInfo(parcel)
            }

            override fun newArray(size: Int): Array<StickerInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
