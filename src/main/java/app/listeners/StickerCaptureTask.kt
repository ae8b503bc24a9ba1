package app.listeners

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import android.view.View
import android.widget.Toast
import app.fragment.BrochureEditorFragment
import app.model.TemplateInfo
import app.model.TemplateItem
import app.common.ImageUtils
import app.util3.BrochureUtils
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.xiaopo.flying.sticker.StickerView
import kotlin.jvm.internal.Ref

/**
 * Captures the page into a bitmap, saves a thumbnail and stores the design as a "USER"
 * template: its TEMPLATES row, each page as a TEMPLATES row of P_ID that row's id with its texts
 * and stickers, and the TEMPLATES_META_DATA row of that id that My Design lists.
 */
class StickerCaptureTask(private val activity: CreateBrochureActivity, private val stickerView: Ref.ObjectRef<StickerView>) :
    () -> Unit {
    override fun invoke() {
        // The page: its background, the sticker view and the overlay (editing_container's topLayout).
        val pageView = stickerView.element.parent.parent as View
        var bitmap: Bitmap
        // A full-size ARGB_8888 copy uses 4 bytes per pixel, so 1080×1350 takes about 5.8 MB.
        bitmap = Bitmap.createBitmap(pageView.width, pageView.height, Bitmap.Config.ARGB_8888)
        pageView.draw(Canvas(bitmap))
        // tempPath is set to the literal text "null", and the saved record receives that text.
        CreateBrochureActivity.tempPath = "null"
        try {
            var scaledThumbnail: Bitmap
            var savedThumbnailLocation: String?
            // The thumbnail keeps the page's size on screen, as the page manager's page thumbnails do.
            scaledThumbnail = ImageUtils.BitmapOps.scaleToFit(bitmap, pageView.width, pageView.height)!!
            savedThumbnailLocation = BrochureUtils.saveThumbnail(activity, scaledThumbnail)
            if (savedThumbnailLocation != null)
            {
                // An empty location inserts nothing, but the helper is still closed below.
                if (savedThumbnailLocation.isNotEmpty()) {
                    val templateInfo1 = TemplateInfo(0)
                    templateInfo1.thumbUri = savedThumbnailLocation
                    templateInfo1.frameName = activity.frameName
                    templateInfo1.ratio = activity.ratio
                    templateInfo1.width = stickerView.element.width
                    templateInfo1.height = stickerView.element.height
                    templateInfo1.profileType = activity.profileType
                    templateInfo1.seekValue = activity.seekValue.toString()
                    templateInfo1.type = "USER"
                    templateInfo1.tempPath = CreateBrochureActivity.tempPath
                    templateInfo1.tempColor = activity.tempColor
                    templateInfo1.overlayName = activity.overlayName
                    templateInfo1.overlayOpacity = activity.progressSeekBar().progress
                    // Blur is always stored as 0.
                    templateInfo1.overlayBlur = 0
                    val db = activity.getDbHelper()
                    val id = db.insertTemplate(templateInfo1)
                    val pages = activity.pagerAdapter.fragments.map { (it as BrochureEditorFragment).createPageInfo() }
                    for (page in pages) {
                        page.pId = id.toInt()
                        val pageId = db.insertTemplate(page).toInt()
                        page.textInfoList?.forEach { it.tEMPLATE_ID = pageId; db.insertTextRow(it) }
                        page.elementInfoList?.forEach { it.templateId = pageId; db.insertComponentInfoRow(it) }
                    }
                    db.insertTemplateMetaData(TemplateItem(pages.size, activity.ratio, id.toInt(), null, savedThumbnailLocation))
                    activity.onTemplateSaved(id, stickerView.element)
                }
                this.activity.getDbHelper().close()
            }
        }catch (e: java.lang.Exception){
            Log.e("StickerCaptureTask", "Saving the design failed", e)
            activity.runOnUiThread { Toast.makeText(activity, R.string.save_err, Toast.LENGTH_SHORT).show() }
        }
    }

}
