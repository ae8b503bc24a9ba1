/*
 * Holds a cover's pixel size, name and image, mapped from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and CoverModelCreator must agree on the field order
 * name, image, width, height, which differs from the constructor's order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CoverModel(

    @SerializedName("width")
     val width: Int,

    @SerializedName("height")
     val height: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("image")
    val image: String

) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoverModel) return false
        if (name != other.name) return false
        if (image != other.image) return false
        if (width != other.width) return false
        return height == other.height
    }

    override fun hashCode(): Int {
        // Combines the fields in the order equals compares them, so equal covers hash alike; Int
        // overflow just wraps around.
        return ((name.hashCode() * 31 + image.hashCode()) * 31 + width) * 31 + height
    }

    override fun toString(): String {
        return "CoverModel(name=$name, image=$image, width=$width, height=$height)"
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CoverModel> = CoverModelCreator()
    }
    class CoverModelCreator : Parcelable.Creator<CoverModel> {
        override fun createFromParcel(parcel: Parcel): CoverModel {
            val name = parcel.readString()
            val image = parcel.readString()
            val width = parcel.readInt()
            val height = parcel.readInt()
            // The constructor takes width first although the parcel holds it third; !! throws if a
            // string came back null.
            return CoverModel(width, height, name!!, image!!)
        }

        override fun newArray(size: Int): Array<CoverModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(image)
        dest.writeInt(width)
        dest.writeInt(height)
    }
}
