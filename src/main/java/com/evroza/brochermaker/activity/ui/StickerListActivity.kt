/*
 * Shows a catalogue of stickers in the content frame and returns the one the user picks to the
 * caller. Screens in the frame call applyToolbarState to set the title and icons, and showFragment
 * to push further screens. A pushed screen hides the one under it until back press pops it. On a
 * pick, onStickerSelected opens a progress dialog and loads the image with Glide. It then writes
 * the image as a PNG under filesDir/sticker and finishes with RESULT_OK and the file's absolute
 * path in the "result" extra.
 */
package com.evroza.brochermaker.activity.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.binding.ToolbarFrameBinding
import app.common.MessageDialog
import app.fragment.StickerListFragment2
import app.listeners.StickerListCancelListener
import app.model.Sticker
import app.model.ToolbarConfig
import app.util2.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The editor's sticker catalogue. It hosts the category list (StickerListFragment2) and the
 * screens opened from it, and returns the picked sticker to the caller as a local file path in
 * the "result" extra.
 */
class StickerListActivity : AppCompatActivity(), View.OnClickListener {

    /** A screen of this activity whose list can be loaded again (the empty-state retry). */
    interface StickerListCallback {
        fun refresh()
    }

    private lateinit var binding: ToolbarFrameBinding
    /**
     * Holds the progress dialog that onStickerSelected opens and dismissLoading closes; its dialog
     * is read as nullable, so every use checks it first.
     */
    private val loadingHelper = MessageDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both icons share one handler; onClick tells them apart by id and acts on the
        // ToolbarAction that applyToolbarState stored in the tag.
        binding.startImage.setOnClickListener(this)
        binding.endImage.setOnClickListener(this)

        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) {
            showFragment(StickerListFragment2(), false)
        }
    }

    /**
     * Shows title and the actions of config in the toolbar. Each icon carries its action as tag,
     * read back by onClick; a null action hides its icon.
     */
    fun applyToolbarState(config: ToolbarConfig, title: String?) {
        // A null title leaves the toolbar text empty.
        binding.titleText.text = title

        val primary = config.primaryAction
        if (primary != null) {
            binding.startImage.apply {
                // onClick casts this tag back to ToolbarConfig.ToolbarAction, so the tag and the
                // icon always change together.
                tag = primary
                setImageResource(primary.iconRes)
                visibility = View.VISIBLE
            }
        } else {
            binding.startImage.visibility = View.GONE
        }

        val secondary = config.secondaryAction
        if (secondary != null) {
            binding.endImage.apply {
                tag = secondary
                setImageResource(secondary.iconRes)
                visibility = View.VISIBLE
            }
        } else {
            binding.endImage.visibility = View.GONE
        }
    }

    /**
     * Without back stack the fragment replaces the content. With back stack it is added over the
     * shown one, which is hidden and comes back on back press.
     */
    fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        if (!addToBackStack) {
            // Replace drops whatever the frame held and adds no back-stack entry, so a back press
            // on this screen finishes the activity instead of popping it.
            transaction.replace(binding.contentFrame.id, fragment, ROOT_TAG)
        } else {
            // Hiding keeps the current fragment alive with its state under the new one; popping
            // the entry undoes both the add and the hide, so it shows again.
            supportFragmentManager.findFragmentById(binding.contentFrame.id)?.let {
                transaction.hide(it)
            }
            transaction.add(binding.contentFrame.id, fragment)
            // One entry per push, so each back press in onBackPressed removes exactly one pushed
            // screen.
            transaction.addToBackStack(null)
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
        // Unlike commit, this does not throw when called after the state is saved, but such a
        // change may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Downloads the sticker image into app storage and finishes with its path as "result".
     * Cancelling the progress dialog closes the screen.
     */
    fun onStickerSelected(sticker: Sticker) {
        loadingHelper.show(this, getString(R.string.loading))
        // The cancel listener is attached after show, since it needs the dialog that show creates.
        loadingHelper.dialog?.setOnCancelListener(StickerListCancelListener(this))

        // The parts are joined as they are, with no separator added, so the prefixes must end in
        // their own slashes.
        val imageUrl = AppMainApplication.IMG_URL + AppMainApplication.TEMP_STICKER + sticker.stImage
        // The application context keeps the load from being tied to this activity's lifecycle;
        // submit starts it without any view target.
        Glide.with(applicationContext).asBitmap().load(imageUrl)
            .addListener(object : RequestListener<Bitmap> {

                override fun onLoadFailed(
                    exception: GlideException?,
                    model: Any?,
                    target: Target<Bitmap?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The callback is not assumed to come on the main thread, so dialog and toast
                    // work is posted to it.
                    runOnUiThread {
                        dismissLoading()
                        // Falls back to the URL as the toast text when the exception or its
                        // message is null.
                        AppUtils.showToast(this@StickerListActivity, 0, exception?.message ?: imageUrl)
                    }
                    // False lets Glide go on to notify the target of the failure as usual.
                    return false
                }

                override fun onResourceReady(
                    bitmap: Bitmap,
                    model: Any?,
                    target: Target<Bitmap?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    val stickerDir = File(filesDir, "sticker")
                    // mkdirs also creates missing parents; it is skipped when the folder is
                    // already there.
                    if (!stickerDir.exists()) stickerDir.mkdirs()
                    // The current time in milliseconds makes each pick's file name new, e.g.
                    // sticker_<millis>.png.
                    val stickerFile = File(stickerDir, "sticker_" + System.currentTimeMillis() + ".png")
                    try {
                        // PNG keeps the sticker's transparency.
                        FileOutputStream(stickerFile).use {
                            // PNG is lossless, so the quality value of 100 has no effect on the
                            // output.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                        }
                        runOnUiThread {
                            dismissLoading()
                            // The caller reads the picked sticker from the "result" extra as an
                            // absolute file path.
                            setResult(Activity.RESULT_OK, Intent().putExtra("result", stickerFile.absolutePath))
                            finish()
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        // On a write failure only the dialog closes; the screen stays open and no
                        // result is set.
                        runOnUiThread { dismissLoading() }
                    }
                    // True marks the bitmap as handled here, so Glide does not also pass it to the
                    // target.
                    return true
                }
            }).submit()
    }

    private fun dismissLoading() {
        val dialog = loadingHelper.dialog
        // The isShowing check keeps dismiss from acting on a dialog that was never shown or was
        // already cancelled.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun onBackPressed() {
        // Only screens pushed with addToBackStack count here; the root screen added by replace is
        // not an entry.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.startImage, R.id.endImage -> {
                // Only BACK has an action on this screen.
                when (v.tag as ToolbarConfig.ToolbarAction) {
                    ToolbarConfig.ToolbarAction.BACK -> onBackPressed()
                    else -> {}
                }
            }
        }
    }

    companion object {
        private const val ROOT_TAG = "StickerList"
    }
}
