package app.fragment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sticker.DrawableSticker

/**
 * Downloads an image from a URI and saves it as a timestamped PNG under the app's external "cat/"
 * folder. It then adds the image to the editor fragment's sticker view as a link sticker. The
 * download and file write run on the caller's thread. The panel changes run on Main, the sticker
 * is decoded on Default, and it is added back on Main.
 */
suspend fun saveLinkSticker(context: Context, uri: Uri, fragment: BrochureEditorFragment) {

    // get() blocks until Glide finishes, so the caller must not be on the main thread.
    // SIZE_ORIGINAL keeps the source dimensions.
    var bitmap = Glide
        .with(context)
        .asBitmap()
        .load(uri)
        .submit(
            Target.SIZE_ORIGINAL,
            Target.SIZE_ORIGINAL
        ).get()
    val sourceDir = File(context.getExternalFilesDir(null), "cat/")

    if (!sourceDir.exists()) {
        // mkdir creates only this last folder, not missing parents.
        sourceDir.mkdir()
    }
    val fileName: String = "Photo_" + System.currentTimeMillis() + ".png"
    val file = File(sourceDir, fileName)
    var fo: FileOutputStream
    if (!file.exists()) {
        file.createNewFile()
    }
    val stream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value 0 is ignored.
    bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream)

    val byteArray: ByteArray = stream.toByteArray()

    fo = FileOutputStream(file)
    fo.write(byteArray)
    fo.flush()
    fo.close()

    withContext(Dispatchers.Main) {
        val absolutePath: String? = file.absolutePath
        // Without a context nothing more happens, but the saved file stays on disk.
        fragment.context?.let { context ->
            if ((fragment.parentActivity as CreateBrochureActivity).layStkrMain.visibility == View.INVISIBLE) {

                (fragment.parentActivity as CreateBrochureActivity).layStkrMain.visibility =
                    View.VISIBLE
                (fragment.parentActivity as CreateBrochureActivity).layStMain.visibility =
                    View.VISIBLE
                (fragment.parentActivity as CreateBrochureActivity).stickerLayoutTab.visibility = View.GONE

            }
            fragment.stickerView.resetSelection()
            fragment.stickerView.invalidate()
            (fragment.parentActivity as CreateBrochureActivity).refreshUi()
            var sticker: DrawableSticker? = null

            // The sticker is built from the saved file off the main thread
            if (absolutePath != null) {
                // Decoding the saved file runs on Default in the fragment's lifecycleScope, so it
                // is cancelled if the fragment is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.Default) {
                    sticker = DrawableSticker(
                        BitmapDrawable(context.resources, BitmapFactory.decodeFile(absolutePath))
                    )

                    // Marks the sticker as a link image that is neither background nor mask.
                    sticker?.setIsLinkImage(true)

                    sticker?.setIsBg(false)
                    sticker?.setIsMask(false)

                    withContext(Dispatchers.Main) {
                        // The sticker view is changed only on the main thread.
                        sticker?.let { it1 -> fragment.stickerView.addSticker(it1) }
                    }
                }
            }
        }
    }
}
