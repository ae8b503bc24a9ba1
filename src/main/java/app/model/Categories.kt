/*
 * Holds one category record from Gson, made of an id, a type, a name, an image and its list of
 * Poster items, and makes it Parcelable. The parcel layout is id, catName, image, the poster
 * count, each Poster written by its own writeToParcel, and finally type. The Parcel constructor
 * rebuilds the posters through Poster.CREATOR, so Poster's own layout must stay stable for this
 * one to decode.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Categories(@SerializedName("id") private var id: Int, @SerializedName("type") var type: Int,
                      @SerializedName("cat_name") var catName: String,
                      @SerializedName("image") private var image: String,
                      @SerializedName("poster") var poster: ArrayList<Poster>) : Parcelable {

    // Named arguments are evaluated in the written order, matching the order used by writeToParcel
    constructor(parcel: Parcel) : this(
            id = parcel.readInt(),
            catName = parcel.readString()!!,
            image = parcel.readString()!!,
            poster = mutableListOf<Poster>().apply {
                // The count written before the posters tells how many records to read. For
                // example, a count of 2 reads two Poster records, and the next int is then type.
                val size = parcel.readInt()
                for (index in 0 until size) {
                    add(Poster.CREATOR.createFromParcel(parcel))
                }
            } as ArrayList<Poster>,
            type = parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(catName)
        parcel.writeString(image)
        parcel.writeInt(poster.size)
        poster.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Shows only id, catName and image. Type and the poster list are left out of this text.
     */
    override fun toString(): String {
        return "Categories{" +
                "id=" + id +
                ", catName='" + catName + '\''.toString() +
                ", image='" + image + '\''.toString() +
                '}'.toString()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Categories> {
            override fun createFromParcel(parcel: Parcel): Categories {
                return Categories(parcel)
            }

            override fun newArray(size: Int): Array<Categories?> {
                return arrayOfNulls(size)
            }
        }
    }

}
