/*
 * Requests photo and camera permissions through Dexter whenever a color poster item is selected.
 * The chosen path goes to StoragePermissionListener, which receives the result.
 */
package app.fragment

import android.Manifest
import android.os.Build
import android.util.Log
import android.widget.Toast
import app.ui.adapter.ColorPosterAdapter
import app.util2.AppUtils
import com.karumi.dexter.Dexter

class StoragePermissionRequester(private val fragment: SearchResultsFragment2) : ColorPosterAdapter.OnItemClickListener {
    override fun onItemSelected(path: String) {
        // Up to API 32 (S_V2) the old storage read and write pair is requested; from 33 on,
        // READ_MEDIA_IMAGES replaces it.
        val perms = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            arrayListOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        } else {
            arrayListOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA
            )
        }

        // Dexter errors are logged and shown as a toast, and onSameThread has Dexter call the
        // listeners on the thread that calls check.
        Dexter.withContext(fragment.requireContext())
            .withPermissions(perms)
            .withListener(StoragePermissionListener(fragment, path))
            .withErrorListener { error ->
                Log.e(SearchResultsFragment2.TAG, "DexterPermissionError: $error")
                AppUtils.showToast(fragment.requireContext(), Toast.LENGTH_SHORT, "Error" + error.name)
            }
            .onSameThread()
            .check()
    }
}
