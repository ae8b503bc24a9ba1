/*
 * Describes one template page that Gson parses from JSON and that Android passes between
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle fields in the
 * same order: pageNo, ratio, tempId, the TemplateInfo list, then thumbUrl. The list is written as
 * a presence flag, then its size, then a flag before each entry, so a null list and null entries
 * both come back as they were.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemplateItem(
    @SerializedName("pageNo")
    var pageNo: Int = 0,
    @SerializedName("ratio")
    var ratio: String = "",
    @SerializedName("tempID")
    var tempId: Int = 0,
    @SerializedName("TemplateInfo")
    var data: ArrayList<TemplateInfo?>? = null,
    @SerializedName("thumbUrl")
    var thumbUrl: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        kotlin.run {
            // A 0 flag means the list was null when written; otherwise the next int is the element
            // count.
            if (parcel.readInt() != 0) {
                val t = arrayOfNulls<TemplateInfo>(parcel.readInt())
                val temp = java.util.ArrayList<TemplateInfo?>(t.size)
                for (j in t.indices) {
                    // Each element has its own flag; 1 means TemplateInfo.CREATOR reads that
                    // element's fields from the bytes that follow.
                    t[j] = if (parcel.readInt() != 0) TemplateInfo.CREATOR.createFromParcel(parcel) else null
                    temp.add(t[j])
                }
                temp
            } else {
                null
            }
        },
        parcel.readString()!!
    )


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(pageNo)
        out.writeString(ratio)
        out.writeInt(tempId)
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Example: the list [a, null] is written as 1, 2, then 1 followed by a's fields, then
            // 0.
            val t = data!!.toTypedArray()
            out.writeInt(t.size)
            for (TemplateInfo in t) {
                if (TemplateInfo == null) {
                    out.writeInt(0)
                } else {
                    out.writeInt(1)
                    TemplateInfo.writeToParcel(out, flags)
                }
            }
        }
        out.writeString(thumbUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "TemplateResources(pageNo=$pageNo, ratio=$ratio, tempID=$tempId, data=$data, thumbUrl=$thumbUrl)"
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateItem> = TemplateResourcesCreator()
    }

    class TemplateResourcesCreator :  Parcelable.Creator<TemplateItem> {
        override fun createFromParcel(parcel: Parcel): TemplateItem {
            // Delegates to the Parcel constructor, so reading stays in the same field order as
            // writeToParcel.
            return TemplateItem(parcel)
        }

        override fun newArray(size: Int): Array<TemplateItem?> {
            return arrayOfNulls(size)
        }

    }
}
