/*
 * Holds one course name, read by Gson from the name key and made Parcelable so it travels as a
 * single string in a Parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CourseItem (
    @SerializedName("name")
    val name: String = ""
): Parcelable
{

    override fun describeContents(): Int {
        return 0
    }



    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    override fun toString(): String {
        return "TermData(name=$name)"
    }

    class TermDataCreator : Parcelable.Creator<CourseItem> {
        override fun createFromParcel(parcel: Parcel): CourseItem {
            // Reads back the one string that writeToParcel wrote; the !! throws if a null string
            // was read.
            return CourseItem(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CourseItem?> {
            return arrayOfNulls(size)
        }

    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourseItem> = TermDataCreator()
    }


}
