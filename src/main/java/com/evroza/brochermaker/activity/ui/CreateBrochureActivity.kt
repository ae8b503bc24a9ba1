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
import app.binding.ActivityCreatePosterBinding
import app.adapter.FontListAdapter
import app.common.AppPreferences
import app.fragment.AddStickerJob
import app.fragment.BrochureEditorFragment
import app.fragment.DragListFragment
import app.fragment.PageManagerDialog
import app.db.BrochureDatabase
import app.listeners.DialogClickListener2
import app.listeners.ZoomTouchListener
import com.evroza.brochermaker.view.LoadingDialog
import app.listeners.BrochureEditorCallback
import app.listeners.CreateBrochureRunnable
import app.listeners.PagerRunnable
import app.listeners.TextStickerClickListener
import app.links.LinkFragment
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
import app.model.executeAsyncTask
import com.xiaopo.flying.sticker.StickerView

/**
 * The brochure editor: its pages (BrochureEditorFragment, one a page in the pager) with their
 * texts, stickers and backgrounds, the page manager, layers, undo, zoom and the tools that change
 * the selected text or sticker, and save and export.
 */
class CreateBrochureActivity : AppCompatActivity() {

    companion object {
        /** The editor on screen, set in onCreate. */
        lateinit var instance: Activity

        /** A server template, set by its starter before a start with a non-zero "catId". */
        var pendingTemplate: PosterCo? = null

        /** A saved local template, set by My Designs before a start with "isLocal" true. */
        var selectedTemplate: TemplateItem? = null

        /** The template image path stored with a saved template. */
        var tempPath: String = ""
    }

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
        instance = this

        profileType = intent.getStringExtra("profile") ?: ""
        ratio = intent.getStringExtra("ratio") ?: ""
        backgroundHex = intent.getStringExtra("hex") ?: ""
        loadUserFrame = intent.getBooleanExtra("loadUserFrame", false)
        catId = intent.getIntExtra("catId", 0)
        isLocal = intent.getBooleanExtra("isLocal", false)
        tempType = intent.getStringExtra("Temp_Type") ?: ""

        viewPager = binding.editorViewpager
        pagerAdapter = PagerAdapter(this)
        (if (isLocal) savedPages() else listOf(firstPage())).forEachIndexed { i, page -> pagerAdapter.addFragment(page, i) }
        viewPager.post(PagerRunnable(this, 1))
        // The page arrows step from the page on screen, also after a swipe.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPage = position
            }
        })
        binding.btnPageNext.setOnClickListener { viewPager.post(PagerRunnable(this, 0)) }
        binding.btnPagePrevious.setOnClickListener { viewPager.post(CreateBrochureRunnable(this, 1)) }
        binding.add_page.setOnClickListener { showPageManager() }
        binding.btnLayControls.setOnClickListener { showLayers() }
        binding.btnUndo.setOnClickListener { undo() }
        binding.btnRedo.setOnClickListener { redo() }
        binding.btnCanvasZoomIn.setOnClickListener { zoomIn() }
        binding.btnCanvasZoomOut.setOnTouchListener(ZoomTouchListener(this))
        binding.btnSave.setOnClickListener { ShowPremiumDialog(Ref.BooleanRef(), this)() }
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
        pagerAdapter.fragments.forEach { dialog.pages.add((it as BrochureEditorFragment).createPageInfo()) }
        BrochureUtils.statusCode = viewPager.currentItem
        dialog.show(supportFragmentManager, dialog.tag)
    }

    /**
     * The layer panel: the page's stickers, topmost first, in place of the layers button. The
     * panel's own icon clicks the hidden button (ClickDispatcher 3), which closes it.
     */
    fun showLayers() {
        if (binding.btnLayControls.visibility != View.VISIBLE) return HideRunnable().run()
        val layers = DragListFragment()
        supportFragmentManager.beginTransaction().replace(R.id.layContainer, layers).commitNow()
        layers.populateList()
        binding.layContainer.translationX = 0f
        binding.layContainer.visibility = View.VISIBLE
        binding.btnLayControls.visibility = View.GONE
    }

    /** The page goes back to its previous snapshot; the undone one waits on the redo stack. */
    fun undo() {
        val page = currentFragment() as? BrochureEditorFragment ?: return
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
        page.undoStack.add(state)
        page.restoreUndoState(state)
        page.updateUndoRedoIcons()
    }

    /** Zooms the page in by the step that ZoomTouchListener zooms out by, up to the largest zoom. */
    fun zoomIn() {
        val zoomLayout = (currentFragment() as? BrochureEditorFragment)?.zoomLayout ?: return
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
        (currentFragment() as? BrochureEditorFragment)?.stickerView?.resetSelection()
        progressHolder.show(supportFragmentManager, "LoadingDialog")
    }

    private val dbHelper = lazy(BillingDependencyProvider(this))

    fun getDbHelper(): BrochureDatabase = dbHelper.value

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
    }

    /**
     * The design's first page, from the start extras: the server template (pendingTemplate) for a
     * non-zero "catId", else a canvas of "ratio" with the "profile" image or the "hex" colour.
     */
    private fun firstPage(): BrochureEditorFragment {
        val page = BrochureEditorFragment()
        page.pendingTemplate = pendingTemplate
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
        if (binding.layContainer.visibility == View.VISIBLE) {
            HideRunnable().run()
        }
    }

    /** Font from the assets, else from the external "font" folder, else the default font. */
    fun loadTypeface(fontName: String): Typeface {
        return try {
            Typeface.createFromAsset(assets, "font/$fontName")
        } catch (err: Exception) {
            try {
                val file = File(getExternalFilesDir(null).toString() + File.separator + "font")
                file.mkdirs()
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

        override fun createFragment(position: Int): Fragment = fragments[position]

        override fun getItemId(position: Int): Long = System.identityHashCode(fragments[position]).toLong()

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
            binding.btnLayControls.setImageResource(R.drawable.layer_bt)
        }
    }

    /** Whether the rewarded ad's reward was earned; CreateBrochureCallback is the ad's reward listener. */
    var rewardEarned = false

    /** The image sticker's shadow direction controls, shown while its shadow is on. */
    val layShadowStDirectionControl: LinearLayout get() = findViewById(R.id.lay_shadow_st_direction_control)

    /** The text shadow switch of the text panel. */
    val textShadowEnable: SwitchButton get() = binding.switch1

    /** The sticker shadow switch of the image panel. */
    val stickerShadowShow: SwitchButton get() = binding.switch2

    /** Lets the pages be swiped while no sticker is being added or moved. */
    fun setCanvasScrollable(scrollable: Boolean) {
        viewPager.isUserInputEnabled = scrollable
    }

    /** Shows the bottom bar while a sticker is touched, hides it when the selection is cleared. */
    fun setBottomBarVisible(visible: Boolean) {
        findViewById<View>(R.id.bottomBar).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Redraws the current page's canvas. */
    fun refreshUi() {
        if (hasEditorFragment()) {
            (currentFragment() as BrochureEditorFragment).stickerView.invalidate()
        }
    }

    /** With no sticker selected, the text and image panels close and the main tabs come back. */
    fun applyStickerChanges() {
        layTextEdit.visibility = View.INVISIBLE
        layTextMain.visibility = View.INVISIBLE
        layStkrMain.visibility = View.INVISIBLE
        layStMain.visibility = View.INVISIBLE
        stickerLayoutTab.visibility = View.VISIBLE
    }

    /** Opens the edit dialog for a text sticker's text; OK applies it to the selected sticker. */
    fun showTextEditor(text: String?) {
        val editText = FitEditText(this)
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
        val linkFragment = LinkFragment()
        linkFragment.brochureActivity = this
        linkFragment.show(supportFragmentManager, "LinkFragment")
    }

    /**
     * The link sheet's result for the selected text sticker: [state] 1 a new link, 2 a changed
     * one, 3 the link removed, 4 unchanged.
     */
    fun applyTextLink(text: String, prefix: String, state: Int) {
        if (!hasEditorFragment()) return
        val stickerView = (currentFragment() as BrochureEditorFragment).stickerView
        val sticker = stickerView.currentSticker as? TextSticker ?: return
        when (state) {
            3 -> sticker.boundsInfo = null
            1, 2 -> sticker.boundsInfo = StickerLink(prefix, BrochureUtils.settings?.linkId ?: 0, text)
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
        if (!hasEditorFragment()) return
        val stickerView = (currentFragment() as BrochureEditorFragment).stickerView
        val sticker = stickerView.currentSticker as? TextSticker ?: return
        sticker.label = fontName
        sticker.setTypeface(loadTypeface(fontName))
        sticker.buildLayout()
        stickerView.invalidate()
    }

    /** A picked image becomes a new sticker on the current page. */
    fun onImageSelected(path: String?) {
        if (path == null || !hasEditorFragment()) return
        val editor = currentFragment() as BrochureEditorFragment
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
            if (taken && photoUri != null) ImageCropCallback2(this, 1).onActivityResult(photoUri)
        }

    /** Asks for the camera permission; once granted, the camera opens for a photo in the app's cache. */
    val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // The authority is the FileProvider declared in the manifest.
                cameraImageUri = FileProvider.getUriForFile(this, "$packageName.provider", File.createTempFile("temp", ".jpg", cacheDir))
                takePictureLauncher.launch(cameraImageUri)
            }
        }

    /** The image-options sheet's camera action: a photo, cropped like a gallery pick, replaces the selected sticker's image. */
    fun performOtherSheetAction() {
        isImageCrop = false
        isStickerCrop = true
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
        val output = UCrop.getOutput(intent) ?: return
        if (!hasEditorFragment()) return
        val editor = currentFragment() as BrochureEditorFragment
        val sticker = editor.stickerView.currentSticker
        if ((isStickerCrop || isImageCrop) && sticker is DrawableSticker) {
            val bitmap = ImageUtils.BitmapOps.loadFromUri(output, this, maxOf(editor.viewWidth, editor.viewHeight).toInt()) ?: return
            sticker.stickerPath = output.path
            sticker.drawable = BitmapDrawable(resources, bitmap)
            editor.stickerView.invalidate()
        } else {
            val path = output.path ?: return
            lifecycleScope.launch(Dispatchers.IO) {
                AddStickerJob(path, this@CreateBrochureActivity, editor, Ref.ObjectRef()).addSticker()
            }
        }
    }

    /** Which colour a dropper or colour-dialog pick goes to: 1 text colour, 2 text background, 3 image sticker tint, 4 text outline, 5 shadow. */
    var colorMode = 1

    /** The last text colour applied (colour mode 1), the colour dialog's starting colour for the text colour. */
    var solidColor = Color.BLACK

    /** The last image sticker tint applied (colour mode 3), the colour dialog's starting colour for the sticker colour. */
    var dropperColor = Color.WHITE

    /** The colour dropper over the page while it is open (startColorDropper), else null. */
    var colorDropper: ColorDropper? = null

    /** Set once the open colour dropper has been closed; startColorDropper clears it. */
    var colorDropperClosed = true

    /** Whether the selected text's fill is a gradient picked from the gradient list or dialog. */
    var isTextGradientApplied = false

    private val gradientAdapterHolder = lazy(gradientAdapterInit)

    /** The text gradient list's adapter, made on first use. */
    fun gradientAdapter(): GradientAdapter = gradientAdapterHolder.value

    /** Closes the colour dropper over the page, if it is open, before another colour tool takes over. */
    fun closeColorSheet() {
        val dropper = colorDropper ?: return
        (dropper.parent as? ViewGroup)?.removeView(dropper)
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
        ShowPremiumDialog(Ref.BooleanRef().apply { element = true }, this)()
    }

    /**
     * The save dialog: formats (JPEG, PDF, PNG, transparent PNG), sizes from the page's [ratio]
     * (x1.5 Pro, x1 and x0.8 free) or typed, and Save, which checks the size and saves.
     */
    fun proceed() {
        val dialogBinding = app.binding.FilterOptionsBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        val isPro = Ref.BooleanRef()
        val sizeAspect = (if (ratio.contains(":")) ratio else "1080:1350").split(":")
        heightWatcher = DirectValueTextWatcher(dialogBinding, this)
        widthWatcher = RatioTextWatcher(dialogBinding, this, sizeAspect)
        with(dialogBinding) {
            radioButton1.setOnClickListener(app.listeners.SaveDialogClickListener2(dialogBinding, this@CreateBrochureActivity))
            radioButton2.setOnClickListener(app.listeners.SaveDialogClickListener(this@CreateBrochureActivity, dialogBinding, 0))
            radioButton3.setOnClickListener(app.listeners.MultiActionClickListener2(dialogBinding, this@CreateBrochureActivity, 1))
            radioButton4.setOnClickListener(app.listeners.SaveDialogClickListener(dialogBinding, this@CreateBrochureActivity))
            root.findViewById<View>(R.id.spareRow1).setOnClickListener(app.listeners.MultiActionClickListener(dialogBinding, 0))
            firstRow.setOnClickListener(app.listeners.SaveSizeClickListener2(this@CreateBrochureActivity, dialogBinding, sizeAspect, isPro))
            secondRow.setOnClickListener(app.listeners.AspectRatioClickListener(this@CreateBrochureActivity, dialogBinding, sizeAspect, isPro))
            frameRow.setOnClickListener(app.listeners.SaveSizeClickListener(this@CreateBrochureActivity, dialogBinding, sizeAspect, isPro))
            thirdRow.setOnClickListener(app.listeners.SaveDialogClickListener2(this@CreateBrochureActivity, dialogBinding))
            root.findViewById<View>(R.id.boldText4).setOnClickListener(app.ui.adapter.ActionClickListener2(dialogBinding, this@CreateBrochureActivity, dialog, 1))
            root.findViewById<View>(R.id.boldText5).setOnClickListener(app.listeners.SaveSizeClickListener(dialogBinding, this@CreateBrochureActivity, dialog, isPro, 0))
            // The x1 size is picked at first; the watchers go on after it is filled in.
            secondRow.performClick()
        }
        dialog.show()
    }

    /**
     * Stores the design (StickerCaptureTask) and exports it through SaveDialog (ShowSaveDialog) at
     * [saveSize] in [saveFormat], or as one PDF.
     */
    fun saveImage() {
        val page = page ?: return
        prepareForSave()
        lifecycleScope.launch {
            executeAsyncTask({}, { progressHolder.dismiss(); ShowSaveDialog(this@CreateBrochureActivity)() },
                StickerCaptureTask(this@CreateBrochureActivity, Ref.ObjectRef<StickerView>().apply { element = page.stickerView }))
        }
    }

    /** SaveDialog has saved the last page: its screen closes and the share screen opens with the files. */
    fun celebration(files: ArrayList<Uri>, ok: Boolean) {
        supportFragmentManager.popBackStack()
        if (!ok) return Toast.makeText(this, R.string.save_err, Toast.LENGTH_SHORT).show()
        ShareImageActivity.imageUris = ArrayList(files)
        startActivity(Intent(this, ShareImageActivity::class.java).putExtra("uri", ""))
    }

    /** SaveDialog has written the PDF: the share screen opens with it. */
    fun onPdfSaved(uri: Uri) = celebration(arrayListOf(uri), true)

    /**
     * A design from My Design ("isLocal", [selectedTemplate]): one page per saved page, with its
     * texts and stickers, which loadLordTemplate loads; the design's ratio comes with it.
     */
    private fun savedPages(): List<BrochureEditorFragment> {
        val design = selectedTemplate ?: return listOf(firstPage())
        ratio = design.ratio
        return getDbHelper().getTemplates(design.tempId).map { saved ->
            saved.textInfoList = getDbHelper().getTextInfos(saved.templateId)
            saved.elementInfoList = getDbHelper().getStickers(saved.templateId)
            firstPage().apply { pendingPage = saved }
        }
    }
}
