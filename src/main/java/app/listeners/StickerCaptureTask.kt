package app.listeners

import android.graphics.Bitmap
import android.graphics.Canvas
import app.model.TemplateInfo
import app.common.ImageUtils
import app.util3.BrochureUtils
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.xiaopo.flying.sticker.StickerView
import kotlin.jvm.internal.Ref

/**
 * Captures the sticker view into a bitmap, saves a thumbnail and stores the design as a "USER"
 * template.
 */
class StickerCaptureTask(private val activity: CreateBrochureActivity, private val stickerView: Ref.ObjectRef<StickerView>) :
    () -> Unit {
    override fun invoke() {
        val canvas = stickerView.element
        var bitmap: Bitmap
        // A full-size ARGB_8888 copy uses 4 bytes per pixel, so 1080×1350 takes about 5.8 MB.
        bitmap = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)
        canvas.draw(Canvas(bitmap))
        // tempPath is set to the literal text "null", and the saved record receives that text.
        CreateBrochureActivity.tempPath = "null"
        try {
            var scaledThumbnail: Bitmap
            var savedThumbnailLocation: String?
            scaledThumbnail = ImageUtils.BitmapOps.scaleToFit(bitmap, 0, 0)!!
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
                    activity.onTemplateSaved(activity.getDbHelper().insertTemplate(templateInfo1), stickerView.element)
                }
                this.activity.getDbHelper().close()
            }
        }catch (ignored: java.lang.Exception){
        }
    }

}
