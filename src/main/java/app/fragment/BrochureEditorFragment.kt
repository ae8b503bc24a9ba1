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
import app.graphics.ColorFilterHelper
import app.model.PosterCo
import app.model.SavedSticker
import app.model.SavedText
import app.model.TemplateInfo
import app.model.UndoState
import app.util3.BlendModeCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.CreateBrochureActivity
import com.evroza.brochermaker.view.zoomlayout.ZoomLayout
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class BrochureEditorFragment : Fragment() {

    lateinit var binding: EditorBinding
    var isNewPage: Boolean = false

    lateinit var mainConstLayout: ConstraintLayout
    lateinit var stickerParentView: RelativeLayout
    lateinit var backgroundImg: ImageView
    var backgroundBitmap: Bitmap? = null
    var viewHeight = 0f
    var viewWidth = 0f
    var parentActivity: Activity? = null
    var isReady = false

    var zoomLayout: ZoomLayout? = null
    lateinit var stickerView: StickerView
    var undoCounter = 1001

    var rotation: Int = 90
    var textProgress = 0

    var savedPath = ""
    var ratio = ""

    var profileName = ""
    var undoStack = ArrayList<UndoState>()
    var redoStack = ArrayList<UndoState>()

    var stickerList = ArrayList<j6.g_2>()
    var textList = ArrayList<j6.p_2>()

    var backgroundPath = ""
    var backgroundColor = ""
    var watermarkPath = ""
    var loadUserFrame: Boolean = false

    var pageIndex = 0
    var catId = 0
    var isLocal = false
    var posId = 0

    var pendingTemplate: PosterCo? = null

    var pendingPage: TemplateInfo? = null

    var currentPageData: TemplateInfo? = null
    var currentTemplate: PosterCo? = null

    private val repository: BrochureDatabase by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException on a context that is not an Activity. Later code also casts it
        // to CreateBrochureActivity.
        parentActivity = context as Activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        undoStack = ArrayList()
        redoStack = ArrayList()
        // The "newPage" key alone selects the blank-page branch, and the other keys are then
        // ignored.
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
                    profileName = args.getString("profile").toString()
                    // pendingTemplate must be assigned before onCreate. If it is null,
                    // backgroundPath, savedPath and ratio keep their empty defaults.
                    pendingTemplate?.let { template ->
                        currentTemplate = template
                        val mainObj: CreateBrochureActivity = parentActivity as CreateBrochureActivity
                        currentTemplate?.let {
                            // Both paths name the template's background file under
                            // DCIM/BrochureMakerAp in app-specific external storage, and mkdirs()
                            // creates the folder first. parentActivity is set in onAttach, which
                            // runs before onCreate.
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
                    // pendingPage is also only read here; when it is null, ratio comes from the
                    // arguments.
                    pendingPage?.let { v ->
                        currentPageData = v
                    }
                    ratio = if (currentPageData != null) {
                        currentPageData!!.ratio.toString()
                    } else {
                        // getString returns null for a missing key, and toString() turns that into
                        // the text "null", not an empty string.
                        args.getString("ratio").toString()
                    }
                    profileName = args.getString("profile").toString()
                    // The frame-name fallback applies only to an empty "profile"; a missing one is
                    // already "null".
                    if (profileName.isEmpty()) {
                        profileName = currentPageData?.frameName.toString()
                    }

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

        mainConstLayout = binding.layRemove
        stickerParentView = binding.mainRels
        backgroundImg = binding.backgroundImg
        zoomLayout = binding.zoomView

        val mySet = ConstraintSet()
        mySet.clone(mainConstLayout)
        // ratio uses ConstraintLayout's "W:H" form, so "3:4" on a page 900 wide gives a height of
        // 1200.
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
        zoomLayout?.setSetOnTouchLayout(TouchLayoutListener(tapListener))

        stickerView = binding.mainRel
        stickerView.setLayerType(View.LAYER_TYPE_NONE, null)
        stickerView.r0 = false
        stickerView.invalidate()
        stickerView.s0 = true
        stickerView.postInvalidate()
        stickerView.setDispatchToChild(true)
        stickerView.C()
        stickerView.t0 = EditorStickerListener(this)
        zoomLayout?.addOnZoomListener(EditorZoomListener(this))

        if (isNewPage) {
            // The listener is registered after one second and fires only on a layout of
            // stickerParentView that happens after that.
            Handler(Looper.getMainLooper()).postDelayed({
                stickerParentView.addOnLayoutChangeListener(
                    BackgroundColorLayoutListener()
                )
            }, 1000)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                stickerParentView.addOnLayoutChangeListener(
                    InitialLayoutListener()
                )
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
            // Removing itself first makes this run only once, even though later layouts would call
            // it again.
            view.removeOnLayoutChangeListener(this)
            // Must come before any load, because applyBackground scales to viewWidth and
            // viewHeight.
            loadedWidth()
            // A template (catId set) takes precedence over a user frame.
            if (catId != 0) {
                loadBackgroundTemplate()
            } else if (loadUserFrame) {
                // Passes "nonCreated", so the stickers are not added after the frame loads.
                loadBackground(profileName, "nonCreated")
            } else {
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
            view.removeOnLayoutChangeListener(this)
            viewWidth = stickerView.width.toFloat()
            viewHeight = stickerView.height.toFloat()
            // The colour is stored as well as shown, so createPageInfo and saveBitmapUndo record
            // the white background.
            backgroundColor = "#FFFFFF"
            backgroundImg.setBackgroundColor(Color.parseColor(backgroundColor))
        }

    }

    private fun addStickerElement(element: j6.g_2) {
        val path = element.q
        // decodeFile returns null for a missing or unreadable file; the bitmap-dependent step
        // below is then skipped.
        var bitmap: Bitmap? = BitmapFactory.decodeFile(path, BitmapFactory.Options())
        val drawable = BitmapDrawable(resources, bitmap)
        val sticker = j6.f(context!!, drawable, element.d, element.e)
        sticker.T = element.z
        sticker.e = element.j
        sticker.O = path
        sticker.I(element)
        sticker.p = sticker.p
        if (sticker.M) {
            sticker.W()
        }
        if (bitmap != null) {
            if (sticker.E > 0) {
                bitmap = j6.f.Z(bitmap, sticker.E, sticker.C)
            }
            // If the rescale returns null, the drawable built from the decoded bitmap is kept.
            sticker.x = if (bitmap != null) BitmapDrawable(resources, bitmap) else drawable
        }
        when {
            // mutate() gives this drawable its own state, so the filter does not spread to other
            // drawables that share it. Both values at zero clear the filter, B at zero alone tints
            // with A, and otherwise B chooses the filter.
            sticker.B == 0 && sticker.A == 0 -> sticker.x.mutate().setColorFilter(null)
            // BlendModeColorFilter exists from API 29; older versions use the PorterDuff form of
            // setColorFilter.
            sticker.B == 0 -> if (Build.VERSION.SDK_INT >= 29) {
                sticker.x.mutate().setColorFilter(BlendModeColorFilter(sticker.A, BlendModeCompat.blendMode()))
            } else {
                sticker.x.mutate().setColorFilter(sticker.A, BlendModeCompat.porterDuffMode())
            }
            else -> sticker.x.mutate().setColorFilter(ColorFilterHelper.colorFilterOf(sticker.B))
        }
        // Views may only be changed on the main thread, and this method runs on
        // Dispatchers.Default when called from renderPage.
        lifecycleScope.launch(Dispatchers.Main) {
            stickerView.addSticker(sticker)
        }
    }

    /**
     * Builds a sticker the same way as addStickerElement but returns it without adding it to the
     * view. Here the colour filter is applied only when the file decoded.
     */
    private fun loadSticker(element: j6.g_2): j6.f {
        val path = element.q
        var bitmap: Bitmap? = BitmapFactory.decodeFile(path, BitmapFactory.Options())
        val drawable = BitmapDrawable(resources, bitmap)
        val sticker = j6.f(context!!, drawable, element.d, element.e)
        sticker.I(element)
        if (sticker.M) {
            sticker.W()
        }
        if (bitmap != null) {
            if (sticker.E > 0) {
                bitmap = j6.f.Z(bitmap, sticker.E, sticker.C)
            }
            val stickerDrawable: Drawable = BitmapDrawable(resources, bitmap)
            sticker.x = stickerDrawable
            when {
                sticker.B == 0 && sticker.A == 0 -> stickerDrawable.mutate().setColorFilter(null)
                sticker.B == 0 -> if (Build.VERSION.SDK_INT >= 29) {
                    stickerDrawable.mutate().setColorFilter(BlendModeColorFilter(sticker.A, BlendModeCompat.blendMode()))
                } else {
                    stickerDrawable.mutate().setColorFilter(sticker.A, BlendModeCompat.porterDuffMode())
                }
                else -> stickerDrawable.mutate().setColorFilter(ColorFilterHelper.colorFilterOf(sticker.B))
            }
        }
        sticker.e = element.j
        sticker.O = path
        sticker.p = sticker.p
        return sticker
    }

    /** Uses the background colour if one is set, otherwise loads the image at [path]. */
    private fun loadBackground(path: String, created: String) {
        // backgroundColor must be in a form Color.parseColor accepts, such as "#FFFFFF". Any other
        // non-empty text throws IllegalArgumentException.
        if (backgroundColor.isNotEmpty() && backgroundColor != "") {
            lifecycleScope.launch(Dispatchers.Main) {
                backgroundImg.setBackgroundColor(Color.parseColor(backgroundColor))
            }
            // A colour has no image to wait for, so the stickers are added at once.
            renderPage()
        } else {
            Glide.with(this)
                .asBitmap()
                .apply(RequestOptions().skipMemoryCache(true))
                .load(path)
                .apply(RequestOptions().override(Int.MIN_VALUE, Int.MIN_VALUE))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        applyBackground(resource, created)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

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
        // Scales against the size measured by the layout listeners. Before that measurement,
        // viewWidth and viewHeight are 0.
        val scaledBitmap = ImageUtils.BitmapOps.scaleToFit(bitmap, viewWidth.toInt(), viewHeight.toInt())
        // A null result leaves the page unchanged and skips renderPage.
        if (scaledBitmap != null) {
            stickerView.layoutParams.width = scaledBitmap.width
            stickerView.layoutParams.height = scaledBitmap.height
            stickerView.postInvalidate()
            // Changing layoutParams fields in place does not trigger a layout, so requestLayout is
            // needed for stickerView to take the scaled bitmap's size.
            stickerView.requestLayout()
            backgroundImg.setImageBitmap(scaledBitmap)
            backgroundBitmap = scaledBitmap
            if (created == "created") {
                renderPage()
            }
        }
    }

    /**
     * Adds every saved sticker element whose page number matches pageIndex. The loop runs on
     * Dispatchers.Default, and each element hands its addSticker call to the main thread.
     */
    fun renderPage() {
        // pageIndex is read once before launching, so changing it during the pass does not switch
        // pages midway.
        val page = pageIndex
        lifecycleScope.launch(Dispatchers.Default) {
            for (element in stickerList) {
                if (element.a == page) {
                    addStickerElement(element)
                }
            }
        }
    }

    fun toSavedText(element: j6.p_2): SavedText {
        val savedText = SavedText(0)
        savedText.pageNumber = element.a
        savedText.orderIndex = element.b
        savedText.text = element.c
        savedText.posX = element.e
        savedText.posY = element.f
        savedText.width = element.g
        savedText.height = element.h
        savedText.rotation = element.k
        savedText.rotationY = element.l
        savedText.textColor = element.i
        savedText.textAlpha = element.j
        savedText.elementId = element.m
        savedText.fontName = element.n
        savedText.shadowColor = element.o
        savedText.shadowRadius = element.p
        savedText.shadowAlpha = element.q
        // Fields are not in letter order here: s maps to bgColor and r to bgAlpha, and further on
        // P maps to gradientStart and O to gradientEnd.
        savedText.bgColor = element.s
        savedText.bgAlpha = element.r
        savedText.letterSpacing = element.t
        savedText.lineSpacing = element.u
        savedText.fieldTwo = element.v
        savedText.fieldThree = element.w
        savedText.fieldFour = element.x
        savedText.textGravity = element.y
        savedText.textStyle = element.z
        savedText.underline = element.A
        savedText.strikeThrough = element.B
        savedText.textSize = element.C
        savedText.outlineColor = element.D
        savedText.bgDrawable = element.E
        savedText.outlineWidth = element.F
        savedText.rotationX = element.G
        savedText.type = element.H
        savedText.flag = element.I
        savedText.locked = element.K
        savedText.visible = element.L
        savedText.flipHorizontal = element.M
        savedText.flipVertical = element.N
        savedText.gradientStart = element.P
        savedText.gradientEnd = element.O
        savedText.curveValue = element.Q
        savedText.curved = element.R
        savedText.opacity = element.J
        savedText.scaleX = element.S
        savedText.scaleY = element.T
        savedText.overlayEnabled = element.U
        savedText.overlayName = element.V
        savedText.overlayAlpha = element.W
        savedText.overlayScale = element.X
        savedText.blurRadius = element.Y
        savedText.embossLevel = element.Z
        savedText.depth = element.a0
        savedText.depthColor = element.b0
        savedText.perspective = element.c0
        savedText.skewX = element.d0
        savedText.skewY = element.e0
        savedText.padding = element.f0
        savedText.cornerRadius = element.g0
        savedText.bgWidth = element.h0
        savedText.bgHeight = element.i0
        savedText.maskColor = element.j0
        savedText.maskAlpha = element.k0
        savedText.textureName = element.l0
        savedText.textureAlpha = element.m0
        savedText.allCaps = element.n0
        savedText.italic = element.o0
        return savedText
    }

    fun toSavedSticker(element: j6.g_2): SavedSticker {
        val savedSticker = SavedSticker(0)
        savedSticker.pageNumber = element.a
        savedSticker.posX = element.b
        savedSticker.posY = element.c
        savedSticker.width = element.d
        savedSticker.height = element.e
        savedSticker.rotation = element.f
        savedSticker.scaleValue = element.g
        savedSticker.resId = element.h
        savedSticker.type = element.i
        savedSticker.orderIndex = element.j
        savedSticker.stickerColor = element.k
        savedSticker.colorAlpha = element.l
        savedSticker.opacity = element.m
        savedSticker.rotationX = element.n
        savedSticker.rotationY = element.o
        savedSticker.rotationZ = element.p
        savedSticker.stickerPath = element.q
        savedSticker.colorType = element.r
        savedSticker.hueValue = element.s
        savedSticker.flipState = element.u
        // fieldTwo to fieldFour take w, v and t in that order, and tintAlpha takes G while
        // blurRadius takes E.
        savedSticker.fieldTwo = element.w
        savedSticker.fieldThree = element.v
        savedSticker.fieldFour = element.t
        savedSticker.shadowColor = element.x
        savedSticker.shadowRadius = element.y
        savedSticker.elementId = element.z
        savedSticker.brightness = element.A
        savedSticker.contrast = element.B
        savedSticker.saturation = element.C
        savedSticker.tintColor = element.D
        savedSticker.tintAlpha = element.G
        savedSticker.blurRadius = element.E
        savedSticker.cropped = element.F
        savedSticker.maskPath = element.H
        savedSticker.maskEnabled = element.I
        return savedSticker
    }

    private fun loadBackgroundTemplate() {
        currentTemplate?.let {
            if (it.backColor.isNotEmpty() && it.backColor != "") {
                backgroundColor = it.backColor
                backgroundImg.setBackgroundColor(Color.parseColor(backgroundColor))
                renderPage()

            } else {
                backgroundColor = ""
                // If the file is missing, neither a background nor the page's stickers are loaded
                // here.
                if (File(backgroundPath).exists()) {
                    // The request size is the longer side of the page, e.g. 1080 × 1440 gives 1440
                    // × 1440.
                    val size = (if (viewWidth > viewHeight) viewWidth else viewHeight).toInt()
                    Glide.with(this)
                        .asBitmap()
                        .apply(RequestOptions().skipMemoryCache(true))
                        .load(backgroundPath)
                        .apply(RequestOptions().override(size, size))
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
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
        val pageInfo = TemplateInfo(0)
        val imagePath: String? = try {
            // createBitmap throws for a zero width or height, e.g. before layout, and the outer
            // catch then leaves thumbPath null.
            val bitmap = Bitmap.createBitmap(stickerView.width, stickerView.height, Bitmap.Config.ARGB_8888)
            stickerView.draw(Canvas(bitmap))
            val context = context
            if (context != null) {
                val dir = File(context.filesDir, "/tempPage/")
                if (!dir.exists() && dir.mkdir()) {
                    dir.mkdirs()
                }
                // Each call writes a new timestamped file, and none are removed here.
                val fileName = "Photo_" + System.currentTimeMillis() + ".jpg"
                val file = File(dir, fileName)
                try {
                    val stream = FileOutputStream(file)
                    // JPEG quality is 50 of 100. A write error is only printed, and the path is
                    // still returned.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream)
                    stream.close()
                } catch (err: FileNotFoundException) {
                    err.printStackTrace()
                } catch (err: IOException) {
                    err.printStackTrace()
                }
                file.absolutePath
            } else {
                null
            }
        } catch (err: Exception) {
            null
        }
        pageInfo.thumbPath = imagePath
        pageInfo.frameName = savedPath
        pageInfo.ratio = ratio
        pageInfo.width = stickerView.width
        pageInfo.height = stickerView.height
        pageInfo.profile = profileName
        pageInfo.rotation = rotation.toString()
        pageInfo.type = "USER"
        pageInfo.backImage = backgroundPath
        pageInfo.backCol = backgroundColor
        pageInfo.watermarkPath = watermarkPath
        pageInfo.textProgress = textProgress
        pageInfo.id = 0
        val list = stickerView.stickers
        val texts = ArrayList<SavedText>()
        val stickers = ArrayList<SavedSticker>()
        // The list index becomes the element's order value, so the stacking order is kept.
        list.forEachIndexed { index, sticker ->
            if (sticker is TextSticker) {
                val textObj = sticker.C()
                textObj.b = index
                textObj.H = "TEXT"
                texts.add(toSavedText(textObj))
            } else if (sticker is j6.f) {
                val obj = sticker.v()
                obj.i = "STICKER"
                obj.j = index
                stickers.add(toSavedSticker(obj))
            }
        }
        pageInfo.textList = texts
        pageInfo.stickerList = stickers
        return pageInfo
    }

    /**
     * parentActivity must be a CreateBrochureActivity. The undo icon changes at two snapshots, the
     * redo icon at one.
     */
    fun updateUndoRedoIcons() {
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

    fun stickerViewOrNull(): StickerView? {
        // Lets callers reach this before onViewCreated has assigned stickerView.
        return if (::stickerView.isInitialized) stickerView else null
    }

    /**
     * Records the current page as an UndoState on undoStack. Each sticker's index in
     * stickerView.stickers becomes its order value, which keeps the stacking order. Failures are
     * not passed to the caller, and one before undoStack.add leaves the stack unchanged. redoStack
     * is not touched here.
     */
    fun saveBitmapUndo() {
        try {
            // undoCounter starts at 1001 and is incremented first, so the first snapshot is number
            // 1002.
            val pNumber = ++undoCounter
            val c: UndoState = UndoState(null)
            c.content = ""
            c.pNumber = pNumber
            c.savedPath = savedPath
            c.ratio = ratio
            c.profile = profileName
            c.rotation = rotation.toString()
            c.backImage = backgroundPath
            c.backCol = backgroundColor
            c.watermarkPath = watermarkPath
            // Read from the activity's seek bar, not from the textProgress field, so
            // parentActivity must be a CreateBrochureActivity.
            c.textProgress = (parentActivity as CreateBrochureActivity).progressSeekBar().progress
            val textList = arrayListOf<j6.p_2>()
            val stickerList = arrayListOf<j6.g_2>()

            val childCount = stickerView.stickers
            childCount.forEachIndexed { index, sticker ->
                if (sticker is TextSticker) {
                    val textObj = sticker.C()
                    textObj.a = pageIndex
                    textObj.b = index
                    textObj.H = "TEXT"
                    textObj.m = sticker.C().m
                    textObj.toString()
                    textList.add(textObj)
                } else if (sticker is j6.f) {
                    val obj = sticker.v()
                    obj.a = pageIndex
                    obj.i = "STICKER"
                    obj.j = index
                    stickerList.add(obj)
                }
            }
            c.textList = textList
            c.stickerList = stickerList
            undoStack.add(c)
            updateUndoRedoIcons()
        } catch (err: Exception) {
            err.printStackTrace()
        } catch (err: Throwable) {
        }
    }

    /** Font from the assets, else from the external "font" folder, else the default font. */
    fun setTextFont(fontName: String): Typeface {
        return try {
            // Lookup order is the asset font/<name>, then <external files>/font/<name>, then the
            // asset font/Default.ttf. A missing asset or unreadable file moves on to the next
            // step, but Default.ttf must exist or the last call throws.
            Typeface.createFromAsset(context!!.assets, "font/$fontName")
        } catch (err: Exception) {
            try {
                val fontDir = context!!.getExternalFilesDir(null).toString() + File.separator + "font"
                val file = File(fontDir)
                file.mkdirs()
                Typeface.createFromFile(file.toString() + "/" + fontName)
            } catch (err2: RuntimeException) {
                Typeface.createFromAsset(context!!.assets, "font/Default.ttf")
            }
        }
    }

    /**
     * Restores a snapshot made by saveBitmapUndo. savedPath, ratio, profile and rotation must be
     * non-null, and rotation must be integer text; otherwise this throws after some fields are
     * already overwritten. pNumber goes into both pageIndex and undoCounter, so renderPage then
     * picks elements whose page number equals it, and the next snapshot is numbered one higher.
     */
    fun restoreUndoState(state: UndoState) {
        pageIndex = state.pNumber
        savedPath = state.savedPath!!
        backgroundPath = state.backImage
        ratio = state.ratio!!
        profileName = state.profile!!
        undoCounter = state.pNumber
        backgroundColor = state.backCol
        watermarkPath = state.watermarkPath
        textProgress = state.textProgress
        rotation = state.rotation!!.toInt()
        // A list is replaced only when the snapshot has one; a null list keeps the current one.
        state.textList?.let { textList = it }
        state.stickerList?.let { stickerList = it }
        (parentActivity as CreateBrochureActivity).setLoading(true)
        com.onesignal.l2_2.f(
            lifecycleScope,
            { },
            { stickerView.stickers.size },
            { renderPage() }
        )
    }

    fun clearWatermark() {
        watermarkPath = ""
        // The binding exists only from onCreateView on; before that, only watermarkPath is
        // cleared.
        if (::binding.isInitialized) {
            binding.transImg.setImageBitmap(null)
            binding.transImg.visibility = View.GONE
        }
    }

    fun changeBackground(resultUri: Uri) {
        // With backgroundColor cleared, snapshots record the image, stored as the URI text in
        // backgroundPath.
        profileName = "Temp_Path"
        backgroundColor = ""
        backgroundPath = resultUri.toString()
        Glide.with(this)
            .asBitmap()
            .apply(RequestOptions().override(Int.MIN_VALUE, Int.MIN_VALUE).skipMemoryCache(true))
            .load(resultUri)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {}

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // "nonCreated" keeps applyBackground from calling renderPage.
                    applyBackground(resource, "nonCreated")
                }
            })
    }

    fun updateCurrentText(value: Int) {
        try {
            if (stickerView.currentSticker is TextSticker) {
                val textSticker = stickerView.currentSticker as TextSticker
                textSticker.A0 = 2
                textSticker.B0 = value
                stickerView.invalidate()
            }
            // A snapshot is saved even when the current sticker is not a TextSticker.
            saveBitmapUndo()
        } catch (err: ClassCastException) {
            err.printStackTrace()
        }
    }

    class TouchLayoutListener(tapListener: TapGestureListener) : ZoomLayout.OnTouchLayoutListener

    inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * GestureDetector passes in the down event of the confirmed tap, so the ACTION_DOWN branch
         * is the one normally taken. Returning true marks the tap as handled.
         */
        override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
            when (motionEvent.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    stickerView.run {
                        o1 = false
                        p1 = false
                        postInvalidate()
                    }

                    // This is an exact comparison, so only at the smallest zoom does this tap also
                    // reach the activity.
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
        const val INITIAL_INDEX = 0
    }

}
