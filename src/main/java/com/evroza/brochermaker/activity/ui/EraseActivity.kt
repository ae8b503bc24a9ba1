/*
 * Hosts the screen that erases or restores parts of an image read from the launching intent's data
 * URI, and returns the saved result. onCreate builds the view binding, captures the size of the
 * drawing area and calls loadImage once that area has been laid out. After that, onClick drives
 * the work: it switches the EraseView between numbered modes, toggles brush and cut options,
 * cycles backgrounds and runs undo and redo. Each of the five mode branches calls showModePanel
 * and resetToolbarStyle, then highlights its own tool, and setBottomPanelVisible slides the tool
 * panel in and out. onDestroy releases the bitmaps, the EraseView's progress dialog and the
 * banner.
 */
package com.evroza.brochermaker.activity.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import app.binding.PlayerControlsBinding
import app.common.AppPreferences
import app.common.ImageUtils
import app.common.MessageDialog
import app.listeners.EraseImageLoader
import app.listeners.EraseUndoRedoListener
import app.util3.BrochureUtils

import com.google.android.material.textview.MaterialTextView
import com.evroza.brochermaker.R
import com.evroza.brochermaker.admanage.AdsBanner
import com.evroza.brochermaker.view.EraseSView
import com.evroza.brochermaker.view.EraseView
import com.evroza.brochermaker.view.MultiTouchListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.get

class EraseActivity : AppCompatActivity(), View.OnClickListener {


    /**
     * Resolved from Koin on first use. onCreate reads its isPurchase flag to decide whether banner
     * ads load.
     */
    private val settings by lazy { get<AppPreferences>() }
    /**
     * Also resolved lazily. onDestroy always calls destroyed on it, which resolves it even when no
     * banner was requested.
     */
    private val adsBanner: AdsBanner by lazy { get() }
    /**
     * One dialog helper reused for import, undo and redo. Undo and redo dismiss any dialog it
     * still shows before showing their own.
     */
    val progressHelper = MessageDialog()
    /**
     * The slide animations are loaded in onCreate. setBottomPanelVisible dereferences them with
     * !!, so it must not run before onCreate has loaded them.
     */
    private var slideUpAnimation: Animation? = null
    private var slideDownAnimation: Animation? = null
    private var scaleAnimation: Animation? = null
    lateinit var binding: PlayerControlsBinding
    /**
     * While true, this gates the hint animations in onClick and also blocks
     * setBottomPanelVisible(false). onCreate sets it to false before any click listener is
     * registered.
     */
    private var showHints = true
    /**
     * Current background step, from 1 to 6. The btn_bg branch advances it and wraps 6 back to 1.
     * Step 1 matches the tbg drawable used at start-up.
     */
    private var bgIndex = 1
    /**
     * Size of progressLayout, captured after its first layout. The btn_bg branch uses it as the
     * size of each tiled background.
     */
    var viewWidth = 0
    var viewHeight = 0
    var imageWidth = 0
    var imageHeight = 0

    /**
     * onDestroy recycles these unless they are already recycled, and then clears the references.
     */
    var previewBitmap: Bitmap? = null
    var maskBitmap: Bitmap? = null
    /**
     * Created in onCreate before loadImage runs. While it is null, onClick ignores every button
     * except the navigation one.
     */
    var eraseView: EraseView? = null
    var sEraseView: EraseSView? = null
    /**
     * A plain ImageView created in onCreate. showModePanel makes it visible only for the restore
     * panel and hides it for every other panel.
     */
    var overlayImage: ImageView? = null

    /**
     * These static caches outlive any single activity instance.
     */
    companion object {
        /**
         * Replaced with a circle bitmap of the current background drawable at start-up and on each
         * background change.
         */
        var cachedBitmap: Bitmap? = null
        var cachedShader: BitmapShader? = null


        /**
         * Shows a non-cancelable import dialog, then hands the URI, null included, to
         * EraseImageLoader on the IO dispatcher. The undo/redo listener is attached right after
         * the coroutine is launched, without waiting for it. It is bound to the EraseView that
         * onCreate created before calling this.
         */
        fun loadImage(activity: EraseActivity, uri: Uri?) {
            // Because the dialog cannot be cancelled, it stays on screen until it is dismissed
            // through progressHelper.
            activity.progressHelper.show(activity, activity.resources.getString(R.string.importing_image))
            activity.progressHelper.dialog?.setCancelable(false)

            activity.lifecycleScope.launch(Dispatchers.IO) {
                // The image is loaded on the IO dispatcher.
                EraseImageLoader(uri, activity)
            }

            activity.eraseView?.setUndoRedoListener(EraseUndoRedoListener(activity))
        }

    }

    /**
     * Builds the binding and sets up ads, animations and listeners. It starts image loading only
     * once progressLayout has a size.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view is inflated without a parent, so its root can be given to setContentView after
        // the binding wraps it.
        val view = layoutInflater.inflate(R.layout.activity_removebg, null, false)

        // Looks up a view of the layout and fails with its resource name when it is missing.
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The result of this lookup, and of the other discarded lookups, is not kept, but each one
        // still throws if its id is absent. The layout must therefore contain every listed view,
        // or onCreate fails.
        findRequiredView<RelativeLayout>(R.id.auto_btn_lay1)
        val autoTxt = findRequiredView<TextView>(R.id.auto_txt)
        val btnAuto = findRequiredView<ImageButton>(R.id.btn_auto)
        val btnBg = findRequiredView<ImageView>(R.id.btn_bg)
        val btnBrush = findRequiredView<ImageButton>(R.id.btn_brush)
        val btnErase = findRequiredView<ImageButton>(R.id.btn_erase)
        val btnLasso = findRequiredView<ImageButton>(R.id.btn_lasso)
        val btnRedo = findRequiredView<ImageButton>(R.id.btn_redo)
        val btnRestore = findRequiredView<ImageButton>(R.id.btn_restore)
        val btnUndo = findRequiredView<ImageButton>(R.id.btn_undo)
        val btnUp = findRequiredView<ImageButton>(R.id.btn_up)
        val btnZoom = findRequiredView<ImageButton>(R.id.btn_zoom)
        findRequiredView<RelativeLayout>(R.id.erase_btn_lay1)
        val eraseTxt = findRequiredView<TextView>(R.id.erase_txt)
        findRequiredView<RelativeLayout>(R.id.footer)
        findRequiredView<ConstraintLayout>(R.id.header)
        val headertext = findRequiredView<MaterialTextView>(R.id.headertext)
        val homeHeaderImagePickerBtn = findRequiredView<AppCompatImageView>(R.id.homeHeaderImagePickerBtn)
        val homeHeaderNavBtn = findRequiredView<AppCompatImageView>(R.id.homeHeaderNavBtn)
        val insideCutLay = findRequiredView<RelativeLayout>(R.id.inside_cut_lay)
        findRequiredView<RelativeLayout>(R.id.lasso_btn_lay1)
        findRequiredView<RelativeLayout>(R.id.lay_auto_btn)
        findRequiredView<RelativeLayout>(R.id.lay_erase_btn)
        findRequiredView<RelativeLayout>(R.id.lay_lasso_btn)
        val layLassoCut = findRequiredView<LinearLayout>(R.id.lay_lasso_cut)
        val layOffsetSeek = findRequiredView<LinearLayout>(R.id.lay_offset_seek)
        findRequiredView<RelativeLayout>(R.id.lay_restore_btn)
        val layThresholdSeek = findRequiredView<LinearLayout>(R.id.lay_threshold_seek)
        findRequiredView<RelativeLayout>(R.id.lay_zoom_btn)
        findRequiredView<LinearLayout>(R.id.ll_btns)
        findRequiredView<LinearLayout>(R.id.ll_btns1)
        val mainRel = findRequiredView<RelativeLayout>(R.id.main_rel)
        findRequiredView<RelativeLayout>(R.id.main_rel_parent)
        val offsetSeekbar = findRequiredView<SeekBar>(R.id.offset_seekbar)
        val offsetSeekbar1 = findRequiredView<SeekBar>(R.id.offset_seekbar1)
        val offsetSeekbar2 = findRequiredView<SeekBar>(R.id.offset_seekbar2)
        val offsetSeekbarLay = findRequiredView<RelativeLayout>(R.id.offset_seekbar_lay)
        val outsideCutLay = findRequiredView<RelativeLayout>(R.id.outside_cut_lay)
        val radiusSeekbar = findRequiredView<SeekBar>(R.id.radius_seekbar)
        val relAuto = findRequiredView<RelativeLayout>(R.id.rel_auto)
        val relAutoBtn = findRequiredView<RelativeLayout>(R.id.rel_auto_btn)
        val relBw = findRequiredView<RelativeLayout>(R.id.rel_bw)
        val relColor = findRequiredView<RelativeLayout>(R.id.rel_color)
        val relDesc = findRequiredView<RelativeLayout>(R.id.rel_desc)
        val relDown = findRequiredView<RelativeLayout>(R.id.rel_down)
        val relDownBtns = findRequiredView<RelativeLayout>(R.id.rel_down_btns)
        val relEraseBtn = findRequiredView<RelativeLayout>(R.id.rel_erase_btn)
        val relLasso = findRequiredView<RelativeLayout>(R.id.rel_lasso)
        val relLassoBtn = findRequiredView<RelativeLayout>(R.id.rel_lasso_btn)
        val relRestoreBtn = findRequiredView<RelativeLayout>(R.id.rel_restore_btn)
        findRequiredView<RelativeLayout>(R.id.rel_seek_container)
        findRequiredView<RelativeLayout>(R.id.rel_up)
        findRequiredView<RelativeLayout>(R.id.rel_zoom)
        findRequiredView<RelativeLayout>(R.id.rel_zoom_btn)
        findRequiredView<RelativeLayout>(R.id.restore_btn_lay1)
        val restoreTxt = findRequiredView<TextView>(R.id.restore_txt)
        val rlAd = findRequiredView<FrameLayout>(R.id.rl_ad)
        findRequiredView<RelativeLayout>(R.id.rvBottom)
        val rvUp = findRequiredView<RelativeLayout>(R.id.rv_up)
        val tbgImg = findRequiredView<ImageView>(R.id.tbg_img)
        val thresholdSeekbar = findRequiredView<SeekBar>(R.id.threshold_seekbar)
        val txtAuto1 = findRequiredView<TextView>(R.id.txt_auto1)
        val txtDesc = findRequiredView<TextView>(R.id.txt_desc)
        val txtErase1 = findRequiredView<TextView>(R.id.txt_erase1)
        findRequiredView<TextView>(R.id.txt_inside)
        val txtLasso = findRequiredView<TextView>(R.id.txt_lasso)
        val txtLasso1 = findRequiredView<TextView>(R.id.txt_lasso1)
        findRequiredView<TextView>(R.id.txt_offset)
        findRequiredView<TextView>(R.id.txt_offset1)
        findRequiredView<TextView>(R.id.txt_offset2)
        findRequiredView<TextView>(R.id.txt_outside)
        findRequiredView<TextView>(R.id.txt_radius)
        val txtRedo = findRequiredView<TextView>(R.id.txt_redo)
        val txtRestore1 = findRequiredView<TextView>(R.id.txt_restore1)
        findRequiredView<TextView>(R.id.txt_threshold)
        val txtUndo = findRequiredView<TextView>(R.id.txt_undo)
        val txtZoom1 = findRequiredView<TextView>(R.id.txt_zoom1)
        val upRelArrow = findRequiredView<RelativeLayout>(R.id.up_rel_arrow)
        findRequiredView<RelativeLayout>(R.id.zoom_btn_lay1)
        val zoomTxt = findRequiredView<TextView>(R.id.zoom_txt)

        // Arguments are bound by position, so their order must follow the binding's constructor.
        // The root cast throws ClassCastException unless the layout root is a RelativeLayout.
        binding = PlayerControlsBinding(
            view as RelativeLayout,
            autoTxt,
            btnAuto,
            btnBg,
            btnBrush,
            btnErase,
            btnLasso,
            btnRedo,
            btnRestore,
            btnUndo,
            btnUp,
            btnZoom,
            eraseTxt,
            headertext,
            homeHeaderImagePickerBtn,
            homeHeaderNavBtn,
            insideCutLay,
            layLassoCut,
            layOffsetSeek,
            layThresholdSeek,
            mainRel,
            offsetSeekbar,
            offsetSeekbar1,
            offsetSeekbar2,
            offsetSeekbarLay,
            outsideCutLay,
            radiusSeekbar,
            relAuto,
            relAutoBtn,
            relBw,
            relColor,
            relDesc,
            relDown,
            relDownBtns,
            relEraseBtn,
            relLasso,
            relLassoBtn,
            relRestoreBtn,
            restoreTxt,
            rlAd,
            rvUp,
            tbgImg,
            thresholdSeekbar,
            txtAuto1,
            txtDesc,
            txtErase1,
            txtLasso,
            txtLasso1,
            txtRedo,
            txtRestore1,
            txtUndo,
            txtZoom1,
            upRelArrow,
            zoomTxt,
        )

        // The content view must be set here so that the findViewById calls on the panel tabs below
        // can find their views.
        setContentView(binding.root)

        // Banners load only when the isPurchase preference is false.
        if (!settings.getBoolean("isPurchase")) {
            adsBanner.mLoadBannerAds(
                binding.adContainer,
                this,
                true,
                AdsBanner.Direction.BOTH
            )
        }

        // Load the panel slide animations and the hint scale animation.
        slideUpAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)
        slideDownAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down)
        scaleAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.scale)

        // This runs before any listener is registered, so the hint branches in onClick and the
        // closing guard in setBottomPanelVisible see false from the first click.
        showHints = false

        // ----------------------------
        // Erase/restore engine
        // ----------------------------
        eraseView = EraseView(this)

        overlayImage = ImageView(this)

        val progress = binding.progressLayout
        // If progressLayout already has a finished layout with no pending request, its size is
        // read now. Otherwise the listener below waits for the first layout pass. On both paths,
        // viewWidth and viewHeight are set before loadImage runs.
        if (ViewCompat.isLaidOut(progress) && !progress.isLayoutRequested) {
            viewWidth = progress.width
            viewHeight = progress.height
            // The tbg drawable corresponds to the initial bgIndex of 1.
            cachedBitmap = ImageUtils.BitmapOps.makeCircleBitmap(R.drawable.tbg, this)


            loadImage(this, intent.data)

        } else {
            progress.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // The listener removes itself first, so the size capture and loadImage happen
                    // only once even though later layout changes would fire it again.
                    v.removeOnLayoutChangeListener(this)
                    viewWidth = binding.progressLayout.width
                    viewHeight = binding.progressLayout.height
                    cachedBitmap = ImageUtils.BitmapOps.makeCircleBitmap(R.drawable.tbg, this@EraseActivity)
                    loadImage(this@EraseActivity, intent.data)
                }
            })
        }

        // These views forward clicks to onClick, which dispatches on view id. An id that matches
        // no branch there is ignored.
        binding.favoriteButton.setOnClickListener(this)
        binding.headerLayout.setOnClickListener(this)
        binding.shareIcon.setOnClickListener(this)

        binding.playButton.apply {
            setOnClickListener(this@EraseActivity)
            // The play button receives clicks but starts disabled.
            isEnabled=false
        }
        binding.stopButton.apply {
            setOnClickListener(this@EraseActivity)
            isEnabled=false
        }
        binding.albumArt.setOnClickListener(this)
        binding.coverImage.setOnClickListener(this)
        binding.forwardButton.setOnClickListener(this)
        // The panel's own mode tabs switch the mode and leave the panel open.
        for (id in intArrayOf(R.id.auto_btn_lay1, R.id.erase_btn_lay1, R.id.lasso_btn_lay1, R.id.restore_btn_lay1, R.id.zoom_btn_lay1)) {
            // findViewById returns null for an id missing from the content view, and
            // setOnClickListener on that null throws NullPointerException.
            findViewById<View>(id).setOnClickListener(this)
        }

        binding.rewindButton.setOnClickListener(this)
        binding.backButton.setOnClickListener(this)
        binding.skipButton.setOnClickListener(this)
        binding.pauseButton.setOnClickListener(this)
        binding.menuButton.setOnClickListener(this)

        binding.controlsLayout.setOnClickListener(this)
        binding.equalizerLayout.setOnClickListener(this)

        // One listener is shared by three seek bars, and all three drive the same offset. The seek
        // bar scale is shifted by 150: progress 150 gives offset 0, 120 gives -30 and 180 gives
        // 30. showModePanel applies the inverse when a panel opens.
        val offsetListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
                eraseView?.let {
                    it.offset = progress - 150
                    it.invalidate()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
        binding.volumeSeekBar.setOnSeekBarChangeListener(offsetListener)
        binding.balanceSeekBar.setOnSeekBarChangeListener(offsetListener)
        binding.trebleSeekBar.setOnSeekBarChangeListener(offsetListener)

        val radiusListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
                eraseView?.let {
                    // The radius is progress plus 2. Progress 0 gives the smallest radius of 2,
                    // and progress 40 gives 42. The view redraws at once.
                    it.setRadius(progress + 2)
                    it.invalidate()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
        binding.progressSeekBar.setOnSeekBarChangeListener(radiusListener)
        // The threshold is applied only when the finger lifts, not on every step, so
        // updateThreshHold runs once per drag. Progress 0 gives threshold 10, and progress 50
        // gives 60.
        val thresholdListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                eraseView?.let {
                    it.setThreshold(seekBar.progress + 10)
                    it.updateThreshHold()
                }
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(thresholdListener)



    }

    /**
     * Recycles the two bitmaps and dismisses the EraseView's progress dialog if it is showing and
     * the activity is not finishing. It then releases the banner. Any exception from the dismissal
     * is printed and swallowed, so teardown still reaches adsBanner.destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        previewBitmap?.let {
            if (!it.isRecycled) it.recycle()
            // The reference is cleared after recycling, so no later code in this class reaches the
            // freed pixels through it.
            previewBitmap = null
        }
        maskBitmap?.let {
            if (!it.isRecycled) it.recycle()
            maskBitmap = null
        }
        eraseView?.let {
            try {
                if (!isFinishing && it.pd?.isShowing == true) {
                    it.pd?.dismiss()
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        adsBanner.destroyed()
    }

    /**
     * Returns all five tool icons to their unselected drawables and all ten labels to the wh
     * color. Each mode branch of onClick calls this first and then paints its own icon and labels
     * as selected. Calling it after the highlight would wipe that highlight out.
     */
    private fun resetToolbarStyle() {
        // Reset icon backgrounds and label colors to default state.
        binding.backButton.setBackgroundResource(R.drawable.ic_auto)
        binding.skipButton.setBackgroundResource(R.drawable.ic_extract)
        binding.rewindButton.setBackgroundResource(R.drawable.ic_manual)
        binding.pauseButton.setBackgroundResource(R.drawable.ic_restore)
        binding.menuButton.setBackgroundResource(R.drawable.ic_zoom)

        binding.label1.setTextColor(ContextCompat.getColor(this, R.color.wh))
        binding.label5.setTextColor(ContextCompat.getColor(this, R.color.wh))
        binding.label3.setTextColor(ContextCompat.getColor(this, R.color.wh))
        binding.label7.setTextColor(ContextCompat.getColor(this, R.color.wh))
        binding.label9.setTextColor(ContextCompat.getColor(this, R.color.wh))
        binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.wh))
        binding.label4.setTextColor(ContextCompat.getColor(this, R.color.wh))
        binding.currentTimeText.setTextColor(ContextCompat.getColor(this, R.color.wh))
        binding.subtitleText.setTextColor(ContextCompat.getColor(this, R.color.wh))
        binding.infoText.setTextColor(ContextCompat.getColor(this, R.color.wh))
    }

    /**
     * The panel id selects which seek bar group is shown. Erase and restore share itemLayout1 with
     * volumeSeekBar, auto uses itemLayout2 with balanceSeekBar, lasso uses itemLayout3 with
     * trebleSeekBar, and zoom hides all three. Any other id only passes progressLayout's
     * horizontal scale to updateOnScale.
     */
    private fun showModePanel(panelId: Int) {
        // Show the seekbar panel of the chosen mode and update the header text.
        when (panelId) {
            R.id.lay_erase_btn -> {
                // The seek bar sync, the group switch and the header text happen only when
                // eraseView exists. overlayImage visibility is set in every case, though.
                eraseView?.let {
                    // The offset is mapped back to the seek bar scale, so offset -20 shows as
                    // progress 130.
                    binding.volumeSeekBar.progress = it.offset + 150 // 0 -> 150 and 1 -> 151 and so on
                    binding.itemLayout1.visibility = View.VISIBLE
                    binding.itemLayout2.visibility = View.GONE
                    binding.itemLayout3.visibility = View.GONE
                    binding.durationText.text = resources.getString(R.string.erase)
                }
                overlayImage?.visibility = View.GONE
            }

            R.id.lay_auto_btn -> {
                eraseView?.let {
                    binding.balanceSeekBar.progress = it.offset + 150 // 0 -> 150 and 1 -> 151 and so on
                    binding.itemLayout1.visibility = View.GONE
                    binding.itemLayout2.visibility = View.VISIBLE
                    binding.itemLayout3.visibility = View.GONE
                    binding.durationText.text = resources.getString(R.string.auto)
                }
                overlayImage?.visibility = View.GONE
            }

            R.id.lay_lasso_btn -> {
                eraseView?.let {
                    binding.trebleSeekBar.progress = it.offset + 150 // 0 -> 150 and 1 -> 151 and so on
                    binding.itemLayout1.visibility = View.GONE
                    binding.itemLayout2.visibility = View.GONE
                    binding.itemLayout3.visibility = View.VISIBLE
                    binding.durationText.text = resources.getString(R.string.lasso)
                }
                overlayImage?.visibility = View.GONE
            }

            R.id.lay_restore_btn -> {
                eraseView?.let {
                    binding.volumeSeekBar.progress = it.offset + 150 // 0 -> 150 and 1 -> 151 and so on
                    binding.itemLayout1.visibility = View.VISIBLE
                    binding.itemLayout2.visibility = View.GONE
                    binding.itemLayout3.visibility = View.GONE
                    binding.durationText.text = resources.getString(R.string.restore)
                }
                // Restore is the only panel that shows overlayImage.
                overlayImage?.visibility = View.VISIBLE
            }

            R.id.lay_zoom_btn -> {
                binding.itemLayout1.visibility = View.GONE
                binding.itemLayout2.visibility = View.GONE
                binding.itemLayout3.visibility = View.GONE
                binding.durationText.text = resources.getString(R.string.zoom)
                overlayImage?.visibility = View.GONE
            }

            else -> {
                eraseView?.updateOnScale(binding.progressLayout.scaleX)
                overlayImage?.visibility = View.GONE
            }
        }
    }

    /**
     * Opening is skipped when overlayLayout is already visible. Closing runs only when it is
     * visible and showHints is false. Repeated calls therefore never restart an animation. The
     * footer stays visible while either slide runs: it is hidden only after the slide-up ends, and
     * shown again as the slide-down starts.
     */
    private fun setBottomPanelVisible(visible: Boolean) {
        // Show/hide the bottom tool panel with slide animation.
        if (visible) {
            if (binding.overlayLayout.visibility != View.VISIBLE) {
                binding.overlayLayout.visibility = View.VISIBLE
                binding.overlayLayout.startAnimation(slideUpAnimation)

                // Setting the listener on the shared animation object replaces any listener
                // attached by an earlier call.
                slideUpAnimation!!.setAnimationListener(object : Animation.AnimationListener {

                    @SuppressLint("WrongConstant")
                    override fun onAnimationEnd(animation: Animation) {
                        // INVISIBLE rather than GONE keeps the footer's space in the layout, so
                        // nothing below it shifts.
                        binding.footerLayout.visibility = View.INVISIBLE
                        // With hints on, the info hint gives way to the bottom panel hint, and the
                        // back button is enabled.
                        if (showHints) {
                            binding.infoLayout.apply {
                                visibility = View.GONE
                                clearAnimation()
                            }
                            binding.bottomPanel.apply {
                                visibility = View.VISIBLE
                                startAnimation(scaleAnimation)
                            }
                            binding.backButton.isEnabled = true
                            binding.topPanel.startAnimation(scaleAnimation)
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }

                    override fun onAnimationStart(animation: Animation) {

                    }

                })
            }
        } else {
            if (!showHints && binding.overlayLayout.visibility == View.VISIBLE) {
                binding.overlayLayout.startAnimation(slideDownAnimation)
                slideDownAnimation!!.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation) {
                        // GONE is applied only after the slide-down ends, so the panel stays drawn
                        // while it animates out.
                        binding.overlayLayout.visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }

                    override fun onAnimationStart(animation: Animation) {
                        binding.footerLayout.visibility = View.VISIBLE
                    }
                })
            }
        }
    }

    /**
     * Dispatches every registered click by view id. Each mode answers to three ids. The ones
     * ending in btn_lay1 are the panel's own tabs and leave the panel open, while the other two
     * also close it through setBottomPanelVisible(false).
     */
    override fun onClick(v: View?) {
        // Until eraseView exists, only the navigation button does anything, so no branch below
        // runs without a view to act on.
        if (eraseView == null) {
            if (v?.id == R.id.homeHeaderNavBtn)
                onBackPressed()
            return
        }

        when (v?.id) {
            // The two cut options differ only in the flag passed to enableInsideCut. Both show
            // bassLayout and clear any running animation on controlsLayout and equalizerLayout.
            R.id.outside_cut_lay -> {
                binding.bassLayout.visibility = View.VISIBLE
                eraseView?.enableInsideCut(false)
                binding.controlsLayout.clearAnimation()
                binding.equalizerLayout.clearAnimation()
            }

            R.id.inside_cut_lay -> {
                binding.bassLayout.visibility = View.VISIBLE
                eraseView?.enableInsideCut(true)
                binding.controlsLayout.clearAnimation()
                binding.equalizerLayout.clearAnimation()
            }

            R.id.btn_bg -> {
                // Cycle to the next background drawable.
                if (bgIndex == 1) {
                    bgIndex = 2
                    // The old bitmap is detached from thumbnail before the new tiled bitmap is
                    // built.
                    binding.thumbnail.setImageBitmap(null)
                    val bm = ImageUtils.BitmapOps.tileResource(this, R.drawable.tbg1, viewWidth, viewHeight)
                    binding.thumbnail.setImageBitmap(bm)
                    binding.coverImage.setBackgroundResource(R.drawable.tbg2)
                    cachedBitmap = ImageUtils.BitmapOps.makeCircleBitmap(R.drawable.tbg1, this)
                } else if (bgIndex == 2) {
                    bgIndex = 3
                    binding.thumbnail.setImageBitmap(null)
                    val bm = ImageUtils.BitmapOps.tileResource(this, R.drawable.tbg2, viewWidth, viewHeight)
                    binding.thumbnail.setImageBitmap(bm)
                    binding.coverImage.setBackgroundResource(R.drawable.tbg3)
                    cachedBitmap = ImageUtils.BitmapOps.makeCircleBitmap(R.drawable.tbg2, this)
                } else if (bgIndex == 3) {
                    bgIndex = 4
                    binding.thumbnail.setImageBitmap(null)
                    val bm = ImageUtils.BitmapOps.tileResource(this, R.drawable.tbg3, viewWidth, viewHeight)
                    binding.thumbnail.setImageBitmap(bm)
                    binding.coverImage.setBackgroundResource(R.drawable.tbg4)
                    cachedBitmap = ImageUtils.BitmapOps.makeCircleBitmap(R.drawable.tbg3, this)
                } else if (bgIndex == 4) {
                    bgIndex = 5
                    binding.thumbnail.setImageBitmap(null)
                    val bm = ImageUtils.BitmapOps.tileResource(this, R.drawable.tbg4, viewWidth, viewHeight)
                    binding.thumbnail.setImageBitmap(bm)
                    binding.coverImage.setBackgroundResource(R.drawable.tbg5)
                    cachedBitmap = ImageUtils.BitmapOps.makeCircleBitmap(R.drawable.tbg4, this)
                } else if (bgIndex == 5) {
                    bgIndex = 6
                    binding.thumbnail.setImageBitmap(null)
                    val bm = ImageUtils.BitmapOps.tileResource(this, R.drawable.tbg5, viewWidth, viewHeight)
                    binding.thumbnail.setImageBitmap(bm)
                    binding.coverImage.setBackgroundResource(R.drawable.tbg)
                    cachedBitmap = ImageUtils.BitmapOps.makeCircleBitmap(R.drawable.tbg5, this)
                } else if (bgIndex == 6) {
                    bgIndex = 1
                    binding.thumbnail.setImageBitmap(null)
                    val bm = ImageUtils.BitmapOps.tileResource(this, R.drawable.tbg, viewWidth, viewHeight)
                    binding.thumbnail.setImageBitmap(bm)
                    binding.coverImage.setBackgroundResource(R.drawable.tbg1)
                    cachedBitmap = ImageUtils.BitmapOps.makeCircleBitmap(R.drawable.tbg, this)
                }
            }

            R.id.btn_brush -> {
                // Toggle rectangular brush.
                eraseView?.let {
                    // The button shows the other brush's icon: circles while the rectangle brush
                    // is on, and a square while it is off.
                    if (it.isRectBrushEnable) {
                        it.enableRectBrush(false)
                        it.invalidate()
                        binding.forwardButton.setBackgroundResource(R.drawable.ic_square)
                    } else {
                        it.enableRectBrush(true)
                        binding.forwardButton.setBackgroundResource(R.drawable.ic_circles)
                        it.invalidate()
                    }
                }
            }

            // Lasso is the only mode branch that also shows bassLayout.
            R.id.btn_lasso, R.id.lasso_btn_lay1, R.id.rel_lasso_btn -> {
                // Switch to Lasso mode (select area to cut).

                binding.bassLayout.visibility = View.VISIBLE
                showModePanel(R.id.lay_lasso_btn)
                resetToolbarStyle()

                binding.skipButton.setBackgroundResource(R.drawable.ic_slated_extract)
                binding.label5.setTextColor(ContextCompat.getColor(this@EraseActivity, R.color.colorAccent))
                binding.label4.setTextColor(ContextCompat.getColor(this@EraseActivity, R.color.colorAccent))

                eraseView?.let {
                    it.enableTouchClear(true)
                    // Clearing the listener also removes a MultiTouchListener left by zoom mode,
                    // so touches reach the erase view instead of moving the image.
                    binding.progressLayout.setOnTouchListener(null) // Ignore image-move gestures in lasso mode.
                    // Mode numbers used in onClick: 0 zoom, 1 manual erase, 2 auto, 3 lasso, 4
                    // restore.
                    it.setMODE(3)
                    it.invalidate()
                }

                // The lasso tab inside the panel keeps the panel open. The toolbar button and
                // rel_lasso_btn close it.
                if (v?.id != R.id.lasso_btn_lay1) setBottomPanelVisible(false)


                if (showHints) {
                    binding.itemLayout2.apply {
                        visibility = View.GONE
                        clearAnimation()
                    }
                    // In hint mode, label2 takes the instruction for the chosen mode, and
                    // rightItem pops in with the scale animation.
                    val instruction = resources.getString(R.string.msg_draw_lasso)
                    binding.label2.text = instruction
                    binding.rightItem.apply {
                        visibility = View.VISIBLE
                        startAnimation(scaleAnimation)
                    }

                    findViewById<View>(R.id.lay_lasso_btn).clearAnimation()
                }
            }

            // Auto is mode 2 and shows balanceSeekBar through showModePanel.
            R.id.btn_auto, R.id.auto_btn_lay1, R.id.rel_auto_btn -> {
                // Auto mode.

                showModePanel(R.id.lay_auto_btn)
                resetToolbarStyle()

                binding.backButton.setBackgroundResource(R.drawable.ic_slated_auto)
                binding.label1.setTextColor(ContextCompat.getColor(this@EraseActivity, R.color.colorAccent))
                binding.titleText.setTextColor(ContextCompat.getColor(this@EraseActivity, R.color.colorAccent))

                eraseView?.let {
                    it.enableTouchClear(true)
                    binding.progressLayout.setOnTouchListener(null) // Ignore image-move gestures in auto mode.
                    it.setMODE(2)
                    it.invalidate()
                }

                if (v?.id != R.id.auto_btn_lay1) setBottomPanelVisible(false)
            }

            // Manual erase is mode 1 and shares itemLayout1 and volumeSeekBar with restore.
            R.id.btn_erase, R.id.erase_btn_lay1, R.id.rel_erase_btn -> {

                // Manual erase mode.

                showModePanel(R.id.lay_erase_btn)
                resetToolbarStyle()

                binding.rewindButton.setBackgroundResource(R.drawable.ic_slated_manual)
                binding.label3.setTextColor(ContextCompat.getColor(this@EraseActivity, R.color.colorAccent))
                binding.currentTimeText.setTextColor(ContextCompat.getColor(this@EraseActivity, R.color.colorAccent))

                eraseView?.let {
                    it.enableTouchClear(true)
                    binding.progressLayout.setOnTouchListener(null) // Ignore image-move gestures in manual erase mode.
                    it.setMODE(1)
                    it.invalidate()
                }

                if (v?.id != R.id.erase_btn_lay1) setBottomPanelVisible(false)

                if (showHints) {
                    binding.leftItem.apply {
                        visibility = View.GONE
                        clearAnimation()
                    }
                    val instruction = resources.getString(R.string.drag_color)
                    binding.label2.text = instruction
                    binding.rightItem.apply {
                        visibility = View.VISIBLE
                        startAnimation(scaleAnimation)
                    }
                    findViewById<View>(R.id.lay_erase_btn).clearAnimation()
                }
            }

            // Restore is mode 4. Its seek bar shows the same eraseView.offset that every other
            // panel reads and writes.
            R.id.btn_restore, R.id.rel_restore_btn, R.id.restore_btn_lay1 -> {

                showModePanel(R.id.lay_restore_btn)
                resetToolbarStyle()

                binding.pauseButton.setBackgroundResource(R.drawable.ic_slated_restore)

                binding.label7.setTextColor(ContextCompat.getColor(this@EraseActivity, R.color.colorAccent))
                binding.subtitleText.setTextColor(ContextCompat.getColor(this@EraseActivity, R.color.colorAccent))

                eraseView?.let {
                    it.enableTouchClear(true)
                    binding.progressLayout.setOnTouchListener(null) // Ignore image-move gestures in restore mode.
                    it.setMODE(4)
                    it.invalidate()
                }

                if (v?.id != R.id.restore_btn_lay1) setBottomPanelVisible(false)



                if (showHints) {
                    binding.itemLayout4.apply {
                        visibility = View.GONE
                        clearAnimation()
                    }

                    val instruction = resources.getString(R.string.drag_bw)
                    binding.label2.text = instruction
                    binding.rightItem.apply {
                        visibility = View.VISIBLE
                        startAnimation(scaleAnimation)
                    }
                    findViewById<View>(R.id.lay_restore_btn).clearAnimation()
                }
            }

            // Zoom is mode 0. It is the only mode that installs a touch listener on
            // progressLayout, creating a new MultiTouchListener on each tap so that pinch and drag
            // act on the layout. Unlike the other modes, all of its panel and toolbar updates sit
            // inside the eraseView check.
            R.id.btn_zoom, R.id.zoom_btn_lay1, R.id.rel_zoom_btn -> {
                // Zoom mode: pinch to zoom + drag the image.
                eraseView?.let { ev ->
                    ev.enableTouchClear(true)
                    val moveGestureDetector = MultiTouchListener()
                    binding.progressLayout.setOnTouchListener(moveGestureDetector)
                    showModePanel(R.id.lay_zoom_btn)
                    resetToolbarStyle()
                    binding.menuButton.setBackgroundResource(R.drawable.ic_slated_zoom)
                    binding.label9.setTextColor(ContextCompat.getColor(this@EraseActivity, R.color.colorAccent))
                    binding.infoText.setTextColor(ContextCompat.getColor(this@EraseActivity, R.color.colorAccent))
                    ev.setMODE(0)
                    ev.invalidate()
                }

                if (v?.id != R.id.zoom_btn_lay1) setBottomPanelVisible(false)
            }

            R.id.btn_undo -> {
                // Undo last erase/restore action.
                progressHelper.run {
                    // Any dialog still showing is dismissed first, so the new non-cancelable one
                    // does not stack on top of it.
                    dialog?.takeIf { it.isShowing }?.dismiss()
                    show(this@EraseActivity, resources.getString(R.string.undo))
                    dialog?.setCancelable(false)
                }
                // The change runs on the main thread. The 500 ms delay keeps the dialog up for at
                // least half a second before it is dismissed, and dismissal errors are printed and
                // ignored.
                lifecycleScope.launch(Dispatchers.Main) {
                    eraseView?.undoChange()
                    delay(500)
                    try {
                        progressHelper.dialog?.takeIf { it.isShowing }?.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            R.id.btn_redo -> {
                // Redo action that was undone.
                progressHelper.run {
                    dialog?.takeIf { it.isShowing }?.dismiss()
                    show(this@EraseActivity, resources.getString(R.string.redo))
                    dialog?.setCancelable(false)
                }
                // This follows the same flow as undo, calling redoChange instead.
                lifecycleScope.launch(Dispatchers.Main) {
                    eraseView?.redoChange()
                    delay(500)
                    try {
                        progressHelper.dialog?.takeIf { it.isShowing }?.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            R.id.btn_up -> {
                // Open bottom controls panel.
                setBottomPanelVisible(true)
            }

            R.id.rel_down -> {
                // Close bottom controls panel.
                setBottomPanelVisible(false)
            }

            R.id.homeHeaderImagePickerBtn -> {
                // Export final result and return to previous screen.
                eraseView?.finalBitmap?.let {
                    // This runs only when finalBitmap is non-null. Otherwise the tap does nothing
                    // and the activity stays open.
                    val uri = BrochureUtils.saveRawImage(it)
                    // The value returned by saveRawImage goes back to the caller under the path
                    // extra, with RESULT_OK.
                    val intent = Intent().putExtra("path", uri)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }

            // This is also reached through the guard at the top of onClick while eraseView is
            // null.
            R.id.homeHeaderNavBtn -> onBackPressed()
        }
    }
}
