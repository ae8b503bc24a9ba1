/*
 * Holds a full poster layout: background, colour, ratio and lists of sticker and text items, made
 * Parcelable for passing between Android components. writeToParcel writes six scalar fields, then
 * each list as a count followed by every element written by its own writeToParcel.
 * createFromParcel reads back in exactly that order through StickerInfo.CREATOR and
 * TextInfo.CREATOR. The element classes must write and read symmetrically, or every later field is
 * misread.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PosterCo(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("cat_id")
    private val catId: Int,
    @SerializedName("post_thumb")
    private val postThumb: String,
    @SerializedName("back_image")
    val backImage: String,
    @SerializedName("back_color")
    val backColor: String,
    @SerializedName("ratio")
    val ratio: String,
    @SerializedName("sticker_info")
    val stickerInfo: ArrayList<StickerInfo>,
    @SerializedName("text_info")
    val textInfo: ArrayList<TextInfo>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(catId)
        parcel.writeString(postThumb)
        parcel.writeString(backImage)
        parcel.writeString(backColor)
        parcel.writeString(ratio)
        // The count tells the reader how many elements to consume, e.g. two stickers are read
        // before the text count.
        parcel.writeInt(stickerInfo.size)
        stickerInfo.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(textInfo.size)
        textInfo.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PosterCo> = object : Parcelable.Creator<PosterCo> {
            override fun createFromParcel(parcel: Parcel): PosterCo {
                val id = parcel.readInt()
                val catId = parcel.readInt()
                val postThumb = parcel.readString()
                val backImage = parcel.readString()
                val backColor = parcel.readString()
                val ratio = parcel.readString()
                var size = parcel.readInt()

                val listStickers = ArrayList<StickerInfo>()
                // Post-decrement runs the body exactly size times: for size 2 the checks are 2>0
                // and 1>0, then 0 fails; a zero or negative count adds nothing.
                while (size-- > 0) {
                    listStickers.add(StickerInfo.CREATOR.createFromParcel(parcel))
                }
                size = parcel.readInt()
                val listText = ArrayList<TextInfo>()
                while (size-- > 0) {
                    listText.add(TextInfo.CREATOR.createFromParcel(parcel))
                }

                // The !! asserts that the four strings were non-null; a null string in the parcel
                // throws NullPointerException here.
                return PosterCo(
                    id, catId, postThumb!!, backImage!!, backColor!!, ratio!!,
                    listStickers, listText
                )


            }

            override fun newArray(size: Int): Array<PosterCo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
