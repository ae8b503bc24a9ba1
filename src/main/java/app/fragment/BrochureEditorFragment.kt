/*
 * Edits one brochure page: a background, either a colour or an image, lies under a StickerView of
 * text and image stickers inside a ZoomLayout. onCreate reads the arguments to choose the page's
 * source: a new blank page, a server template (catId), a user frame, or a page handed in. After
 * the view exists, a layout listener registered one second later measures the page and loads it
 * from that source. textList and stickerList hold the elements that renderPage draws.
 * createPageInfo and saveBitmapUndo store the live stickers, using each one's index as its order,
 * and restoreUndoState loads such a snapshot back. The host must be a CreateBrochureActivity,
 * because many methods cast parentActivity to it.
 */
package app.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.binding.EditorBinding
import app.common.ImageUtils
import app.db.BrochureDatabase
import android.graphics.BlendMode
import android.graphics.PorterDuff
import app.graphics.ColorFilterHelper
import app.model.PosterCo
import app.model.TemplateInfo
import app.model.UndoState
import app.model.executeAsyncTask
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.view.zoomlayout.ZoomLayout
import com.xiaopo.flying.sticker.StickerView
import sticker.DrawableSticker
import sticker.ElementInfo
import sticker.TextInfo
import sticker.TextSticker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class BrochureEditorFragment : Fragment() {

    /**
     * Set in onCreateView; clearWatermark checks isInitialized because it may be called before the
     * view exists.
     */
    lateinit var binding: EditorBinding
    /**
     * True only when the arguments carry "newPage", and then onViewCreated registers
     * BackgroundColorLayoutListener instead of InitialLayoutListener.
     */
    var isNewPage: Boolean = false

    lateinit var mainConstLayout: ConstraintLayout
    lateinit var stickerParentView: RelativeLayout
    lateinit var backgroundImg: ImageView
    /**
     * The last bitmap that applyBackground showed, already scaled to the page.
     */
    var backgroundBitmap: Bitmap? = null
    /**
     * Measured size of stickerView, written by the layout listeners. Both stay 0 until then, and
     * applyBackground, loadTemplateElements and loadBackgroundTemplate size everything from them.
     */
    var viewHeight = 0f
    var viewWidth = 0f
    var parentActivity: Activity? = null
    var isReady = false

    var zoomLayout: ZoomLayout? = null
    lateinit var stickerView: StickerView
    /**
     * saveBitmapUndo increments this before using it, so the first snapshot is numbered 1002.
     * restoreUndoState sets it back to the restored snapshot's templateId.
     */
    var undoCounter = 1001

    /** When false, a replaced sticker records no undo snapshot (BrochureStickerListener). */
    var isUndoEnabled = true

    /**
     * Stored in snapshots as seekValue text and parsed back with toInt.
     */
    var rotation: Int = 90
    /**
     * Written to createPageInfo as overlayOpacity; saveBitmapUndo reads the activity's seek bar
     * instead.
     */
    var textProgress = 0

    /**
     * Saved as frameName in page and undo snapshots.
     */
    var savedPath = ""
    var ratio = ""

    var profileName = ""
    /**
     * updateUndoRedoIcons shows undo as enabled only when this holds more than one entry, and
     * shows redo as enabled when redoStack is non-empty.
     */
    var undoStack = ArrayList<UndoState>()
    var redoStack = ArrayList<UndoState>()

    /**
     * The elements that renderPage puts on the canvas. loadTemplateElements replaces them, and
     * restoreUndoState replaces them from a snapshot.
     */
    var stickerList = ArrayList<ElementInfo>()
    var textList = ArrayList<TextInfo>()

    /**
     * backgroundColor wins over backgroundPath: any non-empty colour makes loadBackground paint
     * the colour and skip the image.
     */
    var backgroundPath = ""
    var backgroundColor = ""
    var watermarkPath = ""
    var loadUserFrame: Boolean = false

    /**
     * Page number written into template elements and into every element of an undo snapshot;
     * restoreUndoState sets it from the snapshot.
     */
    var pageIndex = 0
    /**
     * A non-zero value selects the server-template path, both in onCreate and in
     * InitialLayoutListener.
     */
    var catId = 0
    var isLocal = false
    var posId = 0

    /**
     * Read only in onCreate, on the template path, so it must be assigned before onCreate runs.
     */
    var pendingTemplate: PosterCo? = null

    /**
     * Read only in onCreate when catId is 0, so it also must be set before onCreate.
     */
    var pendingPage: TemplateInfo? = null

    var currentPageData: TemplateInfo? = null
    var currentTemplate: PosterCo? = null

    /**
     * Resolved lazily through Koin's inject delegate on first access.
     */
    private val repository: BrochureDatabase by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the context is not an Activity.
        parentActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each creation starts with empty undo and redo stacks.
        undoStack = ArrayList()
        redoStack = ArrayList()
        arguments?.let { args ->
            if (args.containsKey("newPage")) {
                isNewPage = args.getBoolean("newPage", false)
                args.getString("ratio")?.let { ratio = it }
            } else {
                catId = args.getInt("catId", 0)
                isLocal = args.getBoolean("isLocal", false)
                posId = args.getInt("pos_id", 0)
                loadUserFrame = args.getBoolean("loadUserFrame", false)
                if (catId != 0) {
                    // toString() turns a missing value into the text "null".
                    profileName = args.getString("profile").toString()
                    pendingTemplate?.let { template ->
                        currentTemplate = template
                        val mainObj: CreateBrochureActivity = parentActivity as CreateBrochureActivity
                        currentTemplate?.let {
                            // backgroundPath and savedPath name the same file: the template's
                            // backImage inside the BrochureMakerAp folder under the app's external
                            // DCIM directory, which mkdirs creates if it is absent.
                            backgroundPath =
                                parentActivity?.let { it1 ->
                                    File(
                                        it1.getExternalFilesDir(Environment.DIRECTORY_DCIM),
                                        "/BrochureMakerAp"
                                    ).apply { mkdirs() }.path
                                } + "/" + it.backImage
                            savedPath =
                                parentActivity?.let { it1 ->
                                    File(
                                        it1.getExternalFilesDir(Environment.DIRECTORY_DCIM),
                                        "/BrochureMakerAp"
                                    ).apply { mkdirs() }.path
                                } + "/" + it.backImage
                            ratio = it.ratio
                        }
                    }
                } else {
                    pendingPage?.let { v ->
                        currentPageData = v
                    }
                    // The handed-in page's ratio takes precedence over the "ratio" argument.
                    ratio = if (currentPageData != null) {
                        currentPageData!!.ratio.toString()
                    } else {
                        args.getString("ratio").toString()
                    }
                    profileName = args.getString("profile").toString()
                    // The frame name is used only when "profile" is present but empty, because a
                    // missing value has already become "null".
                    if (profileName.isEmpty()) {
                        profileName = currentPageData?.frameName.toString()
                    }

                    // Any non-empty hex value here makes loadBackground paint this colour instead
                    // of loading an image.
                    backgroundColor = args.getString("hex").toString()

                    if (backgroundColor.isEmpty())
                        backgroundColor = ""
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.editing_container, container, false)
        binding = EditorBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainConstLayout = binding.sticker
        stickerParentView = binding.topLayout
        backgroundImg = binding.imageView
        zoomLayout = binding.customZoomLayout

        val mySet = ConstraintSet()
        mySet.clone(mainConstLayout)
        // Gives stickerParentView the page's aspect ratio in ConstraintLayout's "w:h" form; for
        // example, "3:4" makes the height four thirds of the width.
        mySet.setDimensionRatio(stickerParentView.id, ratio)
        mySet.connect(
            mainConstLayout.id,
            ConstraintSet.TOP,
            mainConstLayout.id,
            ConstraintSet.TOP, 0
        )
        mySet.connect(
            mainConstLayout.id,
            ConstraintSet.START,
            mainConstLayout.id,
            ConstraintSet.START, 0
        )
        mySet.connect(
            mainConstLayout.id,
            ConstraintSet.BOTTOM,
            mainConstLayout.id,
            ConstraintSet.BOTTOM, 0
        )
        mySet.applyTo(mainConstLayout)

        val tapListener = TapGestureListener()
        // Taps on the zoom layout reach TapGestureListener through this adapter.
        zoomLayout?.setSetOnTouchLayout(TouchLayoutListener(tapListener))

        stickerView = binding.sticker2
        stickerView.setLayerType(View.LAYER_TYPE_NONE, null)
        stickerView.isTouchLocked = false
        stickerView.invalidate()
        // The sticker view is prepared before the listeners are attached, so sticker operations
        // and zoom changes reach BrochureStickerListener and EditorZoomListener.
        stickerView.dropPending = true
        stickerView.postInvalidate()
        stickerView.setDispatchToChild(true)
        stickerView.resetSelection()
        stickerView.onStickerOperationListener = BrochureStickerListener(this)
        zoomLayout?.addOnZoomListener(EditorZoomListener(this))

        if (isNewPage) {
            // The listener is registered after one second, once the pager has settled, and fires
            // on the layout that it then asks for.
            Handler(Looper.getMainLooper()).postDelayed({
                stickerParentView.addOnLayoutChangeListener(
                    BackgroundColorLayoutListener()
                )
                stickerParentView.requestLayout()
            }, 1000)
        } else {
            // Existing page: the same one-second delay, then a single measured layout starts
            // loading the page.
            Handler(Looper.getMainLooper()).postDelayed({
                stickerParentView.addOnLayoutChangeListener(
                    InitialLayoutListener()
                )
                stickerParentView.requestLayout()
            }, 1000)
        }
    }

    /** Existing page: measures the page, then loads the template, the user frame or the saved page. */
    private inner class InitialLayoutListener : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            leftWas: Int,
            topWas: Int,
            rightWas: Int,
            bottomWas: Int
        ) {
            // Removed at once, so the page loads only on the first layout after registration and
            // not on later ones.
            view.removeOnLayoutChangeListener(this)
            // Measured first because every loader below scales to viewWidth and viewHeight.
            loadedWidth()
            // Priority order: a server template, then a user frame, then a page handed in, and
            // otherwise whatever textList and stickerList hold.
            if (catId != 0) {
                loadBackgroundTemplate()
            } else if (loadUserFrame) {
                // The frame (a file Uri) is the page's background, which a saved page keeps.
                backgroundPath = Uri.parse(profileName).path ?: ""
                // "nonCreated" shows the frame without re-rendering elements; when a background
                // colour is set, loadBackground renders anyway.
                loadBackground(profileName, "nonCreated")
            } else if (currentPageData != null) {
                // A page handed in (pendingPage) brings its own fields, background and elements.
                lifecycleScope.launch { loadCurrentPage(this@BrochureEditorFragment) }
            } else {
                // renderPage launches its own work on lifecycleScope, so this dispatcher affects
                // only the call itself.
                lifecycleScope.launch(Dispatchers.Default) {
                    renderPage()
                }
            }
        }

        private fun loadedWidth() {
            viewWidth = stickerView.width.toFloat()
            viewHeight = stickerView.height.toFloat()
        }
    }

    /** New page: measures the page and fills it with white. */
    private inner class BackgroundColorLayoutListener : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            leftWas: Int,
            topWas: Int,
            rightWas: Int,
            bottomWas: Int
        ) {
            // Runs once, like InitialLayoutListener, and records the size that later image
            // backgrounds and template scaling use.
            view.removeOnLayoutChangeListener(this)
            viewWidth = stickerView.width.toFloat()
            viewHeight = stickerView.height.toFloat()
            backgroundColor = "#FFFFFF"
            backgroundImg.setBackgroundColor(Color.parseColor(backgroundColor))
        }

    }

    /**
     * Builds a sticker from an element's image file and adds it to the canvas. Unlike loadSticker,
     * it copies compId and always applies the colour filter, even when the file does not decode.
     */
    private fun addStickerElement(element: ElementInfo) {
        val path = element.stkrPath
        // decodeFile returns null for a missing or unreadable file, and the sticker then wraps an
        // empty BitmapDrawable.
        var bitmap: Bitmap? = BitmapFactory.decodeFile(path, BitmapFactory.Options())
        val drawable = BitmapDrawable(resources, bitmap)
        val sticker = DrawableSticker(context!!, drawable, element.width, element.height)
        sticker.compId = element.compId
        sticker.currentIndex = element.order
        sticker.stickerPath = path
        sticker.applyInfo(element)
        if (sticker.prepared) {
            sticker.buildMask()
        }
        // A glow is drawn only around a decoded bitmap with outerSize above 0. If addGlow returns
        // null, the first drawable is kept.
        if (bitmap != null) {
            if (sticker.outerSize > 0) {
                bitmap = DrawableSticker.addGlow(bitmap, sticker.outerSize.toFloat(), sticker.outerColor)
            }
            sticker.drawable = if (bitmap != null) BitmapDrawable(resources, bitmap) else drawable
        }
        when {
            // mutate() gives this drawable its own state, so the filter does not spread to other
            // drawables that share it. Both values at zero clear the filter, hue at zero alone
            // tints with tintColor, and otherwise the hue chooses the filter.
            sticker.hue == 0 && sticker.tintColor == 0 -> sticker.drawable.mutate().setColorFilter(null)
            sticker.hue == 0 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sticker.drawable.mutate().setColorFilter(BlendModeColorFilter(sticker.tintColor, BlendMode.SRC_ATOP))
            } else {
                sticker.drawable.mutate().setColorFilter(sticker.tintColor, PorterDuff.Mode.SRC_ATOP)
            }
            else -> sticker.drawable.mutate().setColorFilter(ColorFilterHelper.colorFilterOf(sticker.hue))
        }
        // The add runs on the main thread, so callers may build stickers off it.
        lifecycleScope.launch(Dispatchers.Main) {
            stickerView.addSticker(sticker)
        }
    }

    /**
     * Same construction as addStickerElement, but the sticker is returned for the caller to place
     * rather than added here. The colour filter is applied only when the file decodes.
     */
    fun loadSticker(element: ElementInfo): DrawableSticker {
        val path = element.stkrPath
        var bitmap: Bitmap? = BitmapFactory.decodeFile(path, BitmapFactory.Options())
        val drawable = BitmapDrawable(resources, bitmap)
        val sticker = DrawableSticker(context!!, drawable, element.width, element.height)
        sticker.applyInfo(element)
        if (sticker.prepared) {
            sticker.buildMask()
        }
        if (bitmap != null) {
            if (sticker.outerSize > 0) {
                bitmap = DrawableSticker.addGlow(bitmap, sticker.outerSize.toFloat(), sticker.outerColor)
            }
            // Each decoded bitmap gets a new drawable, so the filter below never touches the one
            // passed to the constructor.
            val stickerDrawable: Drawable = BitmapDrawable(resources, bitmap)
            sticker.drawable = stickerDrawable
            when {
                sticker.hue == 0 && sticker.tintColor == 0 -> stickerDrawable.mutate().setColorFilter(null)
                sticker.hue == 0 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    stickerDrawable.mutate().setColorFilter(BlendModeColorFilter(sticker.tintColor, BlendMode.SRC_ATOP))
                } else {
                    stickerDrawable.mutate().setColorFilter(sticker.tintColor, PorterDuff.Mode.SRC_ATOP)
                }
                else -> stickerDrawable.mutate().setColorFilter(ColorFilterHelper.colorFilterOf(sticker.hue))
            }
        }
        // These are assigned after applyInfo, so they override any value it sets.
        sticker.currentIndex = element.order
        sticker.stickerPath = path
        return sticker
    }

    /** Uses the background colour if one is set, otherwise loads the image at [path]. */
    fun loadBackground(path: String, created: String) {
        // With a colour, the page renders immediately; with an image, Glide loads it and
        // applyBackground decides whether to render.
        if (backgroundColor.isNotEmpty() && backgroundColor != "") {
            lifecycleScope.launch(Dispatchers.Main) {
                backgroundImg.setBackgroundColor(Color.parseColor(backgroundColor))
            }
            renderPage()
        } else {
            // Int.MIN_VALUE is Glide's SIZE_ORIGINAL, so the image loads at full size and
            // applyBackground scales it to the page. The memory cache is skipped, so a replaced
            // file at the same path is read again.
            Glide.with(this)
                .asBitmap()
                .apply(RequestOptions().skipMemoryCache(true))
                .load(path)
                .apply(RequestOptions().override(Int.MIN_VALUE, Int.MIN_VALUE))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        applyBackground(resource, created)
                    }

                    // The bitmap is handed straight to applyBackground, so there is nothing held
                    // here to release.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * 1 without a ZoomLayout; TapGestureListener compares this to minZoom to tell an unzoomed
     * page.
     */
    val currentZoom: Float
        get() = zoomLayout?.currentZoom ?: 1f

    /** Smallest zoom of the [ZoomLayout], or 1 without one. */
    val minZoom: Float
        get() = zoomLayout?.minZoom ?: 1f

    /**
     * Scales [bitmap] to the page and shows it as background; re-renders the page when
     * [created] is "created".
     */
    fun applyBackground(bitmap: Bitmap?, created: String) {
        // Fits the bitmap inside the measured page; a null result leaves the page unchanged.
        val scaledBitmap = ImageUtils.BitmapOps.scaleToFit(bitmap, viewWidth.toInt(), viewHeight.toInt())
        if (scaledBitmap != null) {
            // stickerView takes the scaled image's exact size, so sticker coordinates line up with
            // the background.
            stickerView.layoutParams.width = scaledBitmap.width
            stickerView.layoutParams.height = scaledBitmap.height
            stickerView.postInvalidate()
            stickerView.requestLayout()
            backgroundImg.setImageBitmap(scaledBitmap)
            backgroundBitmap = scaledBitmap
            if (created == "created") {
                renderPage()
            }
        }
    }

    /**
     * Puts the page's texts (textList) and stickers (stickerList) on the canvas in their order, in
     * place of what it holds: StickerMapProvider reads them off the main thread, StickerMapHandler
     * hands them to UndoDataLoader.
     */
    fun renderPage() {
        // The first argument is an empty step; StickerMapProvider and StickerMapHandler do the
        // work.
        lifecycleScope.launch {
            executeAsyncTask({ }, StickerMapHandler(this@BrochureEditorFragment), StickerMapProvider(this@BrochureEditorFragment))
        }
    }

    /**
     * The server template's texts and stickers as this page's elements. The template places them
     * in pixels of a page TEMPLATE_WIDTH wide; they are scaled to the measured page.
     */
    private fun loadTemplateElements(template: PosterCo) {
        // Example: a page measured 540 pixels wide gives scale 0.5, so a sticker at x 200 that is
        // 300 wide becomes x 100, 150 wide. Rotation is not scaled.
        val scale = viewWidth / TEMPLATE_WIDTH
        val folder = File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DCIM), "/BrochureMakerAp").path
        // Stickers with an empty image name are dropped. The image files are looked up in the same
        // folder as the template background.
        stickerList = ArrayList(template.stickerInfo.filter { it.stImage != "" }.map {
            ElementInfo(
                pageIndex, it.stXPos.toFloat() * scale, it.stYPos.toFloat() * scale,
                (it.stWidth.toFloat() * scale).toInt(), (it.stHeight.toFloat() * scale).toInt(),
                it.stRotation.toFloat(), it.stOrder.toInt(), folder + "/" + it.stImage, it.stField2, it.stickerLock
            )
        })
        textList = ArrayList(template.textInfo.map {
            TextInfo().apply {
                tEMPLATE_ID = pageIndex
                tYPE = "TEXT"
                tEXT = it.text
                fONT_NAME = it.fontFamily
                // Color.parseColor throws IllegalArgumentException on colour text it cannot read,
                // which stops the template load.
                tEXT_COLOR = Color.parseColor(it.txtColor)
                tEXT_ALPHA = it.txtAlpha.toInt()
                pOS_X = it.txtXPos.toFloat() * scale
                pOS_Y = it.txtYPos.toFloat() * scale
                rOTATION = it.txtRotation.toFloat()
                // Font size scales with the page like positions do, with currentScale starting at
                // 1.
                minTextSizePixels = it.txtSize * scale
                currentScale = 1f
                fontAlignment = it.txtAlign
                fontstyle = it.txtCaps
                oRDER = it.txtOrder.toInt()
                letterSpacing = it.txtLetterSpacing.toFloat()
                lineSpacing = it.txtLineSpacing.toFloat()
                isLockUnlock = it.textLock
            }
        })
    }

    private fun loadBackgroundTemplate() {
        // Elements load first, so the renderPage that follows a colour or image background draws
        // them.
        currentTemplate?.let {
            loadTemplateElements(it)
            if (it.backColor.isNotEmpty() && it.backColor != "") {
                backgroundColor = it.backColor
                backgroundImg.setBackgroundColor(Color.parseColor(backgroundColor))
                renderPage()

            } else {
                backgroundColor = ""
                // When the file is absent, neither the background nor the elements are drawn here.
                if (File(backgroundPath).exists()) {
                    // Bounds the load by the longer measured side; a 720 x 960 page loads within
                    // 960 x 960 before applyBackground scales it.
                    val size = (if (viewWidth > viewHeight) viewWidth else viewHeight).toInt()
                    Glide.with(this)
                        .asBitmap()
                        .apply(RequestOptions().skipMemoryCache(true))
                        .load(backgroundPath)
                        .apply(RequestOptions().override(size, size))
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // "created" makes applyBackground render the template's elements
                                // once the image is shown.
                                applyBackground(resource, "created")
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {}
                        })
                }
            }
        }
    }

    /** Snapshot of the page: a JPEG preview in the app's files plus all text and sticker elements. */
    fun createPageInfo(): TemplateInfo {
        // templateId 0 and type "USER" mark this as a user page, whatever its source was.
        val pageInfo = TemplateInfo(0)
        val imagePath: String? = try {
            // Draws the whole page, background and stickers included, into a bitmap. Any exception
            // here, such as a zero-size view before layout, leaves thumbUri null.
            val bitmap = Bitmap.createBitmap(stickerParentView.width, stickerParentView.height, Bitmap.Config.ARGB_8888)
            stickerParentView.draw(Canvas(bitmap))
            val context = context
            if (context != null) {
                val dir = File(context.filesDir, "/tempPage/")
                if (!dir.exists() && dir.mkdir()) {
                    dir.mkdirs()
                }
                // A millisecond timestamp names each preview, and it is written as JPEG at quality
                // 50.
                val fileName = "Photo_" + System.currentTimeMillis() + ".jpg"
                val file = File(dir, fileName)
                try {
                    val stream = FileOutputStream(file)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)
                    stream.close()
                } catch (err: FileNotFoundException) {
                    err.printStackTrace()
                } catch (err: IOException) {
                    err.printStackTrace()
                }
                // The path is returned even when writing failed, because those errors are only
                // printed.
                file.absolutePath
            } else {
                null
            }
        } catch (err: Exception) {
            null
        }
        pageInfo.thumbUri = imagePath
        pageInfo.frameName = savedPath
        pageInfo.ratio = ratio
        pageInfo.width = stickerView.width
        pageInfo.height = stickerView.height
        pageInfo.profileType = profileName
        pageInfo.seekValue = rotation.toString()
        pageInfo.type = "USER"
        pageInfo.tempPath = backgroundPath
        pageInfo.tempColor = backgroundColor
        pageInfo.overlayName = watermarkPath
        pageInfo.overlayOpacity = textProgress
        pageInfo.templateId = 0
        val list = stickerView.stickers
        val texts = ArrayList<TextInfo>()
        val stickers = ArrayList<ElementInfo>()
        // A sticker's index in the view becomes its order, so the saved order follows the current
        // stacking. Other sticker types are not saved.
        list.forEachIndexed { index, sticker ->
            if (sticker is TextSticker) {
                val textObj = sticker.toProperties()
                textObj.oRDER = index
                textObj.tYPE = "TEXT"
                texts.add(textObj)
            } else if (sticker is DrawableSticker) {
                val obj = sticker.toElementInfo()
                obj.type = "STICKER"
                obj.order = index
                stickers.add(obj)
            }
        }
        pageInfo.textInfoList = texts
        pageInfo.elementInfoList = stickers
        return pageInfo
    }

    fun updateUndoRedoIcons() {
        // One entry is not enough: with a single snapshot, the undo icon still shows as disabled.
        if (undoStack.size > 1) {
            (parentActivity as CreateBrochureActivity).undoEnable().setImageResource(R.drawable.undo_1)
        } else {
            (parentActivity as CreateBrochureActivity).undoEnable().setImageResource(R.drawable.undo_2)
        }

        if (redoStack.size > 0) {
            (parentActivity as CreateBrochureActivity).redoEnable().setImageResource(R.drawable.redo_1)
        } else {
            (parentActivity as CreateBrochureActivity).redoEnable().setImageResource(R.drawable.redo_2)
        }
    }

    /**
     * Returns null when called before onViewCreated has assigned stickerView.
     */
    fun stickerViewOrNull(): StickerView? {
        return if (::stickerView.isInitialized) stickerView else null
    }

    fun saveBitmapUndo() {
        try {
            // The new number becomes the snapshot's templateId; restoreUndoState later copies it
            // into both pageIndex and undoCounter.
            val pNumber = ++undoCounter
            val undoState: UndoState = UndoState()
            // Undo snapshots store no preview image.
            undoState.thumbUri = ""
            undoState.templateId = pNumber
            undoState.frameName = savedPath
            undoState.ratio = ratio
            undoState.profileType = profileName
            undoState.seekValue = rotation.toString()
            undoState.tempPath = backgroundPath
            undoState.tempColor = backgroundColor
            undoState.overlayName = watermarkPath
            // Opacity comes from the activity's seek bar, not from textProgress.
            undoState.overlayOpacity = (parentActivity as CreateBrochureActivity).progressSeekBar().progress
            val textList = arrayListOf<TextInfo>()
            val stickerList = arrayListOf<ElementInfo>()

            val stickers = stickerView.stickers
            // Elements are tagged with pageIndex and take their index as order, matching what
            // renderPage selects after a restore.
            stickers.forEachIndexed { index, sticker ->
                if (sticker is TextSticker) {
                    val textObj = sticker.toProperties()
                    textObj.tEMPLATE_ID = pageIndex
                    textObj.oRDER = index
                    textObj.tYPE = "TEXT"
                    textObj.tEXT_ID = sticker.toProperties().tEXT_ID
                    textObj.toString()
                    textList.add(textObj)
                } else if (sticker is DrawableSticker) {
                    val obj = sticker.toElementInfo()
                    obj.templateId = pageIndex
                    obj.type = "STICKER"
                    obj.order = index
                    stickerList.add(obj)
                }
            }
            undoState.textInfos = textList
            undoState.elementInfos = stickerList
            // Any failure before this add leaves undoStack unchanged, because errors are only
            // printed or ignored.
            undoStack.add(undoState)
            updateUndoRedoIcons()
        } catch (err: Exception) {
            err.printStackTrace()
        } catch (err: Throwable) {
        }
    }

    /** The page's fonts come from the editor's one lookup (CreateBrochureActivity.loadTypeface). */
    fun setTextFont(fontName: String): Typeface =
        (parentActivity as CreateBrochureActivity).loadTypeface(fontName)

    /**
     * Restores a snapshot made by saveBitmapUndo. frameName, ratio, profileType and seekValue must
     * be non-null, and seekValue must be integer text; otherwise this throws after some fields are
     * already overwritten. templateId goes into both pageIndex and undoCounter, so renderPage then
     * picks elements whose page number equals it, and the next snapshot is numbered one higher.
     */
    fun restoreUndoState(state: UndoState) {
        pageIndex = state.templateId
        savedPath = state.frameName!!
        backgroundPath = state.tempPath
        ratio = state.ratio!!
        profileName = state.profileType!!
        undoCounter = state.templateId
        backgroundColor = state.tempColor
        watermarkPath = state.overlayName
        textProgress = state.overlayOpacity
        rotation = state.seekValue!!.toInt()
        // A snapshot without lists keeps the current ones.
        state.textInfos?.let { textList = it }
        state.elementInfos?.let { stickerList = it }
        (parentActivity as CreateBrochureActivity).setLoading(true)
        lifecycleScope.launch {
            // The redraw goes through renderPage, which reads textList and stickerList as set
            // above.
            executeAsyncTask({ }, { renderPage() }, { stickerView.stickers.size })
        }
    }

    /**
     * Clears the stored path and, once the view exists, hides the watermark image.
     */
    fun clearWatermark() {
        watermarkPath = ""
        if (::binding.isInitialized) {
            binding.line1.setImageBitmap(null)
            binding.line1.visibility = View.GONE
        }
    }

    fun changeBackground(resultUri: Uri) {
        // "Temp_Path" stands as the profile for a background the user picked; the colour is
        // cleared so that later loads use this image.
        profileName = "Temp_Path"
        backgroundColor = ""
        backgroundPath = resultUri.toString()
        // Loaded at full size without the memory cache, then scaled by applyBackground.
        // "nonCreated" keeps the stickers already on the canvas without re-rendering.
        Glide.with(this)
            .asBitmap()
            .apply(RequestOptions().override(Int.MIN_VALUE, Int.MIN_VALUE).skipMemoryCache(true))
            .load(resultUri)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    applyBackground(resource, "nonCreated")
                }
            })
    }

    fun updateCurrentText(value: Int) {
        try {
            // Sets the selected text sticker's background colour with shaderType 2. A snapshot is
            // recorded even when the selection is not text.
            if (stickerView.currentSticker is TextSticker) {
                val textSticker = stickerView.currentSticker as TextSticker
                textSticker.shaderType = 2
                textSticker.backgroundColor = value
                stickerView.invalidate()
            }
            saveBitmapUndo()
        } catch (err: ClassCastException) {
            err.printStackTrace()
        }
    }

    /**
     * A nested, not inner, class, so it holds no reference to the fragment.
     */
    class TouchLayoutListener(tapListener: TapGestureListener) : ZoomLayout.OnTouchLayoutListener

    inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * On ACTION_DOWN, the drag and zoom flags of the sticker view are cleared before the
         * activity is told. Every handled action reaches processTouchEventStart, and returning
         * true marks the tap as consumed.
         */
        override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
            when (motionEvent.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    stickerView.run {
                        isDragging = false
                        isZooming = false
                        postInvalidate()
                    }

                    if (currentZoom == minZoom) {
                        (parentActivity as CreateBrochureActivity).processTouchEventStart()
                    }
                }

                MotionEvent.ACTION_UP -> {
                    (parentActivity as CreateBrochureActivity).processTouchEventStart()
                }

                MotionEvent.ACTION_MOVE -> {
                    if (currentZoom == minZoom) {
                        (parentActivity as CreateBrochureActivity).processTouchEventStart()
                    } else {
                        (parentActivity as CreateBrochureActivity).processTouchEventStart()
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    if (currentZoom == minZoom) {
                        (parentActivity as CreateBrochureActivity).processTouchEventStart()
                    } else {
                        (parentActivity as CreateBrochureActivity).processTouchEventStart()
                    }
                }
            }
            return true
        }
    }

    companion object {
        /** The width in pixels of the page on which a server template places its texts and stickers. */
        const val TEMPLATE_WIDTH = 1080f
    }

}
