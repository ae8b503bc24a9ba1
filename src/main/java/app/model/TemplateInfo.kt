/*
 * Holds a template's overlay settings, lists of TextInfo and ElementInfo, names, paths, size and
 * orientation, and parcels them for passing between Android components. Every constructor
 * parameter has a default, so the no-argument constructor builds an all-default instance. The two
 * lists are stored in the parcel as Gson JSON strings, one per entry, while every other field is
 * written directly. TemplateInfoCreator must read the fields in exactly the order writeToParcel
 * writes them.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import sticker.ElementInfo
import sticker.TextInfo

data class TemplateInfo(
    var overlayBlur: Int = 0, var overlayOpacity: Int = 0,
    var textInfoList: ArrayList<TextInfo>? = null,
    var elementInfoList: ArrayList<ElementInfo>? = null,
    var frameName: String? = null,
    var overlayName: String = "",
    var profileType: String? = null,
    var ratio: String? = null,
    var seekValue: String? = null,
    var tempColor: String = "",
    var templateId: Int =0,
    var pId: Int =0,
    var tempPath: String = "",
    var thumbUri: String? = null,
    var type: String? = null,
    var width: Int =0,
    var height: Int =0,
    var tempPath1: String = "",
    val isLandscape: Boolean = false,
    var saveImage: String = ""
) : Parcelable {
    /**
     * this(0) passes overlayBlur = 0 and lets every other parameter take its default.
     */
    constructor() : this(0)

    override fun describeContents()=0

    override fun toString(): String {
        return "TemplateInfo(oVERLAY_BLUR=$overlayBlur, oVERLAY_OPACITY=$overlayOpacity, " +
                "textInfoArrayList=$textInfoList, elementInfoArrayList=$elementInfoList, " +
                "fRAME_NAME=$frameName, oVERLAY_NAME=$overlayName, pROFILE_TYPE=$profileType, " +
                "rATIO=$ratio, sEEK_VALUE=$seekValue, tEMPCOLOR=$tempColor, tEMPLATE_ID=$templateId, " +
                "P_ID=$pId, tEMP_PATH=$tempPath, tHUMB_URI=$thumbUri, tYPE=$type, width=$width, " +
                "height=$height, tEMP_PATH_1=$tempPath1, isLandscap=$isLandscape, saveImage=$saveImage)"
    }

    /**
     * The layout is blur, opacity, two flagged lists, six strings, templateId, pId, three strings,
     * width, height, tempPath1, landscape as 1 or 0, then saveImage.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(overlayBlur)
        dest.writeInt(overlayOpacity)
        // A list is written as 0 for null, or 1, its size, then each entry as a Gson JSON string.
        // An empty list writes 1,0 and comes back empty rather than null.
        if (textInfoList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // !! is needed because textInfoList is a var property, so no smart cast applies; a new
            // Gson instance is made for each entry.
            dest.writeInt(textInfoList!!.size)
            for (model in textInfoList!!) {
                dest.writeString(Gson().toJson(model))
            }
        }
        if (elementInfoList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(elementInfoList!!.size)
            for (elementInfo in elementInfoList!!) {
                dest.writeString(Gson().toJson(elementInfo))
            }
        }
        dest.writeString(frameName)
        dest.writeString(overlayName)
        dest.writeString(profileType)
        dest.writeString(ratio)
        dest.writeString(seekValue)
        dest.writeString(tempColor)
        dest.writeInt(templateId)
        dest.writeInt(pId)
        dest.writeString(tempPath)
        dest.writeString(thumbUri)
        dest.writeString(type)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(tempPath1)
        // The Boolean is stored as an Int, and the reader treats any nonzero value as true.
        dest.writeInt(if (isLandscape) 1 else 0)
        dest.writeString(saveImage)
    }

     class TemplateInfoCreator: Parcelable.Creator<TemplateInfo> {
        override fun createFromParcel(parcel: Parcel): TemplateInfo {
            val overlayBlur = parcel.readInt()
            val overlayOpacity = parcel.readInt()
            // Each list is preceded by a presence flag (0 = null)
            var textInfoList: ArrayList<TextInfo>? = null
            // Reads the flag, then the size; for example, flag 1 and size 2 read two JSON strings
            // and parse each one with Gson into a TextInfo.
            if (parcel.readInt() != 0) {
                val sizeTiList: Int = parcel.readInt()
                textInfoList = ArrayList(sizeTiList)
                for (i in 0 until sizeTiList) {
                    textInfoList.add(Gson().fromJson(parcel.readString(), TextInfo::class.java))
                }
            }
            var elementInfoList: ArrayList<ElementInfo>? = null
            // Same layout as the text list, parsed into ElementInfo.
            if (parcel.readInt() != 0) {
                val sizeLeList: Int = parcel.readInt()
                elementInfoList = ArrayList(sizeLeList)
                for (i in 0 until sizeLeList) {
                    elementInfoList.add(Gson().fromJson(parcel.readString(), ElementInfo::class.java))
                }
            }
            val frameName = parcel.readString()
            val overlayName = parcel.readString()
            val profileType = parcel.readString()
            val ratio = parcel.readString()
            val seekValue = parcel.readString()
            val tempColor = parcel.readString()
            val templateId = parcel.readInt()
            val pId = parcel.readInt()
            val tempPath = parcel.readString()
            val thumbUri = parcel.readString()
            val type = parcel.readString()
            val width = parcel.readInt()
            val height = parcel.readInt()
            val tempPath1 = parcel.readString()
            val isLandscape = parcel.readInt() != 0
            val saveImage = parcel.readString()
            // The !! calls throw if overlayName, tempColor, tempPath, tempPath1 or saveImage were
            // read as null; the arguments are positional, so their order must match the
            // constructor's.
            return TemplateInfo(
                overlayBlur, overlayOpacity, textInfoList, elementInfoList,
                frameName, overlayName!!, profileType, ratio, seekValue,
                tempColor!!, templateId, pId,
                tempPath!!, thumbUri, type, width, height,
                tempPath1!!, isLandscape, saveImage!!
            )
        }

        override fun newArray(size: Int): Array<TemplateInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateInfo> = TemplateInfoCreator()
    }
}
