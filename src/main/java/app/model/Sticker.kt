/*
 * Sticker entry mapped from JSON by Gson and parcelled for passing between Android components.
 * Every field is nullable, so the no-argument constructor can build an empty one. Nullable Ints go
 * into the parcel as a presence flag then the value, and strings are written as they are.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Sticker(

    @SerializedName("id")
    val id: Int?,

    @SerializedName("st_image")
    val stImage: String?,

    @SerializedName("st_thumb")
    val stThumb: String?,

    @SerializedName("cat_id")
    private val catId: Int?,

    @SerializedName("app_id")
    private val appId: String?

) : Parcelable {

    constructor() : this(null, null, null, null, null)

    override fun describeContents()=0

    override fun toString(): String {
        return "StickerListC(id=$id,st_image=$stImage)"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Sticker> = StickerCreator()
    }
    class StickerCreator : Parcelable.Creator<Sticker> {
        /**
         * Relies on Kotlin evaluating arguments left to right, which reads fields in the same
         * order writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel): Sticker {
            // Each nullable Int is preceded by a presence flag (0 = null)
            val sticker = Sticker(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
            return sticker
        }

        override fun newArray(size: Int): Array<Sticker?> {
            return arrayOfNulls(size)
        }
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, id 7 writes 1 then 7, while a null id writes a single 0, so the reader must
        // check the flag before reading a value.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(stImage)
        dest.writeString(stThumb)
        if (catId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(catId)
        }
        dest.writeString(appId)
    }
}
