/*
 * Makes a 720 by 720 image of one colour for ImageActivity and passes it to ImageFromColorCropTask
 * on the main thread. The bitmap is written to tempcolor.png in a bg folder under the app's files
 * directory. The same name is reused, so each call overwrites the last one.
 */
package app.listeners

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import com.evroza.brochermaker.activity.ui.ImageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ImageFromColorCoroutine(private val color: Int, private val activity: ImageActivity) {

    suspend fun run() {
        val bitmap = Bitmap.createBitmap(720, 720, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(color)

        var imageUri: Uri? = null
        val cacheDir = File(activity.filesDir, "/bg/")
        val imageFile = File(cacheDir, "tempcolor.png")

        // mkdirs creates the bg folder on first use so that the FileOutputStream can open.
        if (!cacheDir.exists()) cacheDir.mkdirs()

        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(imageFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.close()
            // Left null when writing fails, in which case the crop task opens nothing.
            imageUri = Uri.fromFile(imageFile)
        } catch (ex: IOException) {
            outputStream?.let {
                try {
                    it.close()
                } catch (ioEx: IOException) {
                    ioEx.printStackTrace()
                }
            }
        }

        // The crop screen is opened on the main thread
        withContext(Dispatchers.Main) {
            val cropTask = ImageFromColorCropTask(activity, imageUri)
            cropTask.run()
        }
    }
}
