/*
 * Wraps a list of PosterCo items and a status code, parcelled as an element count, then each
 * element in turn, then the status; the reader follows the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PosterInfo(
    @SerializedName("data")
    val data: ArrayList<PosterCo>,
    @SerializedName("status")
    private val status: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PosterInfo{data=$data, status=$status}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many PosterCo records come before
        // the status int.
        dest.writeInt(data.size)
        data.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PosterInfo> = object : Parcelable.Creator<PosterInfo> {
            override fun createFromParcel(parcel: Parcel): PosterInfo {
                val size = parcel.readInt()
                val posterCoArrayList = ArrayList<PosterCo>()
                // A size of 0 yields an empty list, and the next int read is the status.
                for (i in 0 until size)
                    posterCoArrayList.add(PosterCo.CREATOR.createFromParcel(parcel))
                val status = parcel.readInt()
                return PosterInfo(posterCoArrayList, status)
            }

            override fun newArray(size: Int): Array<PosterInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
