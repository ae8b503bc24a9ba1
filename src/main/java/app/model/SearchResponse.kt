/*
 * Wraps a search result, an optional status plus a list of Poster items under "data", and makes it
 * Parcelable. The status is written behind a presence flag so that null survives the trip,
 * followed by a poster count and the posters themselves.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SearchResponse(@SerializedName("status") private var status: Int?,
                          @SerializedName("data") var poster: ArrayList<Poster>) : Parcelable {
    /**
     * The flag is read first. A 0 yields a null status, and any other value makes the next int the
     * status. For example, the ints 1 and 200 give status 200, while a single 0 gives null and the
     * next int is the poster count.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            arrayListOf<Poster>().apply {
                val size = parcel.readInt()
                for (index in 0 until size) {
                    add(Poster.CREATOR.createFromParcel(parcel))
                }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether the status value follows
        val status = this.status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        // The count comes before the poster records so the constructor knows how many Poster
        // records to read back.
        parcel.writeInt(poster.size)
        poster.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResponse> {
            override fun createFromParcel(parcel: Parcel): SearchResponse {
                return SearchResponse(parcel)
            }

            override fun newArray(size: Int): Array<SearchResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
