/*
 * Finds the app's saved images in two ways. One lists a fixed DCIM subfolder as File entries. The
 * other queries MediaStore for images in that folder and returns content URIs.
 */
package app.flyer

import android.app.Application
import android.content.ContentUris
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import app.model.SaveData
import java.io.File

class SaveImageViewModel(private val application: Application) : ViewModel() {

    fun listLocalImageFiles(): ArrayList<SaveData> {
        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
                    + File.separator + "BrochureMakerAp"
        )
        val listData = arrayListOf<SaveData>()
        // If the folder is missing or is not a directory, the result is an empty list.
        if (folder.isDirectory) {
            // listFiles can return null, and the safe calls then leave the list empty. Reversing
            // only flips whatever order the listing returned.
            folder.listFiles()?.reversed()?.forEach {
                listData.add(SaveData(it, null, null))
            }
        }
        return listData
    }

    fun queryMediaStoreImages(): ArrayList<SaveData> {
        val listData = arrayListOf<SaveData>()
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.RELATIVE_PATH
        )
        // The LIKE pattern has wildcards on both sides, so it matches any relative path that
        // contains the folder name, including subfolders.
        val selection = MediaStore.Images.Media.RELATIVE_PATH + " like ? "
        val selectionArgs = arrayOf(
            "%DCIM/BrochureMakerAp%"
        )
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

        val query = application.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs,
            sortOrder
        )
        // use closes the cursor even if reading throws. A null cursor skips the loop and returns
        // an empty list.
        query?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                // Build the content URI of each image from its id
                val contentUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
                )
                // Each entry carries only the URI: the File is null and the third field is an
                // empty string.
                listData.add(
                    SaveData(
                        null,
                        contentUri,
                        ""
                    )
                )
            }
        }
        return listData
    }

}
