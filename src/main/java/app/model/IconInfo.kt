/*
 * Carries an empty state's three resource ids across screens as a Parcelable of three ints.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The picture and the two texts of an empty state, passed between screens as "emptyState".
 */
data class IconInfo(
    val iconResId: Int,
    val titleResId: Int,
    val descriptionResId: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel, because a parcel keeps
        // values by position only.
        dest.writeInt(iconResId)
        dest.writeInt(titleResId)
        dest.writeInt(descriptionResId)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where the platform looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IconInfo> = object : Parcelable.Creator<IconInfo> {
            override fun createFromParcel(parcel: Parcel): IconInfo =
                IconInfo(parcel.readInt(), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<IconInfo?> = arrayOfNulls(size)
        }
    }
}
