/*
 * Runs the multi-page design editor. onCreate reads the start extras, fills PagerAdapter with one
 * BrochureEditorFragment per page, and wires the toolbars, panels, seek bars and rulers. Every
 * handler reaches the page on screen through currentFragment or the page property, changes its
 * selected sticker and redraws the canvas; at the end of a gesture the page records an undo
 * snapshot. Activity-result launchers bring stickers, photos, crops, fonts and backgrounds in, and
 * saveImage captures the design and opens the export dialog. The starting screen must set the
 * companion's templates before the editor starts.
 */
package com.evroza.brochermaker.activity.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.adapter.GradientAdapter
import app.adapter.OverlayAdapter
import app.adapter.ShaderPatternAdapter
import app.model.AdmobAdsId
import app.model.AppInfo
import app.model.ColorData
import app.model.GradientColor
import app.model.TextStyle
import app.ui.adapter.ColorAdapter
import com.evroza.brochermaker.view.ColorPickerHelper
import com.google.gson.Gson
import org.json.JSONObject
import app.binding.ActivityCreatePosterBinding
import app.adapter.FontListAdapter
import app.common.AppPreferences
import app.fragment.AddStickerJob
import app.fragment.BrochureEditorFragment
import app.fragment.DragListFragment
import app.fragment.PageManagerDialog
import app.db.BrochureDatabase
import app.listeners.DialogClickListener2
import app.listeners.DialogClickListener3
import app.binding.EditTextBinding
import app.listeners.ZoomTouchListener
import com.evroza.brochermaker.view.LoadingDialog
import app.listeners.BrochureEditorCallback
import app.common.RepeatTouchListener
import app.listeners.AdapterActionClickListener
import app.listeners.BrochureDialogClickListener
import app.listeners.CreateBrochureClickListener
import app.listeners.DecrementClickListener
import app.listeners.DialogButtonClickListener2
import app.listeners.IncrementClickListener
import app.listeners.MoveNudgeListener
import app.listeners.MoveStepListener
import app.listeners.MultiActionClickListener2
import app.ui.adapter.ActionClickListener3
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.listeners.BrochurePermissionCallback
import app.listeners.BrochureAnimatorListener
import android.text.Layout
import app.listeners.CreateBrochureRunnable
import app.listeners.PagerRunnable
import app.listeners.TextStickerClickListener
import app.links.AddLinkDialogFragment
import app.links.LinkFragment
import app.listeners.CreateBrochureCallbacks
import app.listeners.InterstitialRunnable
import com.applovin.sdk.AppLovinSdk
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import app.util3.BrochureUtils
import app.model.PosterCo
import app.model.TemplateItem
import com.evroza.brochermaker.R
import com.evroza.brochermaker.view.FitEditText
import com.evroza.brochermaker.view.ColorDropper
import com.evroza.brochermaker.view.rulerpicker.RulerValuePicker
import com.suke.widget.SwitchButton
import com.yalantis.ucrop.UCrop
import editor.listener.EditorClickListener
import sticker.StickerLink
import sticker.TextSticker
import java.io.File
import sticker.DrawableSticker
import kotlinx.coroutines.Dispatchers
import app.listeners.CreateBrochureCallback
import app.listeners.ImageCropCallback2
import app.common.ImageUtils
import android.graphics.drawable.BitmapDrawable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import android.widget.Toast
import app.listeners.StickerCaptureTask
import app.listeners.StickerDataUpdateCoroutine
import app.model.executeAsyncTask
import com.xiaopo.flying.sticker.StickerView

/**
 * The brochure editor: its pages (BrochureEditorFragment, one a page in the pager) with their
 * texts, stickers and backgrounds, the page manager, layers, undo, zoom and the tools that change
 * the selected text or sticker, and save and export.
 */
class CreateBrochureActivity : AppCompatActivity(), MaxAdListener {

    /**
     * Static state shared with the screens that start the editor. It stays set after an editor
     * closes, until something replaces it.
     */
    companion object {
        /** The editor on screen, set in onCreate. */
        lateinit var instance: Activity

        /** A server template, set by its starter before a start with a non-zero "catId". */
        var pendingTemplate: PosterCo? = null

        /** A saved local template, set by My Designs before a start with "isLocal" true. */
        var selectedTemplate: TemplateItem? = null

        /** How far an arrow tap moves the selected layer, in pixels. */
        const val MOVE_STEP = 2f

        /** The photo source dialog's confirming button: it closes the dialog. */
        fun confirmDialog(dialog: AlertDialog, activity: CreateBrochureActivity) {
            dialog.dismiss()
        }

        /** The template image path stored with a saved template. */
        var tempPath: String = ""
    }

    /**
     * Set first thing in onCreate. The view getters below read it, so none of them may run
     * earlier.
     */
    lateinit var binding: ActivityCreatePosterBinding

    /** The pages' pager (binding.editorViewpager), set in onCreate. */
    lateinit var viewPager: ViewPager2

    /** The pages, one editor fragment each. */
    lateinit var pagerAdapter: PagerAdapter

    /** The index of the page on screen; the page buttons step it. */
    var currentPage = 0

    /** The app's preferences, resolved from Koin on first use. */
    private val preferences = lazy(NetworkDependencyProvider(this))

    /** "profile": the image Uri, "" or "Background". */
    var profileType = ""

    /** "ratio": the page size as "W:H", for example "1080:1920". */
    var ratio = ""

    /** "hex": the background colour, or "". */
    var backgroundHex = ""

    /**
     * Comes from the "loadUserFrame" extra and is false when the extra is absent. It goes on to
     * the first page's arguments.
     */
    var loadUserFrame = false

    /** "catId": non-zero for a server template (pendingTemplate). */
    var catId = 0

    /** "isLocal": true for a saved local template (selectedTemplate). */
    var isLocal = false

    /** "Temp_Type", for example "MY_TEMP". */
    var tempType = ""

    /** The export format, "jpeg" or "png". */
    var saveFormat = "jpeg"

    /** Set to false when PNG is chosen in the save dialog. */
    var saveFormatFlag = true

    /** The text stickers' letter spacing, reapplied by LetterSpacingCoroutine. */
    var letterSpacing = 0f

    /** The selected text sticker's shadow radius, outline width, text alpha and background alpha. */
    var textShadow = 0
    var outlineWidth = 0
    var textAlpha = 0
    var backgroundAlpha = 0

    /** The side of the text's shadow, as the signs of its x and y offsets (down and right at first). */
    var textShadowSide = 1f to 1f

    /** Whether the selected image sticker's shadow is on. */
    var stickerShadowEnabled = false

    /** Where the camera writes the photo that is cropped next; set before the camera starts. */
    var cameraImageUri: Uri? = null

    /** The next crop replaces the selected sticker's image and keeps its proportions. */
    var isStickerCrop = false

    /** The next crop is for an image layer. */
    var isImageCrop = false

    /** The gallery pick of an image of any type; the picked image goes on to the crop screen. */
    val imagePickerLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent(), ImageCropCallback2(this, 1)::onActivityResult)

    /**
     * Opens the system's details page of this app, where denied permissions can be granted; the
     * user repeats the action afterwards, so the result carries nothing to read.
     */
    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreatePosterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set before any page is made, so code that reaches the editor through instance finds this
        // one. A later editor replaces it.
        instance = this

        // Absent string extras become "", so later checks test for an empty string rather than
        // null.
        profileType = intent.getStringExtra("profile") ?: ""
        ratio = intent.getStringExtra("ratio") ?: ""
        backgroundHex = intent.getStringExtra("hex") ?: ""
        loadUserFrame = intent.getBooleanExtra("loadUserFrame", false)
        catId = intent.getIntExtra("catId", 0)
        isLocal = intent.getBooleanExtra("isLocal", false)
        tempType = intent.getStringExtra("Temp_Type") ?: ""
        // Purchased users never get the ad SDK initialised.
        if (!appPreferences().getBoolean("isPurchase")) AppLovinSdk.getInstance(this).initializeSdk(CreateBrochureCallbacks(this))

        viewPager = binding.editorViewpager
        // The pages are added to the list before the pager shows anything. A saved design gives
        // one page per stored page; any other start gives a single new page built from the extras.
        pagerAdapter = PagerAdapter(this)
        (if (isLocal) savedPages() else listOf(firstPage())).forEachIndexed { i, page -> pagerAdapter.addFragment(page, i) }
        // Posting defers PagerRunnable until the pager is attached and the current message ends,
        // so it runs after onCreate returns.
        viewPager.post(PagerRunnable(this, 1))
        // The page arrows step from the page on screen, also after a swipe.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPage = position
            }
        })
        // Both page arrows post their work to the pager's queue rather than running it inside the
        // click.
        binding.btnPageNext.setOnClickListener { viewPager.post(PagerRunnable(this, 0)) }
        binding.btnPagePrevious.setOnClickListener { viewPager.post(CreateBrochureRunnable(this, 1)) }
        binding.add_page.setOnClickListener { showPageManager() }
        binding.btnLayControls.setOnClickListener { showLayers() }
        binding.add_text.setOnClickListener { showAddTextDialog() }
        // The page's ratio is sent as "isRatio"; the picked image or colour comes back through
        // backgroundLauncher.
        binding.select_backgnd.setOnClickListener { backgroundLauncher.launch(Intent(this, BGImageActivity::class.java).putExtra("isRatio", ratio)) }
        // The effects panel opens by visibility alone. Its two close buttons hide the effects
        // panel and the filter panel.
        binding.select_effect.setOnClickListener { binding.layEffects.visibility = View.VISIBLE }
        findViewById<View>(R.id.closeEffect).setOnClickListener { binding.layEffects.visibility = View.GONE }
        findViewById<View>(R.id.effectIvClose).setOnClickListener { binding.layFilter.visibility = View.GONE }
        // With no page on screen the call is skipped.
        binding.effectDelete.setOnClickListener { page?.clearWatermark() }
        // The overlay opacity bar: the page's overlay takes its value as image alpha.
        onSeekBar(binding.seek) { alpha -> page?.run { textProgress = alpha; binding.line1.imageAlpha = alpha } }
        // The editor is set on the dialog before it is shown, so the dialog's callbacks can reach
        // this activity.
        binding.btnAddLink.setOnClickListener { AddLinkDialogFragment().also { it.brochureActivity = this }.show(supportFragmentManager, "AddLinkDialogFragment") }
        // loadEditorLists must run before iniFontAdapter, which binds the lists that
        // loadEditorLists fills.
        loadEditorLists()
        iniFontAdapter()
        // The text panel's tabs, and the sub-tabs of its colour, background and shadow panels.
        showsPanels(
            R.id.lay_fonts_control to R.id.fontsShow, R.id.lay_colors_control to R.id.colorShow,
            R.id.lay_backgnd_control to R.id.bgColorShow, R.id.lay_backgnd_control to R.id.lay_colors_bg_control,
            R.id.lay_size_control to R.id.controlsShow, R.id.lay_rotation_control to R.id.controlsRotation,
            R.id.lay_align_control to R.id.controlsAlign, R.id.lay_controls_control to R.id.controlsAlign,
            R.id.lay_shadow_control to R.id.sadowShow, R.id.lay_shadow_control to R.id.lay_shadow_sub_control,
            View.NO_ID to R.id.sadowShowAlgin,
            R.id.lay_fonts_Spacing to R.id.spaceShow,
            R.id.lay_fonts_Curve to R.id.tCurve, R.id.lvCurve to R.id.tDShow, R.id.layTextEmboss to R.id.embossShow,
            R.id.layTextStyle to R.id.rlTexStyleTab, R.id.layTextTexture to R.id.textTexture
        )
        // The colour panel's fill and stroke sub-tabs, as a group of their own.
        showsPanels(R.id.txtColor to R.id.rvTextColor, R.id.txtStroke to R.id.rvTextStrokeColor)
        // The background box's colour, padding and border sub-tabs.
        showsPanels(
            R.id.lay_bg_color_sub to R.id.rvTextBgColor, R.id.lay_bg_padding_sub to R.id.rvTextBgPadding,
            R.id.lay_bg_stroke_sub to R.id.rvTextBgStroke
        )
        // The shadow panel's sub-tabs. The main group above also hides sadowShowAlgin, through its
        // NO_ID pair, whenever a main tab is tapped.
        showsPanels(R.id.txtTextShadowSub to R.id.sadowShow, R.id.txtShadowDirection to R.id.sadowShowAlgin)
        joinTextEffects()
        joinImageTools()
        // The text panel's link tab goes straight to the sheet for a link the user types.
        findViewById<View>(R.id.layTextLink).setOnClickListener { onLinkDialogClosed() }
        // The text tab "Edit text" and the text strip's Edit open the selected text in the editor dialog.
        listOf(R.id.layTextCurve, R.id.lay_edit).forEach { id ->
            findViewById<View>(id).setOnClickListener {
                (page?.stickerView?.currentSticker as? TextSticker)?.let { showTextEditor(it.rawText) }
            }
        }
        // Undo and redo act only on the page on screen, and each page keeps its own stacks.
        binding.btnUndo.setOnClickListener { undo() }
        binding.btnRedo.setOnClickListener { redo() }
        binding.btnCanvasZoomIn.setOnClickListener { zoomIn() }
        // Zoom out listens to touches rather than clicks; zoomIn steps by the same amount in the
        // other direction.
        binding.btnCanvasZoomOut.setOnTouchListener(ZoomTouchListener(this))
        // The new BooleanRef holds false here. showPremiumDialog passes true, for a Pro size
        // chosen in the save dialog.
        binding.btnSave.setOnClickListener { ShowPremiumDialog(Ref.BooleanRef(), this)() }
        // The callback is registered enabled and tied to this activity's lifecycle, so Back opens
        // the exit dialog instead of closing the editor.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
    }

    /** The page manager over the editor, with each page of the design. */
    fun showPageManager() {
        val dialog = PageManagerDialog()
        dialog.brochureActivity = this
        // The pages are listed in the adapter's order, so the dialog's positions match the
        // pager's.
        pagerAdapter.fragments.forEach { dialog.pages.add((it as BrochureEditorFragment).createPageInfo()) }
        // The shared index tells the dialog which page is on screen.
        BrochureUtils.selectedPageIndex = viewPager.currentItem
        dialog.show(supportFragmentManager, dialog.tag)
    }

    /**
     * The layer panel: the page's stickers, topmost first, in place of the layers button. The
     * panel's own icon clicks the hidden button (ClickDispatcher 3), which closes it.
     */
    fun showLayers() {
        // A hidden button means the panel is open, so this call closes the panel instead.
        if (binding.btnLayControls.visibility != View.VISIBLE) return HideRunnable().run()
        val layers = DragListFragment()
        // commitNow adds the fragment at once, so populateList can use its views on the next line.
        supportFragmentManager.beginTransaction().replace(R.id.layContainer, layers).commitNow()
        layers.populateList()
        // The slide offset is reset so the panel appears in place, whatever offset its last
        // closing slide left.
        binding.layContainer.translationX = 0f
        binding.layContainer.visibility = View.VISIBLE
        // The hidden button is the open state that showLayers and processTouchEventStart test.
        // HideRunnable undoes both visibility changes.
        binding.btnLayControls.visibility = View.GONE
    }

    // The editor's lists, from the assets (loadEditorLists), which iniFontAdapter binds to their recyclers.
    var colorList: List<ColorData> = emptyList()
    /**
     * Its first entry is null, which stands for the "+" / "none" card.
     */
    var gradientList: List<GradientColor?> = emptyList()
    var textureList: List<String>? = null
    var textStyles: List<TextStyle>? = null
    var overlayNames: Array<String>? = null
    var files = ArrayList<String>()

    /** The overlay last picked in the overlay list. */
    var selectedOverlay = ""

    /**
     * Each adapter is made by its own initializer on first access, not in onCreate.
     */
    val textColorAdapter: ColorAdapter by lazy(textColorAdapterInit)
    val textBorderColorAdapter: ColorAdapter by lazy(textBorderColorAdapterInit)
    val stickerColorAdapter: ColorAdapter by lazy(stickerColorAdapterInit)
    val stickerBorderColorAdapter: ColorAdapter by lazy(stickerBorderColorAdapterInit)
    val textShadowColorAdapter: ColorAdapter by lazy(textShadowColorAdapterInit)
    val stickerShadowColorAdapter: ColorAdapter by lazy(InstanceProvider.instance)
    val textBgColorAdapter: ColorAdapter by lazy(textBgColorAdapterInit)
    val textBgStrokeColorAdapter: ColorAdapter by lazy(textBgStrokeColorAdapterInit)
    val textureAdapter: ShaderPatternAdapter by lazy(textureAdapterInit)
    val overlayAdapter: OverlayAdapter by lazy(overlayAdapterInit)

    /**
     * These four getters look their view up by id on every read, and give null while the layout
     * lacks that id.
     */
    val textColorRecycler: RecyclerView? get() = findViewById(R.id.text_color_recycler)
    val textBorderRecycler: RecyclerView? get() = findViewById(R.id.text_border_recycler)
    val stickerColorRecycler: RecyclerView? get() = findViewById(R.id.picker1)
    val stickerBorderRecycler: RecyclerView? get() = findViewById(R.id.stBorderRecycler)
    val textShadowColorRecycler: RecyclerView? get() = binding.textShadowColorRecycler
    val textShadowStickerColorRecycler: RecyclerView? get() = binding.textShadowStickerColorRecycler
    val textBgColorRecycler: RecyclerView? get() = binding.includedTextBg.textBgColorRecycler
    val textBgStrokeColorRecycler: RecyclerView? get() = binding.includedTextBg.textBgStrokeColorRecycler
    val textStyleRecycler: RecyclerView? get() = binding.textStyleRecycler
    val textTextureRecycler: RecyclerView? get() = binding.textTextureRecycler
    val textTextureGradientRecycler: RecyclerView? get() = binding.textTextureGradientRecycler
    val overlayRecyclerView: RecyclerView? get() = binding.overlayRecyclerView

    /** The colours (after the dropper, no-colour and dialog cards), gradients (after the "+" / "none" card), textures, text styles, overlays and fonts of the assets. */
    private fun loadEditorLists() {
        val colors = JSONObject(ColorPickerHelper.loadGradientColorFromAsset(this, "color.json")).getJSONArray("colors")
        // One ColorData of type 1 comes first, then the asset colours in file order.
        // Color.parseColor throws on a malformed "rgb" string.
        colorList = listOf(ColorData(type = 1)) + (0 until colors.length()).map {
            ColorData(color = Color.parseColor(colors.getJSONObject(it).getString("rgb")))
        }
        val gradients = JSONObject(ColorPickerHelper.loadGradientColorFromAsset(this, "ColorPickerGradientColors.json")).getJSONArray("gradient_colors")
        // Gson reads the JSON array straight into GradientColor objects, which follow a leading
        // null.
        gradientList = listOf(null) + Gson().fromJson(gradients.toString(), Array<GradientColor>::class.java).toList()
        // assets.list gives null when the folder cannot be listed, and the list then stays null.
        textureList = assets.list("shader")?.toList()
        // The styles stay null when readTextStyles gives null.
        textStyles = BrochureUtils.readTextStyles(this)?.let { Gson().fromJson<List<TextStyle>>(it, TextInfoListType().type) }
        overlayNames = assets.list("overlay")
        // "button" is the font list's "Download Font" row, which opens FontActivity.
        files = ArrayList(listOf("button") + (assets.list("font")?.toList() ?: emptyList()))
    }

    /**
     * Each tab of [tabsToPanels] shows the panels paired with it and hides the others; a panel
     * paired with View.NO_ID is only hidden.
     */
    private fun showsPanels(vararg tabsToPanels: Pair<Int, Int>) {
        // Each tab gets one listener. A tab that is missing from the layout, and every View.NO_ID
        // entry, finds no view and gets none.
        tabsToPanels.forEach { (tab, _) ->
            findViewById<View?>(tab)?.setOnClickListener {
                // Hiding comes first so that a panel shared by two tabs still ends up shown. For
                // example, tapping lay_align_control hides controlsAlign through
                // lay_controls_control's pair, then shows it again.
                tabsToPanels.forEach { (other, panel) -> if (other != tab) hideControl(panel) }
                tabsToPanels.forEach { (other, panel) -> if (other == tab) selectSubControl(panel) }
            }
        }
    }

    /** The selected text of the page on screen, or null. */
    private fun selectedText(): TextSticker? =
        page?.stickerView?.currentSticker as? TextSticker

    /** [bar]'s progress goes to [apply] and the page redraws; the page records an undo snapshot when the drag ends. */
    private fun onSeekBar(bar: SeekBar, apply: (Int) -> Unit) {
        bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // fromUser is not checked, so progress set in code applies too; the size bar's -
                // and + buttons rely on this.
                apply(progress)
                refreshUi()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Taking one snapshot per drag rather than per step keeps one undo entry for each
                // gesture.
                page?.saveBitmapUndo()
            }
        })
    }

    /** [bar] changes the selected text through [apply] (onSeekBar). */
    private fun textSeekBar(bar: SeekBar, apply: TextSticker.(Int) -> Unit) =
        onSeekBar(bar) { progress -> selectedText()?.run { apply(progress); buildLayout() } }

    /** [bar] changes the selected image layer through [apply] (onSeekBar). */
    private fun imageSeekBar(bar: SeekBar, apply: DrawableSticker.(Int) -> Unit) =
        onSeekBar(bar) { progress -> (page?.stickerView?.currentSticker as? DrawableSticker)?.apply(progress) }

    /** Loads [sticker]'s picture again, with its border and colour filter. */
    private fun reloadLayer(sticker: DrawableSticker) {
        // Launched in lifecycleScope, so a reload that is still running is cancelled with the
        // activity.
        lifecycleScope.launch(block = StickerDataUpdateCoroutine(this, sticker))
    }

    /** Puts the text's shadow [distance] pixels away on the side of [textShadowSide]. */
    private fun TextSticker.placeShadow(distance: Float) {
        // Side (-1, 0) with distance 4 gives dx -4 and dy 0.
        shadowDx = textShadowSide.first * distance
        shadowDy = textShadowSide.second * distance
    }

    /** [button] changes the selected text through [apply] and records an undo snapshot. */
    private fun textButton(button: View, apply: TextSticker.() -> Unit) {
        button.setOnClickListener {
            // With no text selected, the tap does nothing and records no snapshot.
            val text = selectedText() ?: return@setOnClickListener
            text.apply()
            // The layout is rebuilt before the redraw, so the change is measured as well as drawn.
            text.buildLayout()
            refreshUi()
            (currentFragment() as BrochureEditorFragment).saveBitmapUndo()
        }
    }

    /**
     * The text panel's effects: the shadow and emboss switches, and the seek bars (0 to 100) and
     * buttons of spacing, curve, 3D rotation, opacity, outline, shadow, background box, emboss,
     * style, case and alignment, each on the selected text's own setter.
     */
    private fun joinTextEffects() {
        binding.switch1.setOnCheckedChangeListener(BrochureEditorCallback(this, 0))
        binding.includedTextEmboss.switchButton.setOnCheckedChangeListener(BrochurePermissionCallback(this, 1))
        // The value is in hundredths: progress 25 gives setLetterSpacing(0.25).
        textSeekBar(binding.seekLetterSpacing) { setLetterSpacing(it / 100f) }
        textSeekBar(binding.seekLineSpacing) { lineSpacingExtra = it.toFloat() }
        // Each step is 3.6 degrees around a middle of 50: 0 gives -180, 50 gives 0 and 100 gives
        // 180.
        textSeekBar(binding.CurveTRoteSeekBar) { setCurveAngle((it - 50) * 3.6f) }
        // Each 3D bar is centred at 50: 70 gives rotationX 20, and 30 gives -20.
        textSeekBar(binding.XTRote_seekBar) { rotationX = it - 50 }
        textSeekBar(binding.YTRote_seekBar) { rotationY = it - 50 }
        textSeekBar(binding.ZTRote_seekBar) { rotationZ = it - 50 }
        // Percent becomes alpha by integer division: 50 gives 127, and 100 gives 255.
        textSeekBar(verticalSeekBar) { withAlpha(it * 255 / 100) }
        // Integer division: progress 0 to 4 gives 0, and 100 gives 20.
        textSeekBar(seekOutlineSize) { outlineWidth = it / 5 }
        // The radius is a quarter of the progress: 100 gives 25.
        textSeekBar(binding.seekBarShadow) { shadowRadius = it / 4 }
        // The shadow bar gives the shadow's distance, on the side that a Direction button chose.
        textSeekBar(binding.seekShadowBlur) { placeShadow(it / 5f) }
        // A direction button stores its side, then reapplies the distance from the shadow bar, so
        // the shadow changes side but keeps its length. Left with progress 20 gives dx -4 and dy
        // 0.
        listOf(
            R.id.btnShadowLeft to (-1f to 0f), R.id.btnShadowTop to (0f to -1f),
            R.id.btnShadowBottom to (0f to 1f), R.id.btnShadowRight to (1f to 0f)
        ).forEach { (button, side) ->
            textButton(findViewById(button)) { textShadowSide = side; placeShadow(binding.seekShadowBlur.progress / 5f) }
        }
        // As with the text's opacity, progress 50 gives 127.
        textSeekBar(seekBar3) { backgroundAlpha = it * 255 / 100 }
        textSeekBar(backgroundRoundSeek) { borderAlpha = it }
        textSeekBar(paddingHorizontal) { paddingX = it }
        textSeekBar(paddingVerticalSeek) { paddingY = it }
        // Fifths, like the outline: progress 100 gives 20.
        textSeekBar(txtBgStrokeSeek) { borderWidth = it / 5 }
        textSeekBar(txtBgStrokeOpacitySeek) { strokeAlpha = it * 255 / 100 }
        // Ambient is in hundredths (40 gives 0.4); blur and specular are in tenths (40 gives 4.0).
        textSeekBar(binding.includedTextEmboss.ambientSeekBar) { setEmbossAmbient(it / 100f) }
        textSeekBar(binding.includedTextEmboss.blurSeekBar) { setEmbossRadius(it / 10f) }
        textSeekBar(binding.includedTextEmboss.speculorSeekBar) { setEmbossSpecular(it / 10f) }
        // The light's direction, each part -5 to 5.
        textSeekBar(binding.includedTextEmboss.xSeekBar) { setEmbossLightX((it - 50) / 10f) }
        textSeekBar(binding.includedTextEmboss.ySeekBar) { setEmbossLightY((it - 50) / 10f) }
        textSeekBar(binding.includedTextEmboss.zSeekBar) { setEmbossLightZ((it - 50) / 10f) }
        // Bit 1 is bold and bit 2 is italic. From bold-italic (3), the bold button leaves 2, which
        // is italic only.
        textButton(findViewById(R.id.btnBoldFont)) { setFontStyle(fontStyle xor 1) }
        textButton(findViewById(R.id.btnItalicFont)) { setFontStyle(fontStyle xor 2) }
        textButton(findViewById(R.id.btnUnderlineFont)) { setUnderline(!underlined) }
        // Steps through four case modes in turn; mode 3 wraps to 0.
        textButton(findViewById(R.id.btnCapitalFont)) { setTextCase((textCaseMode + 1) % 4) }
        // ALIGN_NORMAL is the leading side, which is the left in left-to-right text;
        // ALIGN_OPPOSITE is the trailing side.
        textButton(findViewById(R.id.btnAlignMentFont)) { alignment = Layout.Alignment.ALIGN_NORMAL }
        textButton(findViewById(R.id.btnCenterFont)) { alignment = Layout.Alignment.ALIGN_CENTER }
        textButton(findViewById(R.id.btnRightFont)) { alignment = Layout.Alignment.ALIGN_OPPOSITE }
        // The bullet panel slides in and out; each of its buttons puts its list prefix, in the
        // order TextSticker.applyListPrefix knows them, on every line of the selected text.
        binding.btnTextBullet.setOnClickListener {
            // The panel is shown before it slides, so the slide can be seen.
            binding.layTextBullet.visibility = View.VISIBLE
            // A view's animator keeps its last listener. A no-op listener replaces the closing
            // one, so opening the panel does not run it.
            binding.layTextBullet.animate().translationY(0f).setListener(NoOpAnimatorListener())
        }
        binding.btnBulletClose.setOnClickListener {
            // Slides the panel down by its own height; BrochureAnimatorListener is told when the
            // slide ends.
            binding.layTextBullet.animate().translationY(binding.layTextBullet.height.toFloat()).setListener(BrochureAnimatorListener(this))
        }
        // Button n puts bullets[n - 1], so this list and the buttons must keep the same length and
        // order.
        val bullets = listOf(
            "*", "-", "\u00bb", "\u2022", "\u25aa", "\u25e6", "\u2713", "\u2726", "\u274f", "\u2756", "\u279d", "\u27a0",
            "\u27a3", "1)", "1.", "A)", "A.", "I)", "I.", "a)", "a.", "i)", "i."
        )
        with(binding) {
            listOf(
                btnBullet1, btnBullet2, btnBullet3, btnBullet4, btnBullet5, btnBullet6, btnBullet7, btnBullet8, btnBullet9,
                btnBullet10, btnBullet11, btnBullet12, btnBullet13, btnBullet14, btnBullet15, btnBullet16, btnBullet17,
                btnBullet18, btnBullet19, btnBullet20, btnBullet21, btnBullet22, btnBullet23
            )
        }.forEachIndexed { index, button -> textButton(button) { bulletSymbol = bullets[index]; applyListPrefix() } }
        textButton(binding.btnBulletNone) { bulletSymbol = ""; setText(rawText) }
    }

    /** The sticker catalogue (StickerListActivity); its "result" goes on the page (BrochureEditorCallback kind 1). */
    val stickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BrochureEditorCallback(this, 1))

    /**
     * The image tools: the sticker catalogue, a photo from the gallery or camera, the image-options
     * sheet, the arrows (one step a tap, repeated while held), copy and delete, the sticker panel's
     * tabs, its opacity and its shadow switch.
     */
    private fun joinImageTools() {
        // The picked sticker comes back through stickerLauncher.
        binding.add_sticker.setOnClickListener { stickerLauncher.launch(Intent(this, StickerListActivity::class.java)) }
        // The dialog clears both crop flags, so the crop that follows adds a new layer instead of
        // replacing one.
        binding.select_artwork.setOnClickListener { showPhotoSourceDialog() }
        binding.ivImage.setOnClickListener { showImageOptions() }
        binding.btnReplace.setOnClickListener { showImageOptions() }
        binding.ivCut.setOnClickListener(app.ui.adapter.MultiActionClickListener(binding.ivCut, this, 1))
        // Left and right use axis 0, up and down use axis 1. The plain arrows go through the
        // decrement and increment listeners, and the S arrows through the nudge and step
        // listeners.
        listOf(
            binding.btnLeft to DecrementClickListener(this, 0), binding.btnUp to DecrementClickListener(this, 1),
            binding.btnRight to IncrementClickListener(this, 0), binding.btnDown to IncrementClickListener(this, 1),
            binding.btnLeftS to MoveNudgeListener(this, 0), binding.btnUpS to MoveNudgeListener(this, 1),
            binding.btnRightS to MoveStepListener(this, 0), binding.btnDownS to MoveStepListener(this, 1)
        ).forEach { (arrow, move) ->
            arrow.setOnClickListener(move)
            // The same object serves the click and the held repeat, so a held arrow repeats the
            // tap's move.
            arrow.setOnTouchListener(RepeatTouchListener(move))
        }
        // The main copy button and the duplicate buttons of the text and sticker panels all copy
        // the selected layer.
        listOf(binding.btnCopy, findViewById(R.id.lay_dupliText), findViewById<View>(R.id.layDupliStkr)).forEach {
            it.setOnClickListener { copyLayer() }
        }
        binding.relativeDelete.setOnClickListener {
            page?.stickerView?.removeCurrentSticker()
        }
        binding.switch2.setOnCheckedChangeListener(CreateBrochureCallback(this, 2))
        // The sticker gets the raw progress, unlike the text opacity bar, which converts percent.
        imageSeekBar(binding.seekBarStickerOpacity) { withAlpha(it) }
        showsPanels(
            R.id.rlColor to R.id.llShowColor, R.id.rlOpacity to R.id.llShowOpacity, R.id.rlControl to R.id.llShowStControl,
            R.id.lay_rotation_size_control_st to R.id.llShowStRotaionSizeControl,
            R.id.lay_sticker_fonts_rotate to R.id.llShowStRotaionSizeControl, R.id.rlAlignSt to R.id.controlsAlignSt,
            R.id.lay_shadow_sticker_control to R.id.shadowShowSticker,
            R.id.lay_shadow_sticker_control to R.id.lay_shadow_st_sub_control, View.NO_ID to R.id.shadowShowStickerAlgin,
            R.id.laySticker3dControl to R.id.stDShow, R.id.rlCrop to R.id.controlsStickerCrop
        )
        showsPanels(R.id.stShadowSub to R.id.shadowShowSticker, R.id.stShadowDirection to R.id.shadowShowStickerAlgin)
        showsPanels(
            R.id.stickerColor to R.id.rvStickerColor, R.id.txtHue to R.id.rvStickerHueColor,
            R.id.stickerStroke to R.id.rvStickerStrokeColor
        )
        // The outline size is the image layer's outer size, and the hue bar turns its colours by -180
        // to 180 degrees (its middle is no change); the picture is drawn again with either.
        imageSeekBar(seekStOutlineSize) { size -> if (outerSize != size) { outerSize = size; reloadLayer(this) } }
        // Progress 300 gives hue 120. The check skips a reload while the hue is unchanged.
        imageSeekBar(hueSeekBar) { if (hue != it - 180) { hue = it - 180; reloadLayer(this) } }
        // The X beside the colour sub-tabs takes the tint and the hue off.
        findViewById<View>(R.id.btnEditStColorRemove).setOnClickListener {
            val sticker = page?.stickerView?.currentSticker as? DrawableSticker ?: return@setOnClickListener
            sticker.tintColor = 0
            sticker.hue = 0
            // Moving the bar to its middle runs the hue bar's apply with hue 0. That now matches
            // the sticker's hue, so no second reload starts.
            hueSeekBar.progress = 180
            reloadLayer(sticker)
            page?.saveBitmapUndo()
        }
        // The 3D bars turn the layer about its x, y and z axes (their middle is no turn); the
        // shadow bars set its blur and, on the Direction sub-tab, its offsets (the middle is none).
        imageSeekBar(binding.XRote_seekBar) { xRotate = it - 50 }
        imageSeekBar(binding.YRote_seekBar) { yRotate = it - 50 }
        imageSeekBar(binding.ZRote_seekBar) { zRotate = it - 50 }
        imageSeekBar(binding.seekBarStickerShadow) { setBlurRadius(it) }
        // Centred at 360: progress 400 gives an offset of 40, and 320 gives -40. Nothing is set
        // while the whole-number part already matches.
        imageSeekBar(binding.seekBarStickerShadowProgress) { if (leftRightShadow.toInt() != it - 360) leftRightShadow = it - 360f }
        imageSeekBar(binding.seekBarStickerShadowProgressDown) { if (topBottomShadow.toInt() != it - 360) topBottomShadow = it - 360f }
        // The size bar holds the image layer's scale in percent, as BrochureStickerListener sets it on a
        // selection; its - and + buttons step it by ten.
        onSeekBar(binding.Scale_seekBar) { scaleLayer(maxOf(it, 1)) }
        // Progress set in code runs the bar's apply and so rescales the layer. The bar keeps the
        // value within its range, and a progress of 0 scales the layer to 1 percent.
        binding.ivDecreaseSticker.setOnClickListener { binding.Scale_seekBar.progress -= 10; page?.saveBitmapUndo() }
        binding.ivIncreaseSticker.setOnClickListener { binding.Scale_seekBar.progress += 10; page?.saveBitmapUndo() }
        // The size ruler holds the text's size; the rotation rulers 180 less the layer's angle, as
        // BrochureStickerListener sets them on a selection. Their - and + buttons step them by one.
        rulerPickerSize.setMinMaxValue(1, 300)
        // The value passes through 180 - value: 180 gives angle 0, 90 gives 90 degrees and 270
        // gives -90.
        rulerPickerTextRotation.setMinMaxValue(0, 360)
        rulerPickerXRotation.setMinMaxValue(0, 360)
        // The text size follows the ruler's value, from 1 to 300.
        onRuler(rulerPickerSize, binding.ivDecrease, binding.ivIncrease) { value ->
            selectedText()?.run { setTextSize(value.toFloat()); buildLayout() }
        }
        // A ruler value of 150 turns the layer to 30 degrees. The sticker's rotation ruler works
        // the same way.
        onRuler(rulerPickerTextRotation, binding.ivDecreaseRotate, binding.ivIncreaseRotate) { rotateLayer(180 - it) }
        onRuler(rulerPickerXRotation, binding.ivDecreaseRotateSticker, binding.ivIncreaseRotateSticker) { rotateLayer(180 - it) }
    }

    /** [ruler]'s value, dragged or stepped by [less] and [more], goes to [apply]; the page redraws. */
    private fun onRuler(ruler: RulerValuePicker, less: View, more: View, apply: (Int) -> Unit) {
        val listener = object : RulerValuePicker.RulerValuePickerListener {
            // A finished pick records a snapshot. Intermediate values, while the ruler moves, only
            // apply and redraw.
            override fun onValueChange(selectedValue: Int) {
                apply(selectedValue)
                refreshUi()
                page?.saveBitmapUndo()
            }

            override fun onIntermediateValueChange(selectedValue: Int) {
                apply(selectedValue)
                refreshUi()
            }
        }
        ruler.setValuePickerListener(listener)
        // Each button selects the next value and then reports it itself as a finished pick, so
        // every tap applies the value and records a snapshot.
        less.setOnClickListener { ruler.selectValue(ruler.currentValue - 1); listener.onValueChange(ruler.currentValue) }
        more.setOnClickListener { ruler.selectValue(ruler.currentValue + 1); listener.onValueChange(ruler.currentValue) }
    }

    /** Turns the selected layer about its centre to [angle] degrees. */
    private fun rotateLayer(angle: Int) {
        val sticker = page?.stickerView?.currentSticker ?: return
        // mappedCorners holds x, y pairs. Point 0 (entries 0 and 1) and point 3 (entries 6 and 7)
        // are averaged to get the pivot.
        val corners = sticker.mappedCorners
        // Turning by the difference gives an absolute angle: at 30 degrees, a target of 90 posts a
        // turn of 60.
        sticker.matrix.postRotate(angle - sticker.rotation, (corners[0] + corners[6]) / 2, (corners[1] + corners[7]) / 2)
    }

    /** Scales the selected image layer about its centre, as its zoom icon does, to [percent] of its picture's size. */
    private fun scaleLayer(percent: Int) {
        val sticker = page?.stickerView?.currentSticker as? DrawableSticker ?: return
        // Comparing whole percents skips a rescale when the bar already matches the layer, as it
        // does after a selection sets the bar.
        if ((sticker.scale * 100).toInt() == percent) return
        val corners = sticker.mappedCorners
        // The factor is relative to the current scale: at 0.5, 100 percent gives a factor of 2.
        val factor = percent / 100f / sticker.scale
        sticker.matrix.postScale(factor, factor, (corners[0] + corners[6]) / 2, (corners[1] + corners[7]) / 2)
    }

    /** The arrows' one move: [direction] "incX", "decX", "incY" or "decY" moves the selected layer by MOVE_STEP pixels. */
    fun movePosition(direction: String) {
        val stickerView = page?.stickerView ?: return
        val sticker = stickerView.currentSticker ?: return
        // Only the start and end of the name are read: "incY" moves down 2 pixels and "decX" left
        // 2. Any ending other than X moves on y.
        val step = if (direction.startsWith("inc")) MOVE_STEP else -MOVE_STEP
        if (direction.endsWith("X")) sticker.matrix.postTranslate(step, 0f) else sticker.matrix.postTranslate(0f, step)
        // The view is redrawn at once, so a held arrow shows each step.
        stickerView.invalidate()
    }

    /** Copy: a text layer through CopyTextStickerCoroutine, an image layer as a new sticker of its picture. */
    fun copyLayer() {
        val stickerView = page?.stickerView ?: return
        // A text copy gets the view through a reference. An image copy is a new sticker from the
        // same file, so an image layer with no path is not copied. Other sticker kinds are left
        // alone.
        when (val sticker = stickerView.currentSticker) {
            is TextSticker -> lifecycleScope.launch { copyTextSticker(Ref.ObjectRef<com.xiaopo.flying.sticker.StickerView>().apply { element = stickerView }) }
            is DrawableSticker -> onImageSelected(sticker.stickerPath)
        }
    }

    /** Where a new photo layer comes from: the gallery or the camera, each behind its permissions. */
    fun showPhotoSourceDialog() {
        isStickerCrop = false
        isImageCrop = false
        // The buttons start with null listeners and get real ones after show(), when getButton can
        // find them. A listener set that way does not close the dialog by itself.
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.add_photo)
            .setPositiveButton(R.string.gallery, null)
            .setNeutralButton(R.string.camera, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(BrochureDialogClickListener(this, dialog))
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(CreateBrochureClickListener(this, dialog))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(BrochureDialogClickListener(dialog, this, 1))
    }

    /** The image layer's options: its colour, the eraser, a new picture from the gallery or the camera. */
    fun showImageOptions() {
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(R.layout.sheet_image_options)
        // The sheet's views exist only after setContentView; !! stops at once if the layout lacks
        // one.
        sheet.findViewById<View>(R.id.optionColor)!!.setOnClickListener(ActionClickListener3(sheet, this, 1))
        sheet.findViewById<View>(R.id.optionErase)!!.setOnClickListener(app.ui.adapter.MultiActionClickListener(sheet, this, 1))
        sheet.findViewById<View>(R.id.optionGallery)!!.setOnClickListener(MultiActionClickListener2(sheet, this, 0))
        sheet.findViewById<View>(R.id.optionCamera)!!.setOnClickListener(AdapterActionClickListener(sheet, this, 0))
        sheet.show()
    }

    /** The "Need permissions" dialog of a permission denied for good; its button opens the app's settings. */
    fun showPermissionSettingsDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.need_permissions)
            .setMessage(R.string.need_permissions_message)
            .setPositiveButton(R.string.go_to_settings, DialogButtonClickListener2(this, 0))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The add-text dialog; OK puts the typed text on the page (DialogClickListener3). */
    fun showAddTextDialog() {
        val textBinding = EditTextBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this)
            .setView(textBinding.root)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.show()
        // The OK listener is set after show(), once the button exists, so OK closes the dialog
        // only if that listener does.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(DialogClickListener3(textBinding, this, dialog, 0))
    }

    /** The page goes back to its previous snapshot; the undone one waits on the redo stack. */
    fun undo() {
        // With no editor page on screen, undo does nothing.
        val page = currentFragment() as? BrochureEditorFragment ?: return
        // The newest snapshot is the page as shown, so going back needs two. From [A, B], B moves
        // to redo, and A is restored and stays on top.
        if (page.undoStack.size < 2) return
        page.redoStack.add(page.undoStack.removeAt(page.undoStack.size - 1))
        page.restoreUndoState(page.undoStack.last())
        page.updateUndoRedoIcons()
    }

    /** The last undone snapshot comes back. */
    fun redo() {
        val page = currentFragment() as? BrochureEditorFragment ?: return
        if (page.redoStack.isEmpty()) return
        val state = page.redoStack.removeAt(page.redoStack.size - 1)
        // The state goes back on top of the undo stack, so the next undo steps past it again.
        page.undoStack.add(state)
        page.restoreUndoState(state)
        page.updateUndoRedoIcons()
    }

    /** Zooms the page in by the step that ZoomTouchListener zooms out by, up to the largest zoom. */
    fun zoomIn() {
        val zoomLayout = page?.zoomLayout ?: return
        // Zoom steps by 0.3 and is capped: from 2.0, with a largest zoom of 2.2, the zoom becomes
        // 2.2.
        zoomLayout.setCurrentZoom(minOf(zoomLayout.currentZoom + 0.3f, zoomLayout.maxScale), false)
    }

    /** Back asks whether to save the design as a draft and close, or to keep editing. */
    fun showExitDialog() {
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.exit_editor)
            .setMessage(R.string.exit_editor_message)
            .setPositiveButton(R.string.save_and_close, null)
            .setNegativeButton(R.string.keep_editing, null)
            .create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(DialogClickListener2(dialog, this, 0))
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(DialogClickListener2(dialog, this, 1))
    }

    /** The loading dialog while the design is saved; CloseActivityAction dismisses it. */
    val progressHolder: LoadingDialog = LoadingDialog.instance

    /** Before the page is captured: its selection handles go, and the loading dialog shows. */
    fun prepareForSave() {
        page?.stickerView?.resetSelection()
        // The dialog stays up through the capture; saveImage's completion dismisses it.
        progressHolder.show(supportFragmentManager, "LoadingDialog")
    }

    /**
     * Made on the first getDbHelper call, through BillingDependencyProvider.
     */
    private val dbHelper = lazy(BillingDependencyProvider(this))

    fun getDbHelper(): BrochureDatabase = dbHelper.value

    /**
     * Read afresh on every access, so it follows swipes. It is null when there is no page at the
     * index or the page is of another type.
     */
    private val page: BrochureEditorFragment? get() = currentFragment() as? BrochureEditorFragment

    // The page on screen's frame, rotation, background colour and overlay, which a saved design keeps.
    val frameName: String get() = page?.savedPath ?: ""
    val seekValue: Int get() = page?.rotation ?: 0
    val tempColor: String get() = page?.backgroundColor ?: ""
    val overlayName: String get() = page?.watermarkPath ?: ""

    /** The TEMPLATES row of the design saved last (StickerCaptureTask), or null before a save. */
    var templateId: Long? = null

    fun onTemplateSaved(id: Long, view: View) {
        templateId = id
    }

    override fun onDestroy() {
        super.onDestroy()
        // Glide's disk cache is cleared off the main thread.
        Thread(CreateBrochureRunnable(this, 0)).start()
        // The ad exists only after the ad SDK has initialised, which purchased users never start,
        // so the lateinit is checked first.
        if (::interstitialAd.isInitialized) interstitialAd.destroy()
    }

    /**
     * The design's first page, from the start extras: the server template (pendingTemplate) for a
     * non-zero "catId", else a canvas of "ratio" with the "profile" image or the "hex" colour.
     */
    private fun firstPage(): BrochureEditorFragment {
        val page = BrochureEditorFragment()
        // The companion's template is read now, so a template set after this page is made does not
        // reach it.
        page.pendingTemplate = pendingTemplate
        // The extras go into the arguments, which the fragment keeps when it is recreated.
        page.arguments = bundleOf(
            "catId" to catId, "isLocal" to isLocal, "loadUserFrame" to loadUserFrame,
            "profile" to profileType, "ratio" to ratio, "hex" to backgroundHex
        )
        return page
    }

    /** The page on screen, or null while there are no pages. */
    fun currentFragment(): Fragment? = pagerAdapter.fragments.getOrNull(viewPager.currentItem)

    /** Whether an editor page is on screen and attached, so that its canvas can be used. */
    fun hasEditorFragment(): Boolean = currentFragment()?.isAdded == true

    fun appPreferences(): AppPreferences = preferences.value

    // The text and sticker panels and their controls, which the sticker selection updates.
    val layTextEdit: LinearLayout get() = binding.layTextEdit
    val layTextMain: RelativeLayout get() = binding.layTextMain
    val layStkrMain: LinearLayout get() = binding.layStkrMain
    val layStMain: RelativeLayout get() = binding.layStMain
    val stickerLayoutTab: RelativeLayout get() = binding.stickerLayoutTab
    val rulerPickerSize: RulerValuePicker get() = binding.rulerPickerSize
    val rulerPickerTextRotation: RulerValuePicker get() = binding.rulerPickerTextRotation
    val rulerPickerXRotation: RulerValuePicker get() = binding.rulerPickerXRotation
    val uiControl: AppCompatSeekBar get() = binding.uiControl
    val textSeekBarShadow: SeekBar get() = binding.seekBarShadow
    val seekBar3: SeekBar get() = binding.includedTextBg.seekBar3
    val backgroundRoundSeek: SeekBar get() = binding.includedTextBg.backgroundRoundSeek
    val paddingVerticalSeek: SeekBar get() = binding.includedTextBg.paddingVerticalSeek
    val paddingHorizontal: SeekBar get() = binding.includedTextBg.paddingHorizontalSeek
    val txtBgStrokeSeek: SeekBar get() = binding.includedTextBg.txtBgStrokeSeek
    val txtBgStrokeOpacitySeek: SeekBar get() = binding.includedTextBg.txtBgStrokeOpacitySeek

    // Seek bars that the binding checks without keeping a field.
    val seekOutlineSize: SeekBar get() = findViewById(R.id.seekOutlineSize)
    val seekStOutlineSize: SeekBar get() = findViewById(R.id.seekStOutlineSize)
    val hueSeekBar: SeekBar get() = findViewById(R.id.hueSeekBar)
    val verticalSeekBar: SeekBar get() = findViewById(R.id.verticalSeekBar)

    /** The undo button; the page sets its icon by the depth of its undo stack. */
    fun undoEnable(): ImageView = binding.btnUndo

    /** The redo button; the page sets its icon by the depth of its redo stack. */
    fun redoEnable(): ImageView = binding.btnRedo

    /** The overlay's opacity bar (binding.seek); undo snapshots record its value. */
    fun progressSeekBar(): SeekBar = binding.seek

    /** Shows the undo progress while a page is being restored from a snapshot. */
    fun setLoading(loading: Boolean) {
        binding.progressUndo.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** A tap on the page's canvas closes the layer panel if it is open. */
    fun processTouchEventStart() {
        // HideRunnable runs directly rather than posted, so the panel is gone within this touch.
        if (binding.layContainer.visibility == View.VISIBLE) {
            HideRunnable().run()
        }
    }

    /** Font from the assets, else from the external "font" folder, else the default font. */
    fun loadTypeface(fontName: String): Typeface {
        return try {
            // createFromAsset throws for a name that is not among the asset fonts, and the search
            // then moves on to the downloaded ones.
            Typeface.createFromAsset(assets, "font/$fontName")
        } catch (err: Exception) {
            try {
                val file = File(getExternalFilesDir(null).toString() + File.separator + "font")
                // mkdirs changes nothing when the folder already exists.
                file.mkdirs()
                // A missing file throws, and the font falls back to the bundled Default.ttf.
                Typeface.createFromFile(file.toString() + "/" + fontName)
            } catch (err2: RuntimeException) {
                Typeface.createFromAsset(assets, "font/Default.ttf")
            }
        }
    }

    /**
     * The image-options sheet's gallery action: picks a new image for the selected sticker, which
     * is cropped before it replaces the sticker's image.
     */
    fun performSheetAction() {
        isImageCrop = false
        // isStickerCrop makes handleResult replace the selected sticker's picture rather than add
        // a layer.
        isStickerCrop = true
        imagePickerLauncher.launch("image/*")
    }

    /**
     * The pager's pages. The fragments are kept in [fragments], which PageManagerDialog reorders in
     * place; each page's item id follows its fragment, so a moved or inserted page keeps its state.
     */
    class PagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        @JvmField
        val fragments: MutableList<Fragment> = ArrayList()

        override fun getItemCount(): Int = fragments.size

        /**
         * The activity makes the pages and stores them first; this returns the stored page.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]

        /**
         * Ids follow object identity, so a page keeps its id, and with it its saved state, when it
         * is moved in the list.
         */
        override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

        /**
         * Must agree with getItemId. The adapter uses it to tell which pages are gone, so that
         * their state can be dropped.
         */
        override fun containsItem(itemId: Long): Boolean =
            fragments.any { System.identityHashCode(it).toLong() == itemId }

        /** Inserts a page at [position]; the caller notifies the change. */
        fun addFragment(fragment: Fragment, position: Int) {
            fragments.add(position, fragment)
        }
    }

    /** Posts to the main thread; the layer panel's closing waits on it for its slide. */
    class UiHandler : Handler(Looper.getMainLooper())

    /** Hides the layer panel and shows the layers button again. */
    inner class HideRunnable : Runnable {
        override fun run() {
            binding.layContainer.visibility = View.GONE
            binding.btnLayControls.visibility = View.VISIBLE
            // The button gets the layer icon back each time it reappears.
            binding.btnLayControls.setImageResource(R.drawable.layer_bt)
        }
    }

    /** Whether the rewarded ad's reward was earned; CreateBrochureCallback is the ad's reward listener. */
    var rewardEarned = false

    /** The rewarded video while it loads and shows (RewardedAdLoadListener, RewardAdCallback). */
    var rewardedAd: RewardedAd? = null

    /** The "Please Wait" dialog of a rewarded video's load (DialogClickHandler). */
    var loadingDialog: AlertDialog? = null

    /** The ad ids when the cached "ads_data" has none: this app's own video unit. */
    fun defaultAppInfo() = AppInfo(admobAdsId = arrayListOf(AdmobAdsId(null, null, null, getString(R.string.reward_ad_unit_id))))

    /** A message with an OK button, such as the rewarded video's "No Ads". */
    fun showAlert(title: String, message: String) {
        // A null listener lets OK simply close the dialog.
        AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    /** The image sticker's shadow direction controls, shown while its shadow is on. */
    val layShadowStDirectionControl: LinearLayout get() = findViewById(R.id.lay_shadow_st_direction_control)

    /** The text shadow switch of the text panel. */
    val textShadowEnable: SwitchButton get() = binding.switch1

    /** The sticker shadow switch of the image panel. */
    val stickerShadowShow: SwitchButton get() = binding.switch2

    /** Lets the pages be swiped while no sticker is being added or moved. */
    fun setCanvasScrollable(scrollable: Boolean) {
        // Turning input off stops swipes between pages, so a drag on a sticker is not taken as a
        // page change.
        viewPager.isUserInputEnabled = scrollable
    }

    /** Shows the bottom bar while a sticker is touched, hides it when the selection is cleared. */
    fun setBottomBarVisible(visible: Boolean) {
        // bottomBar is looked up by id on each call.
        findViewById<View>(R.id.bottomBar).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Redraws the current page's canvas. */
    fun refreshUi() {
        // The check keeps the cast and the redraw from running when no editor page is attached.
        if (hasEditorFragment()) {
            (currentFragment() as BrochureEditorFragment).stickerView.invalidate()
        }
    }

    /** With no sticker selected, the text and image panels close and the main tabs come back. */
    fun applyStickerChanges() {
        // INVISIBLE keeps the panels' space in the layout, unlike GONE.
        layTextEdit.visibility = View.INVISIBLE
        layTextMain.visibility = View.INVISIBLE
        layStkrMain.visibility = View.INVISIBLE
        layStMain.visibility = View.INVISIBLE
        stickerLayoutTab.visibility = View.VISIBLE
    }

    /** Opens the edit dialog for a text sticker's text; OK applies it to the selected sticker. */
    fun showTextEditor(text: String?) {
        val editText = FitEditText(this)
        // A null text leaves the field empty.
        editText.setText(text)
        val dialog = AlertDialog.Builder(this)
            .setView(editText)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener(TextStickerClickListener(this, editText, dialog, 0))
    }

    /**
     * After a ready-made link sticker is added: explains that links open from the exported PDF,
     * until the user ticks "Don't show again".
     */
    fun onLinkAdded() {
        // The flag defaults to true, so the hint shows until false is stored. The checkbox's
        // listener is handed the box to read.
        if (!appPreferences().preferences.getBoolean("is_link_dialog_show", true)) return
        val checkBox = CheckBox(this)
        checkBox.setText(R.string.dont_show_again)
        checkBox.setOnClickListener(EditorClickListener(this, checkBox, 2))
        AlertDialog.Builder(this)
            .setTitle(R.string.link_add)
            .setMessage(R.string.link_hint)
            .setView(checkBox)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** The link dialog's "add link" cell: opens the sheet for typing a link of one's own. */
    fun onLinkDialogClosed() {
        // The sheet gets the editor before it is shown, as AddLinkDialogFragment does.
        val linkFragment = LinkFragment()
        linkFragment.brochureActivity = this
        linkFragment.show(supportFragmentManager, "LinkFragment")
    }

    /**
     * The link sheet's result for the selected text sticker: [state] 1 a new link, 2 a changed
     * one, 3 the link removed, 4 unchanged.
     */
    fun applyTextLink(text: String, prefix: String, state: Int) {
        // Without an attached page or a selected text sticker, the sheet's result is dropped.
        if (!hasEditorFragment()) return
        val stickerView = (currentFragment() as BrochureEditorFragment).stickerView
        val sticker = stickerView.currentSticker as? TextSticker ?: return
        // State 4, like any other value, only redraws.
        when (state) {
            3 -> sticker.boundsInfo = null
            // A null lastLinkType gives link id 0.
            1, 2 -> sticker.boundsInfo = StickerLink(prefix, BrochureUtils.lastLinkType?.linkId ?: 0, text)
        }
        stickerView.invalidate()
    }

    /** The editor's font list; a font picked in FontActivity is added to it. */
    var fontListAdapter: FontListAdapter? = null

    /** FontActivity's result: the picked font goes to the selected text sticker. */
    val fontLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BrochureEditorCallback(this, 0))

    val fontGridview: RecyclerView get() = binding.fontGridview
    val ivBtnLft: ImageButton get() = binding.ivBtnLft
    val layShadowDirectionControl: LinearLayout get() = binding.includedTextTab.layShadowDirectionControl
    val shadowView: LinearLayout get() = binding.shadowShowOn
    val textSadowShowAlgin: ScrollView get() = binding.sadowShowAlgin

    /** Shows the sub-panel with this id. */
    fun selectSubControl(id: Int) {
        findViewById<View>(id).visibility = View.VISIBLE
    }

    /** Hides the sub-panel with this id. */
    fun hideControl(id: Int) {
        findViewById<View>(id).visibility = View.GONE
    }

    /** Sets the font of the selected text sticker. */
    fun applyFont(fontName: String) {
        // Nothing happens without an attached page and a selected text sticker.
        if (!hasEditorFragment()) return
        val stickerView = (currentFragment() as BrochureEditorFragment).stickerView
        val sticker = stickerView.currentSticker as? TextSticker ?: return
        // label keeps the font's file name, the same name that loadTypeface takes.
        sticker.label = fontName
        sticker.setTypeface(loadTypeface(fontName))
        // The layout is rebuilt because the new typeface changes the text's measured size.
        sticker.buildLayout()
        stickerView.invalidate()
    }

    /** A picked image becomes a new sticker on the current page. */
    fun onImageSelected(path: String?) {
        if (path == null || !hasEditorFragment()) return
        val editor = currentFragment() as BrochureEditorFragment
        // Launched on lifecycleScope's main dispatcher; handleResult launches the same job on
        // Dispatchers.IO.
        lifecycleScope.launch { AddStickerJob(path, this@CreateBrochureActivity, editor, Ref.ObjectRef()).addSticker() }
    }

    /** The selected layer's delete button; picking a layer in the layer list shows it. */
    val relativeDelete: ImageView get() = binding.relativeDelete

    /** The save dialog's height field (editText1) watcher, set with the dialog; callers detach and re-attach this one instance. */
    lateinit var heightWatcher: TextWatcher

    /** The save dialog's width field (editText2) watcher, set with the dialog like [heightWatcher]. */
    lateinit var widthWatcher: TextWatcher

    /** Set by the image-options sheet's colour action: the colour dialog's pick is to be applied (openEmojiPicker). */
    var colorFlag = false

    /** Whether the colour dialog is for a new image (emoji) sticker rather than the selected one; the image-options sheet clears it. */
    var mainEmoji = false

    /** Set by the image-options sheet's colour action: the pick tints the selected image (emoji) sticker. */
    var emojiFlag = false

    /** The camera's photo for the selected sticker, written to [cameraImageUri]; a taken photo goes on to the crop screen like a gallery pick. */
    val takePictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
            val photoUri = cameraImageUri
            // The property is copied to a local so its null check holds for the call. A cancelled
            // capture does nothing.
            if (taken && photoUri != null) ImageCropCallback2(this, 1).onActivityResult(photoUri)
        }

    /** Asks for the camera permission; once granted, the camera opens for a photo in the app's cache. */
    val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // The authority is the FileProvider declared in the manifest.
                cameraImageUri = FileProvider.getUriForFile(this, "$packageName.provider", File.createTempFile("temp", ".jpg", cacheDir))
                // The Uri names a new, empty file in cacheDir, whose name createTempFile makes
                // unique; the camera writes the photo into that file.
                takePictureLauncher.launch(cameraImageUri)
            }
        }

    /** The image-options sheet's camera action: a photo, cropped like a gallery pick, replaces the selected sticker's image. */
    fun performOtherSheetAction() {
        isImageCrop = false
        // As in performSheetAction, the flag sends the crop's result to the selected sticker.
        isStickerCrop = true
        // A denial does nothing, because the launcher's callback acts only when the permission is
        // granted.
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /** The sticker eraser; its result "path" replaces the selected image sticker's picture (CreateBrochureCallback kind 1). */
    val eraseLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CreateBrochureCallback(this, 1))

    /** The crop screen for a picked or taken image (ImageCropCallback2); its result goes to [handleResult] (CreateBrochureCallback kind 0). */
    val cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CreateBrochureCallback(this, 0))

    /** The crop screen's result: it replaces the selected image sticker's picture, or goes on the page as a new sticker. */
    fun handleResult(intent: Intent) {
        // A result with no output Uri changes nothing.
        val output = UCrop.getOutput(intent) ?: return
        if (!hasEditorFragment()) return
        val editor = currentFragment() as BrochureEditorFragment
        val sticker = editor.stickerView.currentSticker
        // Replacing needs a selected image sticker as well as a flag. With a text or nothing
        // selected, the crop becomes a new layer.
        if ((isStickerCrop || isImageCrop) && sticker is DrawableSticker) {
            // The larger of the page's width and height goes with the Uri. A failed load leaves
            // the sticker unchanged.
            val bitmap = ImageUtils.BitmapOps.loadFromUri(output, this, maxOf(editor.viewWidth, editor.viewHeight).toInt()) ?: return
            // The new path is the one that copyLayer copies from later.
            sticker.stickerPath = output.path
            sticker.drawable = BitmapDrawable(resources, bitmap)
            editor.stickerView.invalidate()
        } else {
            // A crop with no file path adds nothing.
            val path = output.path ?: return
            lifecycleScope.launch(Dispatchers.IO) {
                AddStickerJob(path, this@CreateBrochureActivity, editor, Ref.ObjectRef()).addSticker()
            }
        }
    }

    /**
     * Which colour a dropper or colour-dialog pick goes to: 1 the text colour or sticker tint, 2 the
     * text outline or sticker border, 3 the shadow, 4 the text background box, 5 its border.
     */
    var colorMode = 1

    /** The last colour of mode 1 applied, the colour dialog's starting colour for it. */
    var solidColor = Color.BLACK

    /** The last shadow colour (mode 3) applied, the colour dialog's starting colour for it. */
    var dropperColor = Color.WHITE

    // The last colours of modes 2, 4 and 5 applied, the colour dialog's starting colours for them.
    var outlineColor = Color.BLACK
    var backgroundBoxColor = Color.WHITE
    var backgroundStrokeColor = Color.BLACK

    /** The colour dropper over the page while it is open (startColorDropper), else null. */
    var colorDropper: ColorDropper? = null

    /** Set once the open colour dropper has been closed; startColorDropper clears it. */
    var colorDropperClosed = true

    /** Whether the selected text's fill is a gradient picked from the gradient list or dialog. */
    var isTextGradientApplied = false

    /**
     * Made by gradientAdapterInit on the first gradientAdapter call.
     */
    private val gradientAdapterHolder = lazy(gradientAdapterInit)

    /** The text gradient list's adapter, made on first use. */
    fun gradientAdapter(): GradientAdapter = gradientAdapterHolder.value

    /** Closes the colour dropper over the page, if it is open, before another colour tool takes over. */
    fun closeColorSheet() {
        // With no dropper open, the call does nothing.
        val dropper = colorDropper ?: return
        (dropper.parent as? ViewGroup)?.removeView(dropper)
        // The dropper comes off its parent before its data is cleared. A dropper with no parent is
        // only cleared.
        dropper.clearData()
        colorDropper = null
        colorDropperClosed = true
    }

    /** The export size "W:H" picked in the save dialog: a preset row or the typed width and height. */
    var saveSize = ""

    /** The save dialog's checkbox, read when the dialog saves. */
    var saveOptionChecked = false

    /** True while the save dialog's PDF option (its second format) is picked: the pages go into one PDF. */
    var isNonPngFormat = false

    /** Whether the design holds a paid item; ShowPremiumDialog then asks for Pro before the save dialog. */
    var usesPremiumFeature = false

    /** The pro-feature dialog, for a Pro size picked in the save dialog without a purchase. */
    fun showPremiumDialog() {
        // True marks the Pro-size path; the save button passes false.
        ShowPremiumDialog(Ref.BooleanRef().apply { element = true }, this)()
    }

    /**
     * The save dialog: formats (JPEG, PDF, PNG, transparent PNG), sizes from the page's [ratio]
     * (x1.5 Pro, x1 and x0.8 free) or typed, and Save, which checks the size and saves.
     */
    fun proceed() {
        val dialogBinding = app.binding.FilterOptionsBinding.inflate(layoutInflater)
        // A plain dialog around the binding's root, with no built-in buttons; the rows and Save do
        // all the work.
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        val isPro = Ref.BooleanRef()
        // Without ":" the ratio falls back to 1080:1350. "1080:1920" gives ["1080", "1920"], the
        // base of every size row.
        val sizeAspect = (if (ratio.contains(":")) ratio else "1080:1350").split(":")
        // Both watchers exist before secondRow.performClick below, which uses them.
        heightWatcher = DirectValueTextWatcher(dialogBinding, this)
        widthWatcher = RatioTextWatcher(dialogBinding, this, sizeAspect)
        with(dialogBinding) {
            radioButton1.setOnClickListener(app.listeners.SaveDialogClickListener2(dialogBinding, this@CreateBrochureActivity))
            radioButton2.setOnClickListener(app.listeners.SaveDialogClickListener(this@CreateBrochureActivity, dialogBinding, 0))
            radioButton3.setOnClickListener(app.listeners.MultiActionClickListener2(dialogBinding, this@CreateBrochureActivity, 1))
            radioButton4.setOnClickListener(app.listeners.SaveDialogClickListener(dialogBinding, this@CreateBrochureActivity))
            root.findViewById<View>(R.id.spareRow1).setOnClickListener(app.listeners.MultiActionClickListener(dialogBinding, 0))
            // The size rows and the Save listener share one isPro reference, so Save reads
            // whatever the last size pick left in it.
            firstRow.setOnClickListener(app.listeners.SaveSizeClickListener2(this@CreateBrochureActivity, dialogBinding, sizeAspect, isPro))
            secondRow.setOnClickListener(app.listeners.AspectRatioClickListener(this@CreateBrochureActivity, dialogBinding, sizeAspect, isPro))
            frameRow.setOnClickListener(app.listeners.SaveSizeClickListener(this@CreateBrochureActivity, dialogBinding, sizeAspect, isPro))
            thirdRow.setOnClickListener(app.listeners.SaveDialogClickListener2(this@CreateBrochureActivity, dialogBinding))
            root.findViewById<View>(R.id.boldText4).setOnClickListener(app.ui.adapter.ActionClickListener2(dialogBinding, this@CreateBrochureActivity, dialog, 1))
            root.findViewById<View>(R.id.boldText5).setOnClickListener(app.listeners.SaveSizeClickListener(dialogBinding, this@CreateBrochureActivity, dialog, isPro, 0))
            // The x1 size is picked at first; the watchers go on after it is filled in.
            secondRow.performClick()
        }
        // The dialog is shown after performClick, so it opens with x1 already chosen.
        dialog.show()
    }

    /**
     * Stores the design (StickerCaptureTask) and exports it through SaveDialog (ShowSaveDialog) at
     * [saveSize] in [saveFormat], or as one PDF.
     */
    fun saveImage() {
        // Without an editor page, nothing is captured or shown.
        val page = currentFragment() as? BrochureEditorFragment ?: return
        prepareForSave()
        lifecycleScope.launch {
            // The capture works on the page's sticker view through a reference. The second lambda
            // dismisses the loading dialog and opens SaveDialog.
            executeAsyncTask({}, { progressHolder.dismiss(); ShowSaveDialog(this@CreateBrochureActivity)() },
                StickerCaptureTask(this@CreateBrochureActivity, Ref.ObjectRef<StickerView>().apply { element = page.stickerView }))
        }
    }

    /** SaveDialog has saved the last page: its screen closes and the share screen opens with the files. */
    fun celebration(files: ArrayList<Uri>, ok: Boolean) {
        // The save screen closes whether or not the save worked.
        supportFragmentManager.popBackStack()
        if (!ok) return Toast.makeText(this, R.string.save_err, Toast.LENGTH_SHORT).show()
        // The Uris reach ShareImageActivity through its static field; the "uri" extra is sent
        // empty.
        ShareImageActivity.imageUris = ArrayList(files)
        startActivity(Intent(this, ShareImageActivity::class.java).putExtra("uri", ""))
    }

    /** BGImageActivity's result: its image or colour becomes the page's background (CreateBrochureCallbacks). */
    val backgroundLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CreateBrochureCallbacks(this)::onActivityResult)

    /** The editor's interstitial, made once the ad SDK is up (CreateBrochureCallbacks.onSdkInitialized); the editor is its listener. */
    lateinit var interstitialAd: MaxInterstitialAd
    /** Cleared by InterstitialRunnable (kind 1). */
    var isLocked = false
    /** Failed loads in a row; the next load waits 2^min(6, count) s, as in ImageActivity. */
    var adRetryCount = 0.0

    /**
     * A successful load resets the count, so the next failure waits 2 seconds again.
     */
    override fun onAdLoaded(ad: MaxAd) { adRetryCount = 0.0 }
    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {}
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        // The wait is 2^min(6, count) seconds: one failure waits 2, three wait 8, and six or more
        // wait 64.
        adRetryCount++
        Handler().postDelayed(InterstitialRunnable(this, 0), TimeUnit.SECONDS.toMillis(2.0.pow(min(6.0, adRetryCount)).toLong()))
    }
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

    /** SaveDialog has written the PDF: the share screen opens with it. */
    fun onPdfSaved(uri: Uri) = celebration(arrayListOf(uri), true)

    /**
     * A design from My Design ("isLocal", [selectedTemplate]): one page per saved page, with its
     * texts and stickers, which loadCurrentPage loads; the design's ratio comes with it.
     */
    private fun savedPages(): List<BrochureEditorFragment> {
        // Without a selected design, the editor starts with one new page.
        val design = selectedTemplate ?: return listOf(firstPage())
        // The saved ratio replaces the start extra before firstPage copies it into each page's
        // arguments.
        ratio = design.ratio
        // One page per stored row of the design; no rows leave the pager empty.
        return getDbHelper().getTemplates(design.tempId).map { saved ->
            saved.textInfoList = getDbHelper().getTextInfos(saved.templateId)
            // Each row gets its texts and stickers from the database before its page is made.
            saved.elementInfoList = getDbHelper().getStickers(saved.templateId)
            // Each page also carries the start extras through firstPage, with its row as
            // pendingPage.
            firstPage().apply { pendingPage = saved }
        }
    }
}
