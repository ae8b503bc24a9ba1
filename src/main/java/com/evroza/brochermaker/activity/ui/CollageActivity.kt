/*
 * Shows a collage editor: a clip container sized to the aspect ratio from the launching intent,
 * with a paged RecyclerView and page indicator below it. onCreate must run first, because it reads
 * the CoverModel, sets the container's ratio and wires the pager, snap helper, adapter, indicator
 * listeners and toolbar buttons. Images picked elsewhere come back through resultLauncher into the
 * container. On the next button, when templateSelected is true, the container is rendered to a PNG
 * in internal storage on background dispatchers, and the path and ratio go to
 * CreateBrochureActivity from the main thread.
 */
package com.evroza.brochermaker.activity.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.SnapHelper
import app.binding.CollageLayoutBinding
import app.listeners.CollageClipLoader
import app.listeners.RecyclerAdapterObserver
import app.pager.indicator.IndicatorPageCallback
import app.pager.indicator.IndicatorPageListener
import app.pager.indicator.IndicatorScrollListener
import app.pager.indicator.PagerSnapHelper
import app.ui.adapter.FrameAdapter
import com.bumptech.glide.Glide
import com.evroza.brochermaker.R
import com.evroza.brochermaker.collage.pagerlayout.PagerLayoutManager
import com.evroza.brochermaker.view.LoadingDialog
import com.evroza.brochermaker.view.PathClip
import com.evroza.brochermaker.view.PathClipView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.CoverModel
import ratio.AspectRatio
import app.util2.AppUtils
import java.io.File
import java.io.FileOutputStream

class CollageActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var mainToolbarStartImg: AppCompatImageView
    lateinit var nextBtn: AppCompatTextView
    lateinit var container: PathClipView
    
    lateinit var binding: CollageLayoutBinding
    val loadingHelper = LoadingDialog()
    /**
     * Gates the next button: while false, onClick only shows a toast and nothing is rendered.
     */
    var templateSelected: Boolean = false
    lateinit var coverModel: CoverModel

    /**
     * As a property initializer this registers during construction, which
     * registerForActivityResult requires to happen before the activity reaches STARTED.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A picked image fills the cell that asked for it; a colour comes back without one.
            it.data?.data?.let { uri -> container.updateImage(uri) }
        }

    /**
     * Euclid's method by recursion: gcd(1080, 1920) goes to gcd(1920, 1080), then (1080, 840),
     * (840, 240), (240, 120) and (120, 0), returning 120.
     */
    fun gcd(a: Int, b: Int): Int = if (b != 0) gcd(b, a % b) else a

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mainToolbarStartImg -> {
                onBackPressed()
            }
            R.id.nextBtn -> {
                if (templateSelected) {
                    // The dialog stays up through rendering and file writing, and is dismissed on
                    // the main thread just before navigation.
                    loadingHelper.show(supportFragmentManager, null)

                    lifecycleScope.launch(Dispatchers.Default) {
                        // whenStarted pauses the block while the activity is below STARTED, and
                        // lifecycleScope cancels it on destroy, so navigation never starts from a
                        // destroyed activity.
                        whenStarted {
                            var originImage: Bitmap? = null
                            try {
                                // Plus buttons are hidden first so they do not appear in the
                                // bitmap that saveImage produces.
                                for (view in container.children) {
                                    if (view is PathClip)
                                        view.updatePlusButtonVisibility(false)
                                }

                                // If hiding or rendering throws, the empty catch leaves
                                // originImage null and the flow still continues.
                                originImage = container.saveImage()
                            } catch (_: Exception) {
                            }
                            // A fixed name in filesDir means each save overwrites the previous
                            // image.
                            val file = File(filesDir, "localFileName.png")
                            withContext(Dispatchers.IO) {
                                val stream = FileOutputStream(file)
                                // PNG is lossless, so the quality value of 100 has no effect; with
                                // a null bitmap ?. skips compression and the file opened above is
                                // left empty.
                                originImage?.compress(Bitmap.CompressFormat.PNG, 100, stream)
                                stream.flush()
                                stream.close()
                            }
                            // Dismissing the dialog and starting an activity touch UI, so they run
                            // on the main thread.
                            withContext(Dispatchers.Main) {
                                val originUri = file.absolutePath

                                try {
                                    // dialog is null until the fragment has created it, so it is
                                    // dismissed only when present and showing.
                                    loadingHelper.dialog?.let {
                                        if (it.isShowing) {
                                            it.dismiss()
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                Intent(
                                    this@CollageActivity,
                                    CreateBrochureActivity::class.java
                                ).apply {
                                    // The receiver gets the absolute file path rather than a
                                    // content Uri.
                                    putExtra(
                                        "profile",
                                        originUri
                                    )
                                    // With a CoverModel of width 3 and height 4 this extra is
                                    // "3:4".
                                    putExtra(
                                        "ratio",
                                        "${coverModel.width}:${coverModel.height}"
                                    )
                                    putExtra(
                                        "hex",
                                        ""
                                    )
                                    putExtra(
                                        "loadUserFrame",
                                        true
                                    )

                                    startActivity(this)
                                }
                            }
                        }
                    }
                } else {
                    // Shown instead of rendering when templateSelected is false.
                    AppUtils.showToast(
                        this,
                        0, getString(R.string.select_template)
                    )
                }

            }
        }
    }

    companion object {
        const val DEFAULT_SELECTION = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "isRatio" extra is required; when it is absent, !! throws before any layout is
        // inflated.
        coverModel = intent.getParcelableExtra("isRatio")!!

        val aspectRatio = AspectRatio(coverModel.width, coverModel.height)


        binding = CollageLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        container = binding.pathClipView

        // Adjust width & height according to our layout
        val containerParentLayout = binding.contentLayout
        val constraintSet = ConstraintSet()
        // clone copies the layout's existing constraints, so the only change applyTo writes back
        // is the container's ratio.
        constraintSet.clone(containerParentLayout)
        // A ratio string such as "16:9" makes ConstraintLayout derive the container's free
        // dimension from the other, here 9/16 of its width.
        constraintSet.setDimensionRatio(
            container.id,
            "${aspectRatio.width}:${aspectRatio.height}"
        )
        constraintSet.applyTo(containerParentLayout)

        val recyclerView = binding.recyclerView
        val pageIndicator = binding.pageIndicator

        val layoutManager = PagerLayoutManager(null)
        recyclerView.layoutManager = layoutManager

        // Snapping settles scrolling on one page at a time.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)

        val collageClipLoader = CollageClipLoader(this)
        val adapter: FrameAdapter = FrameAdapter(collageClipLoader)
        adapter.registerAdapterDataObserver(RecyclerAdapterObserver(adapter))
        binding.recyclerView.adapter = adapter
        // Posting defers the indicator setup until after layout, when the RecyclerView has a
        // measured width.
        recyclerView.post {
            pageIndicator.setupWidthByItem(recyclerView)
        }

        if (recyclerView.layoutManager is PagerLayoutManager) {
            val listener = IndicatorPageListener(IndicatorPageCallback(pageIndicator))
            (recyclerView.layoutManager as PagerLayoutManager?)?.addOnPageListener(listener)
        }


        // Forwards scroll progress to the indicator, alongside the page-change listener added
        // above.
        recyclerView.addOnScrollListener(IndicatorScrollListener(pageIndicator))

        mainToolbarStartImg = binding.imageView
        nextBtn = binding.textView
        // Both buttons share this activity's onClick, which tells them apart by view id.
        mainToolbarStartImg.setOnClickListener(this)
        nextBtn.setOnClickListener(this)


    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            Thread { }.start()
            // Clears Glide's in-memory cache when the activity goes away; OutOfMemoryError is
            // caught separately because it is not an Exception.
            Glide.get(this).clearMemory()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // collect dead refs
        System.runFinalization()

        // Call Garbage Collector
        Runtime.getRuntime().gc()
        // Call Garbage Collector
        System.gc()
    }
}
