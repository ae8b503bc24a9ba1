/*
 * Sticker category mapped from JSON by Gson, holding a name and its list of Stickers, and
 * parcelled for passing between Android components. The parcel layout is id, catName, image,
 * appId, the list size, then each Sticker. Each Sticker is written by its own writeToParcel and
 * read back through Sticker.CREATOR in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class StickerCategory(

    @SerializedName("id")
    private val id: Int,

    @SerializedName("cat_name")
    val catName: String,

    @SerializedName("image")
    private val image: String?,

    @SerializedName("app_id")
    private val appId: String?,

    @SerializedName("sticker_list")
    val stickerList: ArrayList<Sticker>

):Parcelable {

    override fun describeContents()=0

    override fun toString(): String {
        return "StickerListB(id=$id, catName=$catName, image=$image, appId=$appId, stickerList=$stickerList)"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<StickerCategory> = StickerCategoryCreator()
    }

    class StickerCategoryCreator : Parcelable.Creator<StickerCategory> {

        override fun createFromParcel(parcel: Parcel): StickerCategory {
            val id = parcel.readInt()
            val catName = parcel.readString()
            val image = parcel.readString()
            val appId = parcel.readString()
            val size = parcel.readInt()
            // Pre-sizes the list with the written count; for example, a size of 3 makes the loop
            // read three Stickers back to back from the same parcel.
            var tempStickerList = ArrayList<Sticker>(size)
            for (i in 0 until size) {
                tempStickerList.add(Sticker.CREATOR.createFromParcel(parcel))
            }
            // catName!! throws if a null name was read; image and appId may stay null.
            return StickerCategory(
                id,
                catName!!,
                image,
                appId,
                tempStickerList
            )
        }

        override fun newArray(size: Int): Array<StickerCategory?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(catName)
        dest.writeString(image)
        dest.writeString(appId)
        dest.writeInt(stickerList.size)
        for (sd in stickerList) {
            sd.writeToParcel(dest, flags)
        }

    }
}
