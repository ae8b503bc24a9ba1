/*
 * Loads an image file into EraseActivity and sets up its erase screen. Before switching threads,
 * it decodes the file at the Uri path and keeps a mutable copy as maskBitmap. It also records the
 * original size, pads the image by a margin and fits it to the view size as previewBitmap. On the
 * main dispatcher it dismisses the progress dialog, gives the preview to eraseView, and builds a
 * green-tinted overlay plus a repeating BitmapShader stored in EraseActivity.cachedShader. It then
 * attaches a new EraseSView and rebuilds progressLayout with the overlay beneath eraseView.
 * viewWidth and viewHeight must already be set, because every fit uses them.
 */
package app.listeners

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.net.Uri
import android.view.View
import android.widget.RelativeLayout
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.EraseActivity
import com.evroza.brochermaker.view.EraseSView
import app.common.ImageUtils.BitmapOps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Must be called from a coroutine. A null Uri leaves the activity untouched, while a file that
 * fails to decode only sets previewBitmap to null.
 */
suspend fun EraseImageLoader(previewImage: Uri?, activity: EraseActivity) {
    previewImage?.let {
        val previewBitmap = BitmapFactory.decodeFile(it.path)
        activity.previewBitmap = previewBitmap

        previewBitmap?.let { bitmap ->
            // Keep an unmodified copy of the image as the mask
            activity.maskBitmap = bitmap.copy(bitmap.config, true)
            // With a margin of 0 dp the padding is 0 px, so the padded canvas matches the image:
            // 800x600 stays 800x600.
            val marginInDp = 0f
            val marginInPx = BitmapOps.dpToPx(activity, marginInDp)
            activity.imageWidth = bitmap.width
            activity.imageHeight =bitmap.height

            val canvasWidth = bitmap.width + marginInPx + marginInPx
            val canvasHeight = bitmap.height + marginInPx + marginInPx

            val paddedBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, bitmap.config)

            val canvas = Canvas(paddedBitmap)
            canvas.drawColor(Color.TRANSPARENT)
            canvas.drawBitmap(bitmap, marginInPx.toFloat(), marginInPx.toFloat(), null)

            activity.previewBitmap = paddedBitmap

            // Rescales when the padded image is larger than the view in either direction or
            // smaller in both. For a 1080x1080 view, 2000x1000 and 500x400 are scaled, but
            // 1080x900 is kept as is.
            if ((paddedBitmap != null) && ((paddedBitmap.width > activity.viewWidth || paddedBitmap.height > activity.viewHeight ||
                        (paddedBitmap.width < activity.viewWidth && paddedBitmap.height < activity.viewHeight) ))) {
                activity.previewBitmap = BitmapOps.scaleToFit(paddedBitmap, activity.viewWidth, activity.viewHeight)
            }

            // View changes must run on the main thread, so all remaining work happens inside
            // Dispatchers.Main.
            withContext(Dispatchers.Main) {
                // A failure while dismissing the dialog is only printed, so loading continues.
                try {
                    // Dismiss a progress indicator.
                    activity.progressHelper.dialog?.let { progressDialog ->
                        if (progressDialog.isShowing) {
                            progressDialog.dismiss()
                        }
                    }
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }

                with(activity.binding) {
                    // eraseView receives the fitted preview, not the original image or the mask.
                    activity.eraseView?.setImageBitmap(activity.previewBitmap)
                    activity.overlayImage?.let { overlayImageView ->
                        activity.previewBitmap?.let { previewBitmap ->
                            val paint = Paint()
                            paint.color = Color.GREEN // Set the color to green
                            paint.alpha = 80 // Adjust the alpha for transparency (0-255, where 0 is fully transparent and 255 is fully opaque)

                            // Calculate the margins in pixels
                            val marginInDp = 0f // Define the margin in dp
                            val marginInPx = BitmapOps.dpToPx(activity, marginInDp)

                            // Create a new bitmap sized to the original image plus the margins
                            val overlayBitmap = Bitmap.createBitmap(activity.imageWidth + marginInPx + marginInPx, activity.imageHeight + marginInPx + marginInPx, previewBitmap.config)
                            val canvas = Canvas(overlayBitmap)

                            canvas.drawColor(Color.TRANSPARENT)

                            // Draw the mask bitmap onto the canvas with the margins applied
                            canvas.drawBitmap(activity.maskBitmap!!, marginInPx.toFloat(), marginInPx.toFloat(), null)
                            // Calculate the offset position after applying the margins
                            val left = marginInPx.toFloat()
                            val top = marginInPx.toFloat()
                            // The rectangle spans the whole image area inside the margins, so the
                            // tint also covers transparent pixels of the mask.
                            val right = (activity.imageWidth + marginInPx).toFloat()
                            val bottom = (activity.imageHeight + marginInPx).toFloat()

                            // Draw the green rectangle on the canvas
                            canvas.drawRect(left, top, right, bottom, paint)

                            // output holds only the untinted mask, and its fitted copy backs the
                            // shader. The tinted overlayBitmap goes to the overlay view instead.
                            val output = Bitmap.createBitmap(activity.imageWidth + marginInPx + marginInPx, activity.imageHeight + marginInPx + marginInPx, previewBitmap.config)

                            Canvas(output).apply {
                                drawColor(Color.TRANSPARENT)

                                drawBitmap(activity.maskBitmap!!, marginInPx.toFloat(), marginInPx.toFloat(), null)
                            }

                            val scaledComposite = BitmapOps.scaleToFit(
                                    output,
                                    activity.viewWidth,
                                    activity.viewHeight
                            )

                            scaledComposite?.let {
                                // If scaling returns null, cachedShader keeps whatever value it
                                // already had.
                                EraseActivity.cachedShader =  BitmapShader(
                                        it,
                                        Shader.TileMode.REPEAT,
                                        Shader.TileMode.REPEAT
                                )
                            }

                            overlayImageView.setImageBitmap(
                                    BitmapOps.scaleToFit(
                                            overlayBitmap,
                                            activity.viewWidth,
                                            activity.viewHeight
                                    )
                            )


                        }
                    }

                    // Starts the erase view with touch clearing disabled and mode 0, then redraws
                    // it.
                    activity.eraseView?.let {
                        it.enableTouchClear(false)
                        it.setMODE(0)
                        it.invalidate()
                    }

                    // These three seek bars are reset to fixed positions each time an image loads,
                    // whatever the user set before.
                    volumeSeekBar.progress = 225
                    progressSeekBar.progress = 18
                    seekBar.progress = 20

                    // The parent's layout params are read before the new view is added and
                    // assigned back afterwards.
                    val mainRelLayout = activity.findViewById<RelativeLayout>(R.id.main_rel_parent)
                    val mainRelLayoutParams = mainRelLayout.layoutParams as RelativeLayout.LayoutParams
                    // A new full-size EraseSView is created and added on every load, then handed
                    // to eraseView through setEraseSView.
                    activity.sEraseView = EraseSView(activity)

                    activity.sEraseView?.layoutParams = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT)


                    mainRelLayout.addView(activity.sEraseView)

                    activity.eraseView?.setEraseSView(activity.sEraseView)

                    // Clearing the layout and resetting its scale to 1 removes earlier content and
                    // scaling before the views are added.
                    progressLayout.apply {
                        removeAllViews()
                        scaleX = 1f
                        scaleY = 1f
                    }
                    // The order matters: overlayImage is added first, so eraseView is drawn on top
                    // of it.
                    progressLayout.addView(activity.overlayImage)
                    progressLayout.addView(activity.eraseView)

                    mainRelLayout.layoutParams = mainRelLayoutParams
                    activity.eraseView?.invalidate()
                    // The overlay starts hidden, although its bitmap is already set.
                    activity.overlayImage?.visibility = View.GONE

                }
            }
        }
    }
}
