package com.evroza.brochermaker.view

import android.content.ContentValues
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfDocument
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.telephony.TelephonyManager
import android.text.Layout
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.binding.ContainerBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink
import com.xiaopo.flying.sticker.StickerView
import app.common.AppPreferences
import app.db.BrochureDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.TemplateInfo
import app.model.TemplateItem
import app.model.UndoState
import org.koin.android.ext.android.inject
import sticker.DrawableSticker
import sticker.ElementInfo
import sticker.TextInfo
import sticker.TextSticker
import app.util3.BrochureUtils
import app.util3.getDensity
import app.graphics.ColorFilterHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * A headless export fragment: it is configured only through the argument Bundle built by
 * newInstance, and it shows one rendered page at a time inside its frame while that page is
 * exported.
 */
@Suppress("DEPRECATION", "NAME_SHADOWING")
class SaveDialog : Fragment() {

    /**
     * Bundle keys shared by newInstance, which writes them, and onViewCreated, which reads them
     * back into fields.
     */
    companion object {
        const val TAG = "SimpleDialog"
        private const val KEY_TEMP_ID = "ID"
        private const val KEY_SIZE = "SIZE"
        private const val KEY_EXTENSION = "EXTENSION"
        private const val KEY_RATIO = "ratio"
        private const val KEY_IS_WATER = "watermark"
        private const val IS_PDF = "IS_PDF" // true or false if it is a pdf
        /**
         * saveSize is stored as "W:H" and later split by saveImageOf. The jpeg parameter becomes
         * the extension field, which saveImageOf compares with "png" to choose the format. ratio
         * is a ConstraintLayout dimension ratio for the page view. isWater is read back as
         * isRewardSuccess, which, when true, skips the watermark in saveBitmap.
         */
        fun newInstance(tempId: Long, saveSize: String, jpeg: String, pdf: Boolean, ratio: String, isWater: Boolean): SaveDialog {
            return SaveDialog().apply {
                arguments = Bundle().apply {
                    putLong(KEY_TEMP_ID, tempId)
                    putString(KEY_SIZE, saveSize)
                    putBoolean(IS_PDF, pdf)
                    putString(KEY_EXTENSION, jpeg)
                    putString(KEY_RATIO, ratio)
                    putBoolean(KEY_IS_WATER, isWater)
                }
            }
        }
    }
    /**
     * Sticker canvas of the container currently inflated by loadImages. It is reassigned for every
     * page and is null until the first container exists, in which case rebuilt stickers are never
     * placed.
     */
    private var stickerView: StickerView? = null
    /**
     * Parent ConstraintLayout of the page. initViewRatio applies the requested ratio to the page
     * view inside it.
     */
    private var layRemove: ConstraintLayout? = null
    /**
     * Root of the rendered page, holding the background, the sticker view and the overlay. This
     * view is drawn for PDF pages and for non-transparent image exports.
     */
    private var mainRels: RelativeLayout? = null
    var backgroundImg: ImageView? = null
    /**
     * Overlay image that setBitmapOverlay fills from the app assets and shows above the page.
     */
    private var transImg: ImageView? = null
    /**
     * URIs of every image saved so far in this run. On the last page the whole list is passed to
     * the host activity.
     */
    private val filelist: ArrayList<Uri> = ArrayList()
    private var extension: String? = null
    private var saveSize: String? = null
    private var ratio: String? = null


    /**
     * Target of the PDF pages. addPdfPAges does nothing while it is null.
     */
    var document: PdfDocument? = null
    /**
     * Page size and number used by every startPage call, so all PDF pages share one PageInfo.
     */
    var pageInfo: PdfDocument.PageInfo? = null
    var isPdf: Boolean = false
    var screenWidth: Float = 0.toFloat()
    var screenHeight: Float = 0.toFloat()
    /**
     * Template metadata loaded by stickersAsync. Its pageNo is the page count, and the zero-based
     * page pageNo - 1 is treated as the last page.
     */
    private var mTemplateMetaInfo: TemplateItem? = null
    /**
     * The container inflated for the current page. It is kept so that loadImages can remove it
     * before inflating the next one.
     */
    private var child: View? = null
    /**
     * Valid only between onCreateView and onDestroyView, which sets it back to null.
     */
    private var _mBinding: ContainerBinding? = null
    private var templateID: Long? = null
    val db: BrochureDatabase by inject()
    private val matrixValues = FloatArray(9)
    /**
     * One UndoState per PDF page, appended in page order by saveBitmapUndo. savePdfFile relies on
     * list index i matching PDF page i.
     */
    private var templatingR: ArrayList<UndoState> = ArrayList()
    private var uri: Uri? = null
    /**
     * URI of the image written most recently by saveImage. saveBitmap stores it in the database
     * and adds it to filelist.
     */
    private var filename: Uri? = null

    /**
     * Bitmaps held across calls so that onDestroyView can recycle them.
     */
    private var bitmap: Bitmap? = null
    private var result: Bitmap? = null
    private var waterMark: Bitmap? = null
    private var waterResize: Bitmap? = null
    /**
     * True when the arguments report a successful reward. Like a purchase, it suppresses the
     * watermark.
     */
    private var isRewardSuccess = false

    /**
     * Rebuilds an image sticker from its stored ElementInfo. The file at stkrPath is decoded,
     * wrapped in a DrawableSticker sized to the stored width and height, and given the stored
     * properties, an optional glow and a colour filter. The sticker is then restored at its saved
     * position, layer order, density and rotation.
     */
    private fun addDrawableSticker(elementInfo: ElementInfo) {
        // requireContext and resources throw once the fragment is detached, so a late call is
        // dropped here.
        if (activity == null || !isAdded) return
        val path = elementInfo.stkrPath
        val options = BitmapFactory.Options()
        // decodeFile returns null when the path is missing or cannot be decoded. The glow block
        // below then never runs, and the sticker keeps the drawable built from the null bitmap.
        val bitmap = BitmapFactory.decodeFile(path, options)
        val fWidth: Int = elementInfo.width
        val fHeight: Int = elementInfo.height
        val drawable =
            BitmapDrawable(resources, bitmap)
        val ds = DrawableSticker(requireContext(), drawable, fWidth, fHeight)
        ds.currentIndex = elementInfo.order
        ds.stickerPath = path
        ds.applyInfo(elementInfo)
        ds.curve = elementInfo.curve
        ds.isLocked = ds.isLocked
        var bitmapTemp: Bitmap? = bitmap
        if (bitmapTemp != null) {
            // A positive outerSize draws a glow of that width in outerColor around a copy of the
            // bitmap. For example, outerSize 6 gives a 6-pixel glow.
            if (ds.outerSize > 0) {
                bitmapTemp = DrawableSticker.addGlow(
                    bitmapTemp,
                    ds.outerSize.toFloat(),
                    ds.outerColor
                )
            } else if (ds.outerSize > 0) {
                bitmapTemp = DrawableSticker.addGlow(
                    bitmapTemp,
                    ds.outerSize.toFloat(),
                    ds.outerColor
                )
            }
            // If addGlow yields no bitmap, the sticker falls back to the unmodified drawable.
            if (bitmapTemp != null) {
                ds.drawable = BitmapDrawable(resources, bitmapTemp)
            } else {
                ds.drawable = drawable
            }
        }
        // Tint takes priority over hue. Both are applied to a mutated drawable so a shared
        // drawable state is not changed. When neither is set, any old filter is cleared.
        if (ds.tintColor != 0 || ds.hue != 0) {
            if (ds.tintColor != 0) ds.drawable.mutate()
                .setColorFilter(PorterDuffColorFilter(ds.tintColor, PorterDuff.Mode.SRC_ATOP))
            else ds.drawable.mutate().colorFilter = ColorFilterHelper.colorFilterOf(ds.hue)
        } else {
            ds.drawable.mutate().colorFilter = null
        }

        val x: Float = elementInfo.posX
        val y: Float = elementInfo.posY
        // restoreSticker receives the view's current width and height together with the stored
        // position, so the container should be laid out before stickers are added.
        stickerView?.let {
            it.restoreSticker(
                ds,
                elementInfo.order,
                it.width,
                it.height,
                x,
                y,
                getDensity(),
                elementInfo.rotation
            )
            // Leaves the view with no sticker selected for editing and requests a redraw with the
            // new sticker.
            it.cancelHandling()
            it.invalidate()
        }
    }

    /**
     * Draws the current page into the PdfDocument. On the last page, it writes the whole document
     * to uri, closes it and hands over to savePdfFile to add links. In every case it then clears
     * the stickers so the next page starts empty.
     */
    private fun addPdfPAges(pageNumber: Int) {
        // The document is read into a local value once, so every step below uses the same
        // instance.
        val document = document ?: return
        stickerView?.let { stickerView ->
            document.run {
                val page = startPage(pageInfo)
                // The page with its background and overlay, which sit beside the sticker view.
                mainRels?.draw(page.canvas)
                // A page must be finished before another is started or the document is written.
                finishPage(page)
                mTemplateMetaInfo?.let { templateItem ->
                    if (pageNumber == templateItem.pageNo - 1) {
                        if (uri.toString().startsWith("content://")) {
                            uri?.let { requireContext().contentResolver.openOutputStream(it) }.use { writeTo(it) }
                        } else writeTo(FileOutputStream(File(" ")))
                        // The PdfDocument is closed before savePdfFile reads the same target back
                        // with PDFBox.
                        close()
                        savePdfFile()
                    }
                    // This runs only when mTemplateMetaInfo is set. The next page is then built on
                    // an empty sticker view.
                    stickerView.removeAllStickers()
                }
            }
        }
    }

    /**
     * Rebuilds a text sticker from its stored TextInfo: text, colour, spacing, size, alignment,
     * style, font, paints, shadow, outline, background, 3D rotation, gradient or overlay shader
     * and curve. It then restores the sticker at its saved position, order and rotation.
     */
    private fun addTextSticker(textInfo: TextInfo) {
        if (activity == null || !isAdded) return
        val sticker = TextSticker(requireContext())
        sticker.textInfo = textInfo
        sticker.setText(textInfo.tEXT)
        sticker.setTextColor(textInfo.tEXT_COLOR)
        sticker.setLetterSpacing(textInfo.letterSpacing)
        sticker.applyFixedWidth(textInfo.skew)
        sticker.boundsInfo = textInfo.stickerLink
        // The stored size is a base size times a scale. For example, minTextSizePixels 20 with
        // currentScale 1.5 gives 30.
        sticker.setTextSize(textInfo.minTextSizePixels * textInfo.currentScale)
        // Values 0, 1 and 2 select normal, centred and opposite alignment. Any other value leaves
        // the sticker's default.
        when (textInfo.fontAlignment) {
            0 -> sticker.alignment = Layout.Alignment.ALIGN_NORMAL
            1 -> sticker.alignment = Layout.Alignment.ALIGN_CENTER
            2 -> sticker.alignment = Layout.Alignment.ALIGN_OPPOSITE
        }
        sticker.setUnderline(textInfo.underline != 0)
        // The style value is a Typeface style bit set: 1 bold, 2 italic, 3 both. Any value other
        // than 1 in bold or italic counts as off.
        val style = when {
            textInfo.bold == 1 && textInfo.italic == 1 -> {
                0x00000001 or 0x00000002
            }
            textInfo.italic == 1 -> {
                0x00000002
            }
            textInfo.bold == 1 -> {
                0x00000001
            }
            else -> {
                0
            }
        }
        sticker.label = textInfo.fONT_NAME
        sticker.typeface = setTextFont(textInfo.fONT_NAME)
        sticker.setTypeface(setTextFont(textInfo.fONT_NAME))
        sticker.setFontStyle(style)
        sticker.lineSpacingExtra = textInfo.lineSpacing
        // A first layout is built here so that later steps that change stroke, arc or curve work
        // on laid-out text.
        sticker.buildLayout()
        sticker.currentIndex = textInfo.oRDER
        // Strike-through is set on both the fill paint and the stroke paint so that the outline
        // matches the text.
        val setStrikeThru = textInfo.strick != 0
        sticker.textPaint.setStrikeThruText(setStrikeThru)
        sticker.strokePaint.setStrikeThruText(setStrikeThru)
        sticker.textAlpha = textInfo.tEXT_ALPHA
        // The alpha is copied onto the paint as well, because drawing uses the paint.
        sticker.textPaint.alpha = sticker.textAlpha
        sticker.shadowRadius = textInfo.sHADOW_PROG
        sticker.shadowColor = textInfo.sHADOW_COLOR
        sticker.shadowDx = textInfo.leftToRight
        sticker.shadowDy = textInfo.topToBottom
        sticker.outlineWidth = textInfo.outerSizeS
        sticker.strokeColor = textInfo.outerColorS
        sticker.backgroundColor = textInfo.bG_COLOR
        sticker.backgroundAlpha = textInfo.bG_ALPHA
        // Several TextInfo fields are carried over under other sticker property names: maxLines to
        // borderWidth, gradientType to borderColor and gradientStart to borderAlpha.
        sticker.borderWidth = textInfo.maxLines
        sticker.shaderType = 2
        sticker.borderColor = textInfo.gradientType
        sticker.borderAlpha = textInfo.gradientStart
        sticker.rotationX = textInfo.xRotateProg
        sticker.rotationY = textInfo.yRotateProg
        sticker.rotationZ = textInfo.zRotateProg
        sticker.isLocked = textInfo.isLockUnlock != 0
        // An overlay name selects gradient type 2 with that shader. Otherwise type 1, a linear
        // gradient built from shadowRadius and the two offsets, needs both offsets to be nonzero.
        // For example, offsets 0 and 5 give type 0, no gradient.
        if (!textInfo.overlayName.isNullOrEmpty()) {
            sticker.gradientType = 2
            sticker.shaderName = textInfo.overlayName
        } else {
            if (textInfo.shadowOffsetX != 0 && textInfo.shadowOffsetY != 0) {
                sticker.gradientType = 1
                sticker.setLinearGradient(textInfo.shadowRadius, textInfo.shadowOffsetX, textInfo.shadowOffsetY)
            } else sticker.gradientType = 0
        }
        // The stored animationIndex is used as the arc angle mode, and the checks below test it
        // through arcAngle.
        sticker.setArcAngle(textInfo.animationIndex)

        // This extra pass runs only for text that is not in mode 1 and whose curve value is absent
        // or zero.
        if (textInfo.animationIndex != 1) {
            if (textInfo.curveValue == null || textInfo.curveValue?.toFloat() == 0.0f) {
                // In mode 2, or with a positive skew, the curve angle and the fixed width are
                // reapplied before the layout is rebuilt.
                if (sticker.arcAngle == 2 || textInfo.skew > 0) {
                    sticker.setCurveAngle(textInfo.curveValue?.toFloat() ?: 0.0f)
                    sticker.applyFixedWidth(textInfo.skew)
                }
                sticker.buildLayout()
                if (sticker.arcAngle == 1) {
                    if (textInfo.curveValue != null && textInfo.curveValue?.toFloat() != 0.0f) {
                        sticker.computeArc()
                        sticker.buildLayout()
                    }
                } else {
                    sticker.computeArc()
                    sticker.buildLayout()
                }
            }
        }

        // The arc is computed between two layout builds, so it uses the current text layout and
        // the final layout reflects the arc.
        sticker.refreshCurve()
        // A null curveValue is applied as 0.
        sticker.setCurveAngle(textInfo.curveValue?.toFloat() ?: 0.0f)
        sticker.buildLayout()
        sticker.computeArc()
        sticker.buildLayout()
        val x: Float = textInfo.pOS_X
        val y: Float = textInfo.pOS_Y

        // Same placement step as for image stickers, using the view's current size and the screen
        // density.
        stickerView?.let {
            it.restoreSticker(
                sticker,
                textInfo.oRDER,
                it.width,
                it.height,
                x,
                y,
                getDensity(),
                textInfo.rOTATION
            )
            it.cancelHandling()
            it.invalidate()
        }
    }

    /**
     * Picks the PDF destination and stores it in uri, naming the file Photo_ followed by the
     * current time in milliseconds and .pdf. Below Android Q it is a file in the public
     * Documents/BrochureMakerAp folder. From Q on, it is a new MediaStore Files entry in the same
     * relative folder.
     */
    fun createPdfPath() {
        val filename = "Photo_" + System.currentTimeMillis() + ".pdf"
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val storageDir = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS
                ), "/BrochureMakerAp"
            )
            // If the folder neither exists nor can be created, uri keeps its previous value.
            if (storageDir.exists() || storageDir.mkdirs()) {
                val file = File(storageDir.path + File.separator + filename)
                // A leftover file with the same name is deleted, so uri points at a path that does
                // not exist yet.
                if (file.exists()) {
                    file.exists()
                    file.delete()
                    file.exists()
                }
                uri = Uri.fromFile(file)

            }
        } else {
            var fos: OutputStream?
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, filename)
            contentValues.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_DOCUMENTS + File.separator + "BrochureMakerAp"
            )
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "application/pdf")
            // While IS_PENDING is 1, the new MediaStore row is hidden from other apps. It is reset
            // to 0 near the end of this method.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1)
            val resolver = requireActivity().contentResolver
            fos = null
            val volumes =
                MediaStore.getExternalVolumeNames(activity!!)
            if (volumes.isNotEmpty()) {
                val volumeList = ArrayList(volumes)
                if (volumeList.size > 0) {
                    // The primary external volume is preferred, and the first listed volume is the
                    // fallback.
                    var externalVolumeName = "external_primary"
                    if (!volumeList.contains(externalVolumeName)) {
                        externalVolumeName = volumeList[0]
                    }
                    val mediaStoreUri: Uri? = if (externalVolumeName.isNotEmpty()) {
                        MediaStore.Files.getContentUri(externalVolumeName)
                    } else {
                        null
                    }
                    if (resolver != null && mediaStoreUri != null) {
                        if (!mediaStoreUri.authority.isNullOrEmpty()) {
                            // insert returns the new row's URI, or null when the provider refuses
                            // it.
                            uri = resolver.insert(
                                mediaStoreUri,
                                contentValues
                            )
                            if (uri != null) {
                                // The stream is opened and closed straight away, which only checks
                                // that the entry can be written. The PDF bytes are written later
                                // by addPdfPAges.
                                try {
                                    fos = resolver.openOutputStream(uri!!)
                                    fos?.flush()
                                    fos?.close()
                                } catch (e1: IOException) {
                                    e1.printStackTrace()
                                    e1.message

                                }
                            }
                        } else {
                            // When the content URI has no authority, no row is inserted. Instead,
                            // a device report is recorded in Crashlytics as a non-fatal exception,
                            // containing the model, maker, OS release, resolution, country,
                            // language, time zone, large-screen flag, URI and content values, and
                            // uri is left unchanged.
                            val requireActivity: Context = requireActivity()
                            val sentMessage = StringBuilder("ScreenName : $TAG\nDevice Info : ")
                            sentMessage.append("\n1) Platform: Android")
                            sentMessage.append("\n2) getDeviceModelName: ").append(
                                Build.MODEL
                            )
                            sentMessage.append("\n3) getDeviceVendorName: ").append(
                                Build.MANUFACTURER
                            )
                            sentMessage.append("\n4) getOSVersion: ").append(Build.VERSION.RELEASE)
                            sentMessage.append("\n5) getResolution: ")
                            val wm =
                                requireActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val display = wm.defaultDisplay
                            val displayMetrics = DisplayMetrics()
                            display.getMetrics(displayMetrics)
                            sentMessage.append(
                                "" + displayMetrics.widthPixels + "x" + displayMetrics.heightPixels
                            )
                            sentMessage.append("\n6) getCountry: ")
                            var countryName: String?
                            val manager =
                                requireActivity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                            countryName = manager.networkCountryIso
                            // The country comes from the network ISO code, then from the
                            // configuration locale, and is "Other" when both are blank.
                            if (countryName == null || countryName.trim { it <= ' ' }
                                    .isEmpty()) {
                                countryName = requireActivity.resources.configuration.locale.country
                                if (countryName.trim { it <= ' ' }.isEmpty()) countryName =
                                    "Other"
                            }
                            sentMessage.append(countryName)
                            sentMessage.append("\n7) getLanguage: ")
                                .append(Locale.getDefault().language)
                            sentMessage.append("\n8) getLocaleCode: NA")
                            val timeZone = TimeZone.getDefault()
                            sentMessage.append("\n9) getTimeZone: ").append(timeZone.id)
                            // Prints true when the screen size class is large or extra large.
                            sentMessage.append(
                                "\n10) getDeviceType: " + ((Resources.getSystem().configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK)
                                        >= Configuration.SCREENLAYOUT_SIZE_LARGE)
                            )
                            sentMessage.append("\nDeveloperMessage : ")
                            sentMessage.append("Uri hasn't Authenticate.")
                            sentMessage.append("\nFile Uri : ").append(mediaStoreUri.toString())
                            sentMessage.append("\nContentValues : ").append(
                                contentValues.toString()
                            )
                            sentMessage.append("\n")
                            FirebaseCrashlytics.getInstance().recordException(Throwable(sentMessage.toString()))
                        }
                    } else {
                        // Without a resolver or a MediaStore URI, there is no target, so uri is
                        // cleared.
                        uri = null
                    }
                    // The values are cleared so that the update only sets IS_PENDING to 0. The
                    // update is skipped when no row was inserted.
                    contentValues.clear()
                    contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                    if (resolver != null && uri != null)
                        resolver.update(uri as Uri, contentValues, null, null)
                }
            }
        }
    }

    /**
     * Fills the background view either with a solid colour or with an image. A non-empty color
     * string, such as "#FFFFFF", goes to Color.parseColor, which throws on an unknown format.
     * Otherwise Glide loads sourcePath at its original pixel size without using the memory cache.
     */
    private fun drawView(sourcePath: String, color: String) {
        if (color.isNotEmpty() && color != "") {
            lifecycleScope.launch(Dispatchers.Main) {
                backgroundImg?.setBackgroundColor(Color.parseColor(color))
            }
        } else {
            val builder =
                Glide.with(requireContext()).asBitmap().apply(RequestOptions().skipMemoryCache(true))
                    .load(sourcePath)
                    .apply(
                        RequestOptions()
                            .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
                    )
            builder.into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // With a save size, the image is fitted entirely inside the view.
                        // Otherwise the view's existing scale type is kept.
                        if (saveSize != null) {
                            backgroundImg?.scaleType = ImageView.ScaleType.FIT_CENTER
                            backgroundImg?.setImageBitmap(resource)
                        } else {
                            backgroundImg?.setImageBitmap(resource)
                        }
                    }
                }

                // Nothing is done on clear, so the bitmap already set stays on the ImageView.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }

    /**
     * Supplies the "isPurchase" flag that saveBitmap checks before adding the watermark.
     */
    private val preferenceClass: AppPreferences by inject()
    private var isTrans: Boolean? = java.lang.Boolean.FALSE

    /**
     * Throws if called before onCreateView or after onDestroyView, when the binding is null.
     */
    private fun getBinding(): ContainerBinding {
        return _mBinding!!
    }

    /**
     * Applies the dimension ratio to the page view inside layRemove. Both views must exist, so
     * nothing happens before loadImages has inflated a container.
     */
    private fun initViewRatio(ratio: String) {
        if (layRemove != null && mainRels != null) {
            val constraintSet = ConstraintSet()
            layRemove?.let {
                constraintSet.clone(it)
                // ConstraintLayout reads a ratio such as "1:1" or "16:9" as width to height, so
                // the page keeps that shape at any parent size.
                constraintSet.setDimensionRatio(mainRels?.id!!, ratio)
                constraintSet.connect(it.id, ConstraintSet.TOP, it.id, ConstraintSet.TOP, 0)
                constraintSet.connect(it.id, ConstraintSet.START, it.id, ConstraintSet.START, 0)
                constraintSet.connect(it.id, ConstraintSet.BOTTOM, it.id, ConstraintSet.BOTTOM, 0)
                constraintSet.applyTo(it)
            }
        }
    }

    /**
     * Rebuilds one page from the database and saves it. Text and image stickers are added in
     * ascending layer order, the overlay is applied, and then either the PDF path or the image
     * path runs. pageNumber is the page's zero-based position and decides when the last page
     * finishes the export.
     */
    fun loadAndSave(templateInfo: TemplateInfo, pageNumber: Int, overlay: String, overlayAlpha: Int) {

        val textData = db.getTextInfos(templateInfo.templateId)
        val stickerData = db.getStickers(templateInfo.templateId)

        // Text and sticker elements keyed by their layer order
        val elementMap: HashMap<Int, Any> = HashMap()

        // Texts are inserted first and stickers second, so a sticker with the same order replaces
        // the text. For example, a text and a sticker both at order 3 leave only the sticker.
        for (textInfo in textData) {
            elementMap[textInfo.oRDER] = textInfo
        }

        for (elementInfo in stickerData) {
            if (elementInfo != null) {
                elementMap[elementInfo.order] = elementInfo
            }
        }

        // Keys are sorted ascending, so lower layers are added to the view before higher ones.
        val sortedKeys = ArrayList(elementMap.keys)
        sortedKeys.sort()

        for (j in sortedKeys.indices) {
            val key = sortedKeys[j]
            val details = elementMap[key]
            when (details) {
                is ElementInfo -> {
                    val path = details.stkrPath
                    // Stickers with a blank path have no file to decode and are skipped.
                    if (path.isNotBlank()) addDrawableSticker(details)
                }

                is TextInfo -> {
                    addTextSticker(details)
                }
            }
        }
        // An empty overlay name leaves the overlay view as it is.
        if (overlay.isNotEmpty()) {
            setBitmapOverlay(overlay, overlayAlpha)
        }
        mainRels?.rotation = 90f
        // For a PDF, the sticker state is snapshotted first for the links, then the page is drawn.
        // delay suspends on the main dispatcher for 200 ms, which lets the main thread run pending
        // work before drawing.
        if (isPdf) {
            lifecycleScope.launch(Dispatchers.Main) {
                saveBitmapUndo()
                delay(200)
                addPdfPAges(pageNumber)
            }
        } else {
            saveImageOf(pageNumber, templateInfo.templateId)
        }
    }

    /**
     * Runs on the main thread because it replaces views. Only one container exists at a time: the
     * previous page's container is removed before the new one is inflated and added to the frame.
     */
    suspend fun loadImages(templateInfo: TemplateInfo, pageNumber: Int) = withContext(Dispatchers.Main) {

        if (child != null) {
            getBinding().frame.removeView(child)
        }
        // Inflated without a parent, so the layout parameters of the XML root are not applied, and
        // addView gives the child default parameters.
        child = layoutInflater.inflate(R.layout.editing_container, null)
        getBinding().frame.addView(child)

        // The view fields are looked up again for every page, because each one belongs to the
        // newly inflated container.
        layRemove = child?.findViewById(R.id.sticker)
        mainRels = child?.findViewById(R.id.topLayout)
        stickerView = child?.findViewById(R.id.sticker2)
        backgroundImg = child?.findViewById(R.id.imageView)
        transImg = child?.findViewById(R.id.line1)
        if (ratio != null) {
            initViewRatio(ratio!!)
        }

        // The sticker view is unlocked and set to pass events to its children. The page and its
        // index are then handed to a TemplateGlobalLayoutListener on the view's tree observer, so
        // that work waits for a layout pass of the new container.
        stickerView?.let { view ->
            view.isTouchLocked = false
            view.invalidate()
            view.dropPending = true
            view.postInvalidate()
            view.setDispatchToChild(true)
            view.viewTreeObserver.addOnGlobalLayoutListener(
                TemplateGlobalLayoutListener(view, view.viewTreeObserver, this@SaveDialog, view, templateInfo, pageNumber)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root must be a RelativeLayout. The cast throws otherwise.
        val view = inflater.inflate(R.layout.template_rendaring, container, false)
        val rootLayout = view as RelativeLayout
        // Every required child view must be present, otherwise the missing id is reported
        var missingId = R.id.cp_cardview
        if (ViewBindings.findChildViewById<CardView>(view, R.id.cp_cardview) != null) {
            missingId = R.id.cp_pbar
            if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.cp_pbar) != null) {
                missingId = R.id.cp_title
                if (ViewBindings.findChildViewById<CustomeTextViewBold>(view, R.id.cp_title) != null) {
                    missingId = R.id.cp_view
                    if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.cp_view) != null) {
                        missingId = R.id.footer
                        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.footer) != null) {
                            missingId = R.id.header
                            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.header) != null) {
                                missingId = R.id.includelayRemove
                                val includelayRemove =
                                    ViewBindings.findChildViewById<FrameLayout>(view, R.id.includelayRemove)
                                if (includelayRemove != null) {
                                    missingId = R.id.ivSpaceBt
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ivSpaceBt) != null) {
                                        // Built only after every required child has been found.
                                        _mBinding = ContainerBinding(rootLayout, includelayRemove)
                                        return getBinding().root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The reported name is the full resource name of the first required id that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Saves one rendered page as PNG or JPEG. Unless the user has purchased or earned a reward,
     * the page is first copied into result with a square watermark in the bottom-right corner. The
     * saved URI is then recorded in the database and in filelist, and the host activity is told
     * once the last page is done.
     */
    private fun saveBitmap(bitmap: Bitmap, isPng: Boolean, pageNumber: Int, templateId: Int) {

        val saveImage: Boolean
        if (!(preferenceClass.getBoolean("isPurchase") || isRewardSuccess)) {
            // Combine bitmap with watermark
            val width = bitmap.width
            val height = bitmap.height
            // result has the page's size and config, so the page is copied one-to-one before the
            // watermark is drawn over it.
            result = Bitmap.createBitmap(width, height, bitmap.config)
            val canvas = Canvas(result!!)

            // Draw the original bitmap
            canvas.drawBitmap(bitmap, 0f, 0f, null)

            // Draw the watermark on top of the original bitmap
            waterMark = BitmapFactory.decodeResource(
                resources,
                R.drawable.water_mark_logo
            )
            if (waterMark != null) {
                // The watermark is a square whose side is one tenth of the page height. With
                // integer division, a 1920-pixel-high page gives 192.
                waterResize = Bitmap.createScaledBitmap(
                    waterMark!!,
                    (height / 10).toDouble().roundToInt(),
                    (height / 10).toDouble().roundToInt(), false
                )
            }
            waterResize?.let {
                // The watermark sits 20 pixels from the right and bottom edges. For a 1080×1920
                // page with a 192-pixel watermark, it is drawn at x 868, y 1708.
                val watermarkX = width - it.width - 20
                val watermarkY = height - it.height - 20
                canvas.drawBitmap(it, watermarkX.toFloat(), watermarkY.toFloat(), null)
            }

            val fileNameWater = "Photo_" + System.currentTimeMillis()
            val extension: String =
                if (isPng) "$fileNameWater.png" else "$fileNameWater.jpg"
            saveImage = saveImage(result!!, extension, isPng)
        } else {
            val fileName = "Photo_" + System.currentTimeMillis()
            val extension: String = if (isPng) "$fileName.png" else "$fileName.jpg"
            saveImage = saveImage(bitmap, extension, isPng)
        }
        // filename is the URI that saveImage has just stored.
        db.updateSaveImage(filename, templateId)
        filename?.let { filelist.add(it) }
        // Only on the last page, and only when the host is a CreateBrochureActivity, is
        // celebration called, with every saved URI and the success flag of this page's save.
        if (pageNumber == mTemplateMetaInfo!!.pageNo - 1 && context is CreateBrochureActivity)(context as CreateBrochureActivity?)?.celebration(
            filelist,
            saveImage
        )

    }

    /**
     * Writes the bitmap at quality 100 and returns whether compress succeeded. On Android Q and
     * later it inserts a MediaStore image row in DCIM/BrochureMakerAp and writes through the
     * resolver. Earlier versions write a file in the public DCIM/BrochureMakerAp folder and ask
     * the media scanner to index it. In both cases the resulting URI is stored in filename.
     */
    private fun saveImage(mBitmap: Bitmap, fileName: String, isPng: Boolean): Boolean {
        var fos: OutputStream?
        var isSuccess: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = requireContext().contentResolver
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            contentValues.put(
                MediaStore.MediaColumns.MIME_TYPE,
                if (isPng) "image/png" else "image/jpeg"
            )
            // The relative path places the image in a BrochureMakerAp folder under DCIM.
            contentValues.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_DCIM + File.separator + "BrochureMakerAp"
            )
            val imageUri = resolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues
            )
            fos = imageUri?.let { resolver.openOutputStream(it) }
            isSuccess = mBitmap.compress(
                if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                100, fos!!
            )
            fos?.close()
            filename = imageUri
        } else {
            val storagePaths = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM
                ), "/BrochureMakerAp"
            )
            if (storagePaths.exists() || storagePaths.mkdirs()) {

                // On this path the name is built again from the current time, so it can differ
                // from the fileName argument.
                var imageName = "Photo_" + System.currentTimeMillis()
                imageName = if (isPng) "$imageName.png" else "$imageName.jpg"
                val strMyImagePath = storagePaths.path + File.separator + imageName
                val image = File(strMyImagePath)
                isSuccess = false
                try {
                    if (!image.exists()) {
                        image.createNewFile()
                    }
                    fos = FileOutputStream(image)
                    isSuccess = mBitmap.compress(
                        if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
                        100, fos
                    )
                    // A file URI, so callers get a URI on every Android version.
                    filename = Uri.fromFile(image)
                    // Scanning makes the new file visible to gallery apps on versions without
                    // scoped MediaStore inserts.
                    MediaScannerConnection.scanFile(
                        context, arrayOf<String>(image.absolutePath), null,
                        null
                    )
                    fos.flush()
                    fos.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                isSuccess = false
            }
        }
        return isSuccess
    }

    /**
     * saveSize has the form "W:H", for example "1080:1920". The page is drawn scaled to that size:
     * its background, texts, stickers and overlay (mainRels), or for a transparent PNG (PNG while
     * the activity's saveFormatFlag is still set) its texts and stickers alone. Nothing is saved
     * when saveSize is null.
     */
    private fun saveImageOf(pageNumber: Int, templateId: Int) {
        if (saveSize == null) return
        val s = saveSize!!.split(":")
        val w = s[0].toInt() //width
        val h = s[1].toInt() //height
        val transparent = extension == "png" && (context as? CreateBrochureActivity)?.saveFormatFlag == true

        // If the sticker view has already been laid out and no new layout is pending, the page is
        // captured at once. Otherwise the capture waits for the next layout change.
        stickerView?.let { laidOutView ->
            if (ViewCompat.isLaidOut(laidOutView) && !laidOutView.isLayoutRequested) {
                // Layout pass already completed

                stickerView?.let {
                    // A transparent export draws only the sticker view, so the background stays
                    // empty. Any other export draws the whole page root.
                    val bmp = viewToBitmap(if (transparent) it else mainRels!!, w, h)
                    if (bmp != null) {
                        saveBitmap(
                            bmp,
                            extension == "png",
                            pageNumber,
                            templateId
                        )

                        // The stickers are cleared after saving, so the next page starts from an
                        // empty sticker view.
                        it.removeAllStickers()
                    }
                }
            } else {
                // A layout pass is pending, use OnLayoutChangeListener
                laidOutView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int, top: Int, right: Int,
                        bottom: Int, oldLeft: Int, oldTop: Int,
                        oldRight: Int, oldBottom: Int
                    ) {
                        // The listener removes itself first, so the capture runs only once even if
                        // more layout changes follow.
                        view.removeOnLayoutChangeListener(this)
                        stickerView?.let {
                            val bmp = viewToBitmap(if (transparent) it else mainRels!!, w, h)
                            if (bmp != null) {
                                saveBitmap(
                                    bmp,
                                    extension == "png",
                                    pageNumber,
                                    templateId
                                )
                                it.removeAllStickers()
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Reopens the written PDF with PDFBox and adds link annotations to each page from the matching
     * snapshot in templatingR. Texts use their stickerLink, and image stickers use their curve. On
     * the last snapshot it saves the document back to uri and notifies the host activity.
     */
    private fun savePdfFile() {
        context!!.applicationContext.assets
        val document: PDDocument = if (!uri.toString().startsWith("content://")) {
            PDDocument.load(File(" "))
        } else {
            PDDocument.load(uri?.let { requireContext().contentResolver.openInputStream(it) })
        }

        templatingR.forEachIndexed { index, undoState ->
            val page = document.getPage(index)
            // PDF coordinates start at the bottom left, so each sticker's y is flipped as
            // pageHeight - y. For example, on an 842-point-high page, y 100 becomes 742.
            val box = page.bBox
            val pageWidth = box.width
            val pageHeight = box.height
            // Clickable links of the text stickers
            undoState.textInfos?.let { textInfos ->
                var linkWidth = 0f
                var linkHeight = 0L
                textInfos.forEachIndexed { _, textInfo ->
                    val stickerLink = textInfo.stickerLink
                    Objects.toString(stickerLink)
                    if (stickerLink != null) {
                        val link = PDAnnotationLink()
                        var angle: Double = stickerLink.angle
                        val width = stickerLink.width.toFloat()
                        val height = stickerLink.height.toFloat()
                        val x = stickerLink.xPos.toFloat()
                        val y = stickerLink.yPos.toFloat()
                        // Negative angles are mapped into 0 to 360. For example, -30 becomes 330.
                        if (angle < 0.0) {
                            angle = 360 - Math.abs(angle)
                        }
                        // Between 0 and 90 degrees, or between 180 and 270, the link box is the
                        // bounding box of the rotated rectangle. For width 100, height 50 at 30
                        // degrees: cos·w + sin·h = 86.6 + 25, which rounds to 112, and sin·w +
                        // cos·h = 50 + 43.3, which rounds to 93. In the third quadrant both sums
                        // are negative, and the abs calls below make them positive.
                        if (!(angle < 0.0) && !(angle > 90.0) || !(angle < 180.0) && !(angle > 270.0)) {
                            try {
                                val radians = Math.toRadians(angle)
                                linkWidth = (Math.cos(radians) * width + Math.sin(radians) * height)
                                    .roundToInt().toFloat()
                                linkHeight = (Math.sin(radians) * width + Math.cos(radians) * height)
                                    .roundToInt().toLong()
                            } catch (e: Exception) {
                            }
                        } else if (!(angle <= 90.0) && !(angle >= 180.0) || !(angle <= 270.0) && !(angle > 360.0)) {
                            val radians = Math.toRadians(angle - 90)
                            linkWidth = (Math.cos(radians) * height + Math.sin(radians) * width)
                                .roundToInt().toFloat()
                            linkHeight = (Math.sin(radians) * height + Math.cos(radians) * width)
                                .roundToInt().toLong()
                        } else {
                            val rect = PDRectangle(x, pageHeight - y, Math.abs(0.0f), Math.abs(0.0f))
                            link.rectangle = rect
                            val action = PDActionURI()
                            action.setURI(stickerLink.linkPrefix + stickerLink.linkValue)
                            link.action = action
                            page.annotations.add(link)
                            linkWidth = 0.0f
                        }
                        // PDRectangle takes the lower-left corner, so the link area spans upward
                        // and to the right from (x, pageHeight - y).
                        val rect = PDRectangle(
                            x,
                            pageHeight - y,
                            Math.abs(linkWidth),
                            Math.abs(linkHeight.toFloat())
                        )
                        link.rectangle = rect
                        val action = PDActionURI()
                        // The link target is the prefix and the value joined without a separator.
                        action.setURI(stickerLink.linkPrefix + stickerLink.linkValue)
                        link.action = action
                        page.annotations.add(link)
                    }
                }
            }
            // Clickable links of the image stickers
            undoState.elementInfos?.let { stickerInfos ->
                stickerInfos.forEachIndexed { _, elementInfo ->
                    val stickerLink = elementInfo.curve
                    if (stickerLink != null) {
                        val link = PDAnnotationLink()
                        var angle: Double = stickerLink.angle
                        val width = stickerLink.width.toFloat()
                        val height = stickerLink.height.toFloat()
                        val x = stickerLink.xPos.toFloat()
                        val y = stickerLink.yPos.toFloat()
                        if (angle < 0.0) {
                            angle = 360 - Math.abs(angle)
                        }
                        var linkWidth: Float
                        var linkHeight: Float
                        // Same quadrant rule as for text links.
                        if (!(angle < 0.0) && !(angle > 90.0) || !(angle < 180.0) && !(angle > 270.0)) {
                            val radians = Math.toRadians(angle)
                            linkWidth = (Math.cos(radians) * width + Math.sin(radians) * height)
                                .roundToInt().toFloat()
                            linkHeight = (Math.sin(radians) * width + Math.cos(radians) * height)
                                .roundToInt().toFloat()
                        } else {
                            if (angle > 90.0 && angle < 180.0) {
                                val radians = Math.toRadians(angle - 90)
                                linkWidth = (Math.cos(radians) * height + Math.sin(radians) * width)
                                    .roundToInt().toFloat()
                                linkHeight = (Math.sin(radians) * height + Math.cos(radians) * width)
                                    .roundToInt().toFloat()
                            }
                            // Outside the first and third quadrants, the result always comes from
                            // this angle minus 90 swap. For example, at 300 degrees with width 100
                            // and height 50, the width becomes |-43.3 - 50|, which rounds to 93.
                            val radians = Math.toRadians(angle - 90)
                            linkWidth = (Math.cos(radians) * height + Math.sin(radians) * width)
                                .roundToInt().toFloat()
                            linkHeight = (Math.sin(radians) * height + Math.cos(radians) * width)
                                .roundToInt().toFloat()
                        }
                        val rect = PDRectangle(x, pageHeight - y, Math.abs(linkWidth), Math.abs(linkHeight))
                        link.rectangle = rect
                        val action = PDActionURI()
                        action.setURI(stickerLink.linkPrefix + stickerLink.linkValue)
                        link.action = action
                        page.annotations.add(link)
                    }
                }
            }
            // The document is saved only after the annotations of the last snapshot have been
            // added.
            if (index == templatingR.size - 1) {
                try {
                    if (uri.toString().startsWith("content://")) {
                        val stream: OutputStream? =
                            uri?.let { requireContext().contentResolver.openOutputStream(it) }
                        document.save(stream)
                    } else {
                        document.save(FileOutputStream(File(" ")))
                    }
                    document.close()
                    // The host is notified only if it is still alive and is a
                    // CreateBrochureActivity, and it receives the PDF's uri.
                    if (BrochureUtils.isActivityAlive(context) && context is CreateBrochureActivity) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            val activity = context as CreateBrochureActivity
                            uri?.let { activity.onPdfSaved(it) }
                        } else {
                            val activity = context as CreateBrochureActivity
                            uri?.let { activity.onPdfSaved(it) }
                        }
                    }
                } catch (e: IOException) {
                    e.toString()
                    val activity = context as CreateBrochureActivity
                    val fragment = activity.supportFragmentManager.findFragmentByTag(TAG)
                    if (fragment != null) {
                        activity.supportFragmentManager.beginTransaction().remove(fragment).commit()
                        activity.supportFragmentManager.popBackStack()
                    }
                }
            }
        }
    }

    /**
     * Shows an asset from the overlay folder over the page, with overlayAlpha as the image alpha
     * on the 0 to 255 scale. If decoding runs out of memory, it decodes again with a sample size
     * chosen from the sticker view's smaller side.
     */
    private fun setBitmapOverlay(src: String, overlayAlpha: Int) {

        transImg?.visibility = View.VISIBLE
        var inputStream: InputStream? = null
        try {
            try {
                inputStream = context?.assets?.open("overlay/$src")
                transImg?.setImageBitmap(BitmapFactory.decodeStream(inputStream))
                transImg?.imageAlpha = overlayAlpha
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                inputStream?.close()
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            // Retry with a sample size that fits the sticker view
            try {
                val options = BitmapFactory.Options()
                // The first pass reads only the image's bounds, without allocating pixels.
                options.inJustDecodeBounds = true
                var sampledStream = context?.assets?.open("overlay/$src")
                BitmapFactory.decodeStream(sampledStream, null, options)
                val sampledOptions = BitmapFactory.Options()
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                val targetSize = if (stickerView!!.width < stickerView!!.height) {
                    stickerView!!.width
                } else {
                    stickerView!!.height
                }
                val maxSide = Math.max(outWidth, outHeight)
                var sampleSize = 1
                // sampleSize grows while sampleSize·targetSize fits in the longest side, then
                // steps back by one. For example, with a 4000-pixel side and a 1000-pixel target
                // it stops at 5 and falls back to 4. With a 500-pixel side, it drops to 0, which
                // is raised to 1 below.
                while (sampleSize < Int.MAX_VALUE) {
                    if (sampleSize * targetSize <= maxSide) {
                        sampleSize++
                    } else {
                        sampleSize--
                        break
                    }
                }
                // BitmapFactory rounds inSampleSize down to a power of two, so a value of 3
                // decodes like 2.
                sampledOptions.inSampleSize = if (sampleSize > 0) sampleSize else 1
                options.inJustDecodeBounds = false
                sampledStream?.close()
                sampledStream = context?.assets?.open("overlay/$src")
                transImg?.setImageBitmap(BitmapFactory.decodeStream(sampledStream, null, sampledOptions))
                transImg?.imageAlpha = overlayAlpha
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                inputStream?.close()
            }
        }
    }

    /**
     * Tints the drawable so that the colour replaces its visible pixels while transparent areas
     * stay transparent. BlendModeColorFilter is used from Android Q on, and the PorterDuff form is
     * used on older versions.
     */
    private fun setColorFilter(icon: Drawable, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            icon.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            // use deprecated
            icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * LAYER_TYPE_NONE: Nothing is rendered in a software or hardware-accelerated layer. The view is instead rendered as part of its parent layer if it has one.
     * LAYER_TYPE_SOFTWARE: Any drawing will be done in software in a bitmap. This bitmap may be cached if a drawing cache is enabled but will not be stored in OpenGL textures.
     * LAYER_TYPE_HARDWARE: Any drawing will be accelerated by OpenGL and will draw into an OpenGL texture.
     */
    private fun setLayer(isLowEnd: Boolean) {
        // Only Android 8.1 and older are affected. Newer versions keep the view's current layer
        // type.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            if (isLowEnd) {
                stickerView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            } else {
                stickerView?.setLayerType(View.LAYER_TYPE_NONE, null)
            }
        }
    }

    /**
     * Resolves a typeface in three steps: font/<name> in the app assets, then a font folder in the
     * app's external files directory, then font/Default.ttf from the assets. createFromAsset and
     * createFromFile throw when the font cannot be loaded, and that triggers the next step.
     */
    private fun setTextFont(fontAsset: String): Typeface {
        val tf: Typeface
        try {
            tf = Typeface.createFromAsset(requireContext().assets, "font/$fontAsset")
        } catch (e: Exception) {
            try {
                val mTypefacePathDir = requireContext().getExternalFilesDir(null)
                    .toString() + File.separator + "font"
                val f = File(mTypefacePathDir)
                // The font folder is created if it is missing, so the lookup path exists.
                f.mkdirs()
                return Typeface.createFromFile(f.toString() + "/" + fontAsset)
            } catch (t: RuntimeException) { //If the font file is missed by the constructor, then use default.ttf.
                return Typeface.createFromAsset(requireContext().assets, "font/Default.ttf")
            }
        }
        return tf
    }

    /**
     * Loads the template's metadata, which holds the page count used to detect the last page, and
     * its list of pages. The list is attached to the metadata, and the pages are then processed on
     * the Default dispatcher. Nothing happens while templateID is null.
     */
    private fun stickersAsync() {
        templateID?.let { id ->
            val t = db.getTemplateMetaData(id.toInt())
            mTemplateMetaInfo = t
            val metaData = db.getTemplates(t.tempId)
            t.data = ArrayList(metaData)
            Objects.toString(metaData)

            lifecycleScope.launch(Dispatchers.Default) {
                stickersAsync(metaData)
            }
        }
    }

    /**
     * Pages are handed on in list order, and each one's index becomes the zero-based page number
     * compared against pageNo - 1.
     */
    private suspend fun stickersAsync(metaData: ArrayList<TemplateInfo>) {
        metaData.forEachIndexed { i, t ->
            loadTemplateWithDelay(t, i)
        }
    }

    /**
     * The view drawn scaled to width x height. Returns null when the bitmap cannot be created, for
     * example when the view still has zero width or height.
     */
    private fun viewToBitmap(view: View, width: Int, height: Int): Bitmap? {
        try {
            val returnedBitmap = Bitmap.createBitmap(
                width, height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(returnedBitmap)
            // The canvas is scaled by target size over view size, so the view fills the bitmap.
            // For example, a 540-pixel-wide view drawn into 1080 pixels is scaled by 2.
            canvas.scale(width / view.width.toFloat(), height / view.height.toFloat())
            view.draw(canvas)
            return returnedBitmap
        } catch (ex: java.lang.Exception) {
        }
        return null
    }

    /**
     * Runs block once, just before the next draw. Returning true lets that draw go ahead.
     */
    inline fun View.afterLayout(crossinline block: (View) -> Unit) {
        val viewTreeObserver = viewTreeObserver
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                block(this@afterLayout)
                return true
            }
        })
    }

    /**
     * Runs action once, on the next global layout. The listener is removed through the observer
     * captured at registration if that observer is still alive, and otherwise through the view's
     * current observer.
     */
    inline fun View.doOnGlobalLayout(crossinline action: (view: View) -> Unit) {
        val viewTreeObserver = viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                } else {
                    this@doOnGlobalLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
                action(this@doOnGlobalLayout)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Requests software rendering for the sticker view, which setLayer applies only on Android
        // 8.1 and older.
        setLayer(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getLong returns 0 when the key is missing, so templateID is non-null whenever arguments
        // are set.
        templateID = this.arguments?.getLong(KEY_TEMP_ID)
        saveSize = this.arguments?.getString(KEY_SIZE)
        extension = this.arguments?.getString(KEY_EXTENSION)
        ratio = this.arguments?.getString(KEY_RATIO)
        // The non-null assertion throws when the fragment was created without arguments.
        isPdf = this.arguments?.getBoolean(IS_PDF, false)!!
        isRewardSuccess = this.arguments?.getBoolean(KEY_IS_WATER, false) ?: false
        // After a 100 ms pause, loading starts on the Default dispatcher, so the database reads in
        // stickersAsync run off the main thread.
        lifecycleScope.launch(Dispatchers.Default) {
            delay(100.toLong())
            stickersAsync()
        }
    }

    /**
     * Plain accessors for the bitmap fields, with no copying or recycling.
     */
    fun getWaterMark(): Bitmap? {
        return waterMark
    }

    fun setWaterMark(mWaterMark: Bitmap?) {
        waterMark = mWaterMark
    }

    fun getWaterResize(): Bitmap? {
        return waterResize
    }

    fun setWaterResize(mWaterResize: Bitmap?) {
        waterResize = mWaterResize
    }

    /**
     * Clears the stickers and recycles every bitmap this fragment still holds before the binding
     * is dropped. After this point, getBinding throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stickerView?.removeAllStickers()
        if (bitmap != null && !bitmap!!.isRecycled) {
            bitmap!!.recycle()
            bitmap = null
        }// Clear the reference to the recycled bitmap
        if (result != null && !result!!.isRecycled) {
            result!!.recycle()
            result = null
        }// Clear the reference to the recycled bitmap
        if (waterMark != null && !waterMark!!.isRecycled) {
            waterMark!!.recycle()
        }
        if (waterResize != null && !waterResize!!.isRecycled) {
            waterResize!!.recycle()
        }
        _mBinding = null
    }

    fun getBitmap(): Bitmap? {
        return bitmap
    }

    fun setBitmap(mBitmap: Bitmap?) {
        bitmap = mBitmap
    }

    fun getResult(): Bitmap? {
        return result
    }

    fun setResult(mResult: Bitmap?) {
        result = mResult
    }

    fun getUri(): Uri? {
        return uri
    }

    fun setUri(mUri: Uri?) {
        uri = mUri
    }


    /**
     * Snapshots the stickers currently in the view as one UndoState and appends it to templatingR.
     * Each sticker's order is its position in the view's sticker list, and texts and image
     * stickers go into separate lists. loadAndSave calls it once per PDF page, before the page is
     * drawn, so snapshot i matches PDF page i.
     */
    fun saveBitmapUndo() {
        try {
            val undoState = UndoState()
            val textInfoList = ArrayList<TextInfo>()
            val stickerInfoList = ArrayList<ElementInfo>()
            undoState.textInfos = textInfoList
            undoState.elementInfos = stickerInfoList

            var count = 0
            // count increases for every sticker, including those of other types, so the orders
            // keep the view's stacking positions.
            stickerView?.stickers?.forEach { sticker ->
                val i = count++
                when (sticker) {
                    is TextSticker -> {
                        val textInfo: TextInfo = sticker.toProperties()
                        textInfo.oRDER = i
                        textInfo.tYPE = "TEXT"
                        textInfo.rOTATION = sticker.toProperties().rOTATION
                        textInfo.toString()
                        textInfoList.add(textInfo)
                    }
                    is DrawableSticker -> {
                        val elementInfo: ElementInfo = sticker.toElementInfo()
                        // Types are set here so the snapshot records each entry's kind.
                        elementInfo.type = "STICKER"
                        elementInfo.order = i
                        stickerInfoList.add(elementInfo)
                    }
                }
            }
            templatingR.add(undoState)
        } catch (e: Exception) {
            // Any exception or error is caught, and the snapshot is then not appended.
            e.printStackTrace()
        } catch (t: Throwable) {
        }
    }
}
