/*
 * When a search result is tapped, asks for storage or media permissions plus the camera through
 * Dexter. PermissionsListener handles the outcome with the tapped path.
 */
package app.fragment

import android.Manifest
import android.os.Build
import android.widget.Toast
import app.util2.AppUtils
import app.ui.adapter.ColorPosterAdapter
import com.karumi.dexter.Dexter

class StoragePathCallback(private val fragment: SearchResultsFragment) :
    ColorPosterAdapter.OnItemClickListener {
    override fun onItemSelected(path: String) {
        // Up to API 32 the legacy read and write storage permissions are requested. From API 33
        // READ_MEDIA_IMAGES is used instead.
        val permissionsArray = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        } else {
            listOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA
            )
        }

        Dexter.withContext(fragment.requireContext())
            .withPermissions(permissionsArray)
            .withListener(PermissionsListener(fragment, path))
            .withErrorListener { error -> AppUtils.showToast(fragment.requireContext(), Toast.LENGTH_SHORT, error.name) }
            .onSameThread()
            .check()
    }
}
