/*
 * Holds app-wide mutable selection state along with helpers that read the installed version code,
 * check whether a context's activity is still usable, load a JSON text-style asset, and write
 * bitmaps out as PNG files. The fields live in a singleton object, so every caller reads and
 * writes the same values. The two save methods use different folders and fail differently: one
 * shows a toast and returns null, the other returns an empty string.
 */
package app.util3

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Environment
import android.widget.Toast
import app.links.LinkType
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BrochureUtils {
    var gradients: List<GradientDrawable> = emptyList()
    /**
     * The defaults of -1 here and -2 below differ, so the two indices never compare equal until
     * one of them is assigned.
     */
    @JvmField
    var selectedPageIndex = -1
    @JvmField
    var settledPageIndex = -2
    val pendingNames = ArrayList<String>()
    const val IS_RATED_KEY = "isRated"
    val selectedNames = ArrayList<String>()
    @JvmField
    var lastLinkType: LinkType? = null

    /**
     * Returns -1 when the package lookup fails. On Android P and later the long version code is
     * narrowed with toInt(), which keeps only its low 32 bits.
     */
    fun getVersionCode(): Int {
        return try {
            val applicationContext = AppMainApplication.getInstance2()
            val packageInfo: PackageInfo =
                applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt() else packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * A non-Activity context, such as the application context, always counts as usable. An
     * Activity counts only while it is neither destroyed nor finishing.
     */
    fun isActivityUsable(context: Context?): Boolean {
        return if (context == null) {
            false
        } else {
            context !is Activity || !context.isDestroyed && !context.isFinishing
        }
    }

    /**
     * Applies the same test as isActivityUsable, exposed as a static method for Java callers.
     */
    @JvmStatic
    fun isActivityAlive(context: Context?): Boolean {
        return if (context == null) {
            false
        } else {
            context !is Activity || !context.isDestroyed && !context.isFinishing
        }
    }


    /**
     * Returns the whole asset as one string, or null if the asset cannot be opened or read. The
     * use block closes the reader on both paths.
     */
    fun readTextStyles(context: Context): String? {
        return try {
            // Open the asset file "textstyle.json"
            val inputStream = context.assets.open("textstyle.json")

            // Read the content of the asset file
            inputStream.bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    @Suppress("DEPRECATION")
    fun saveThumbnail(activity: CreateBrochureActivity, bitmap: Bitmap?): String? {
        var filePath = ""
        val folder =
            (activity.getExternalFilesDir(Environment.DIRECTORY_DCIM.toString())
                .toString() + File.separator + ".BrochureMaker/Design")
        val fileDir = File(folder)
        if (!fileDir.exists()) {
            // If creating the folder fails, the stream below throws and the method returns null.
            fileDir.mkdirs()
        }
        // The millisecond timestamp makes a name such as thumb-1700000000000.png, so two saves in
        // the same millisecond reuse one name.
        val filename = "thumb-" + System.currentTimeMillis() + ".png"
        val file = File(fileDir, filename)
        // Delete the file if it already exists
        if (file.exists()) {
            file.delete()
        }
        // Save the bitmap to the written file
        try {
            val fileOutputStream = FileOutputStream(file)
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            filePath = file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                activity,
                activity.resources.getString(R.string.save_err),
                Toast.LENGTH_SHORT
            ).show()
            return null
        }
        return filePath
    }

    @JvmStatic
    fun saveRawImage(bitmap: Bitmap?): String {
        var path = ""
        val folder =
            (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() +
                File.separator + ".VividPosterStickers/category1")
        val fileDir = File(folder)
        fileDir.mkdirs()
        val filename = "raw1-" + System.currentTimeMillis() + ".png"
        val file = File(fileDir, filename)
        // The path is set before writing and reset to an empty string in the catch block.
        path = file.absolutePath

        // Delete the file if it already exists
        if (file.exists()) {
            file.delete()
        }
        // Save the bitmap to the written file
        try {
            val out = FileOutputStream(file)
            bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
            path = ""
        }
        return path
    }
}
