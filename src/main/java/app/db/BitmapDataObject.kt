/*
 * Stores a Bitmap in a Serializable object by marking the field transient and writing the PNG
 * bytes itself. It does this through private writeObject and readObject hooks, which Java
 * serialization calls by reflection.
 */
package app.db

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * A bitmap that can be written to and read from a file with Java serialization; it is stored as
 * PNG bytes after their length.
 */
class BitmapDataObject(@Transient var bitmap: Bitmap? = null) : Serializable {

    private fun writeObject(out: ObjectOutputStream) {
        val bytes = ByteArrayOutputStream().also {
            // A null bitmap writes length 0; reading that back decodes nothing, so bitmap stays
            // null.
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        out.writeInt(bytes.size)
        out.write(bytes)
    }

    private fun readObject(input: ObjectInputStream) {
        val bytes = ByteArray(input.readInt())
        input.readFully(bytes)
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
