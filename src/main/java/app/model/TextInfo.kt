/*
 * Carries the content, layout and styling of one text element as parsed by Gson, and implements
 * Parcelable so it can travel in an Android Bundle or Intent. The CREATOR companion rebuilds an
 * instance through the private Parcel constructor, which reads values in exactly the order
 * writeToParcel writes them. Most measures, such as position, size, alpha, rotation and spacing,
 * are kept as strings, while alignment, caps, lock and text size are numbers.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TextInfo(
    @SerializedName("id") private var id: Int,
    @SerializedName("poster_id") private var posterId: Int,
    @SerializedName("text") val text: String,
    @SerializedName("font_family") val fontFamily: String,
    @SerializedName("txt_color") val txtColor: String,
    @SerializedName("txt_alpha") val txtAlpha: String,
    @SerializedName("txt_x_pos") val txtXPos: String,
    @SerializedName("txt_y_pos") val txtYPos: String,
    @SerializedName("txt_width") val txtWidth: String,
    @SerializedName("txt_height") val txtHeight: String,
    @SerializedName("txt_align") val txtAlign: Int,
    @SerializedName("txt_caps") val txtCaps: Int,
    @SerializedName("txt_order") val txtOrder: String,
    @SerializedName("txt_rotation") val txtRotation: String,
    @SerializedName("text_size") val txtSize: Float,
    @SerializedName("letter_spacing") val txtLetterSpacing: String,
    @SerializedName("line_spacing") val txtLineSpacing: String,
    @SerializedName("line_step") private var txtLineMultiplier: String,
    @SerializedName("lock") val textLock: Int
) : Parcelable {
    /**
     * Reads the 19 values in the same sequence and with the same types that writeToParcel writes
     * them, so reordering or retyping either side shifts every later read. Each readString is
     * asserted non-null with !!, so a parcel holding a null string throws NullPointerException.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readFloat(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    /**
     * Writes in constructor-parameter order: two ints, eight strings, two ints, two strings, one
     * float, three strings, then the lock int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(posterId)
        parcel.writeString(text)
        parcel.writeString(fontFamily)
        parcel.writeString(txtColor)
        parcel.writeString(txtAlpha)
        parcel.writeString(txtXPos)
        parcel.writeString(txtYPos)
        parcel.writeString(txtWidth)
        parcel.writeString(txtHeight)
        parcel.writeInt(txtAlign)
        parcel.writeInt(txtCaps)
        parcel.writeString(txtOrder)
        parcel.writeString(txtRotation)
        parcel.writeFloat(txtSize)
        parcel.writeString(txtLetterSpacing)
        parcel.writeString(txtLineSpacing)
        parcel.writeString(txtLineMultiplier)
        parcel.writeInt(textLock)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextInfo) return false

        if (id != other.id) return false
        if (posterId != other.posterId) return false
        if (text != other.text) return false
        if (fontFamily != other.fontFamily) return false
        if (txtColor != other.txtColor) return false
        if (txtAlpha != other.txtAlpha) return false
        if (txtXPos != other.txtXPos) return false
        if (txtYPos != other.txtYPos) return false
        if (txtWidth != other.txtWidth) return false
        if (txtHeight != other.txtHeight) return false
        if (txtAlign != other.txtAlign) return false
        if (txtCaps != other.txtCaps) return false
        if (txtOrder != other.txtOrder) return false
        if (txtRotation != other.txtRotation) return false
        // Uses compareTo rather than != for the Float, so NaN equals NaN and 0.0f differs from
        // -0.0f, which keeps equals consistent with Float.hashCode.
        if (txtSize.compareTo(other.txtSize) != 0) return false
        if (txtLetterSpacing != other.txtLetterSpacing) return false
        if (txtLineSpacing != other.txtLineSpacing) return false
        if (txtLineMultiplier != other.txtLineMultiplier) return false
        if (textLock != other.textLock) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the raw id and folds in each field with multiplier 31 in declaration order,
        // and Int overflow simply wraps. For id 1 and posterId 2 the first two steps give 1, then
        // 31*1+2 = 33.
        var result = id
        result = 31 * result + posterId
        result = 31 * result + text.hashCode()
        result = 31 * result + fontFamily.hashCode()
        result = 31 * result + txtColor.hashCode()
        result = 31 * result + txtAlpha.hashCode()
        result = 31 * result + txtXPos.hashCode()
        result = 31 * result + txtYPos.hashCode()
        result = 31 * result + txtWidth.hashCode()
        result = 31 * result + txtHeight.hashCode()
        result = 31 * result + txtAlign
        result = 31 * result + txtCaps
        result = 31 * result + txtOrder.hashCode()
        result = 31 * result + txtRotation.hashCode()
        result = 31 * result + txtSize.hashCode()
        result = 31 * result + txtLetterSpacing.hashCode()
        result = 31 * result + txtLineSpacing.hashCode()
        result = 31 * result + txtLineMultiplier.hashCode()
        result = 31 * result + textLock
        return result
    }

    override fun toString(): String {
        return "Text_info(id=$id, posterId=$posterId, text=$text, fontFamily=$fontFamily, txtColor=$txtColor, txtAlpha=$txtAlpha, txtXPos=$txtXPos, txtYPos=$txtYPos, txtWidth=$txtWidth, txtHeight=$txtHeight, txtAlign=$txtAlign, txtCaps=$txtCaps, txtOrder=$txtOrder, txtRotation=$txtRotation, txtSize=$txtSize, txtLetterSpacing=$txtLetterSpacing, txtLineSpacing=$txtLineSpacing, txtLineMultiplier=$txtLineMultiplier, textLock=$textLock)"
    }

    /**
     * Named CREATOR because the Android Parcelable contract looks for a static field of that name,
     * and Kotlin exposes this named companion object as that field.
     */
    companion object CREATOR : Parcelable.Creator<TextInfo> {
        override fun createFromParcel(parcel: Parcel): TextInfo {
            return TextInfo(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<TextInfo?> {
            return arrayOfNulls(size)
        }
    }
}
