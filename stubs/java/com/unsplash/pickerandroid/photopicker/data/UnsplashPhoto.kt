package com.unsplash.pickerandroid.photopicker.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Stand-in for the Unsplash photo picker library (no registry serves it): a picked photo as the
 * picker returns it in its "EXTRA_PHOTOS" result, with the addresses of its sizes.
 */
class UnsplashPhoto(val id: String?, val urls: UnsplashUrls?) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Only id and urls are written and read back, whereas the library's photo also carries further
     * fields such as its width, height, colour, likes, description, links and user.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(urls, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashPhoto> = object : Parcelable.Creator<UnsplashPhoto> {
            override fun createFromParcel(parcel: Parcel): UnsplashPhoto = UnsplashPhoto(
                parcel.readString(),
                parcel.readParcelable(UnsplashUrls::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<UnsplashPhoto?> = arrayOfNulls(size)
        }
    }
}

/** The addresses of one photo's sizes. */
class UnsplashUrls(
    val raw: String?,
    val full: String?,
    val regular: String?,
    val small: String?,
    val thumb: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(raw)
        dest.writeString(full)
        dest.writeString(regular)
        dest.writeString(small)
        dest.writeString(thumb)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashUrls> = object : Parcelable.Creator<UnsplashUrls> {
            override fun createFromParcel(parcel: Parcel): UnsplashUrls = UnsplashUrls(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int): Array<UnsplashUrls?> = arrayOfNulls(size)
        }
    }
}
