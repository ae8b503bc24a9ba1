/*
 * Handles clicks that need two untyped values, cast by action id. Id 0 reuses or downloads a font,
 * 1 opens the erase screen for the current drawable sticker, 2 forwards a link click, 3 forwards a
 * custom ad click, and any other id only casts.
 */
package app.ui.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.activity.ui.EraseActivity
import com.evroza.brochermaker.activity.ui.FontActivity
import com.evroza.brochermaker.admanage.AdsBanner
import app.fragment.BrochureEditorFragment
import app.links.Link
import app.links.StickerLinkAdapter
import app.model.CustomAd
import app.model.Font
import sticker.BaseSticker
import sticker.DrawableSticker
import com.xiaopo.flying.sticker.StickerView
import java.io.File
import com.androidnetworking.AndroidNetworking
import app.listeners.FontDownloadCallback

class MultiActionClickListener(
  private val first: Any,
  private val second: Any,
  private val actionId: Int,
) : View.OnClickListener {

  override fun onClick(view: View?) {
    when (actionId) {
      0 -> {
        val holder = first as FontListAdapter.FontViewHolder
        val font = second as Font

        val fontActivity = holder.root.context as FontActivity

        // Fonts are cached under a font folder in the app's external files directory, named by
        // font.name, and an existing file is returned at once with no network use.
        val fontDirectory =
          "${holder.root.context.getExternalFilesDir(null)}${File.separator}font"
        val fontDir = File(fontDirectory)
        fontDir.mkdirs()

        val file = File(fontDir, font.name)

        if (file.exists()) {
          fontActivity.returnFont(font.name)
        } else {
          val url = "${AppMainApplication.IMG_URL}font/${font.name}"
          // The file name is the text after the last slash, so for a font name with no slash, such
          // as Roboto.ttf, it equals the name the existence check looks for.
          val fileName = url.substring(url.lastIndexOf('/') + 1)
          fontActivity.progressDialog.apply {
            show(fontActivity, "Please Wait...")
            dialog?.setCancelable(false)
          }

          val destinationFile = File("${fontActivity.applicationContext.getExternalFilesDir(null)}${File.separator}font")
          destinationFile.mkdirs()
          val path = destinationFile.path
          // The download gets up to three attempts and reports to FontDownloadCallback, which is
          // given the activity and the file name.
          AndroidNetworking.download(
            url,
            path,
            fileName,
          )
            .setTag("downloadTest")
            .setMaxAttempts(3)
            .build()
            .startDownload(
              FontDownloadCallback(fontActivity,fileName)
            )
        }
      }

      1 -> {
        (first as? BottomSheetDialog)?.dismiss()
        // This bare cast smart-casts second for the rest of the branch and throws if it is another
        // type, while the sheet above is dismissed only when first is one.
        second as CreateBrochureActivity
        if(second.hasEditorFragment()) {
          val brochureEditorFragment = second.currentFragment() as BrochureEditorFragment

          val stickerView: StickerView = brochureEditorFragment.stickerView
          if (stickerView.currentSticker is DrawableSticker) try {
            val currentSticker = stickerView.currentSticker as DrawableSticker
            val intent = Intent(second, EraseActivity::class.java)
            // The erase screen receives the drawable sticker's stickerPath as intent data; any
            // failure while building or launching it is printed and swallowed.
            intent.data = Uri.parse(currentSticker.stickerPath)
            second.eraseLauncher.launch(intent)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }

      2 -> {
        val link = second as Link
        with(first as StickerLinkAdapter) {
          // Does nothing when the adapter has no listener.
          listener?.onLinkClick(link)
        }
      }

      3 -> {
        AdsBanner.onCustomAdClick(first as AdsBanner, second as CustomAd, view)
      }

      else -> {
        // Only checks the type; no further action.
        first as BaseSticker
      }
    }
  }
}
