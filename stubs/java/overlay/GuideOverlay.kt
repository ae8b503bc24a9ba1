/*
 * show waits for the target's layout, takes its bounds relative to the window's decor view and
 * adds a full-size Layer to that decor, so the hole needs no conversion inside the Layer. The
 * Layer turns willNotDraw off so that onDraw paints its dim bands, and it removes itself before
 * calling the listener; without a target, show does nothing.
 */
package overlay

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.doOnLayout
import guide.GuideConfig
import guide.GuideContent

/**
 * Stand-in for the guide-overlay library's overlay (no registry serves the library): dims the
 * activity's window except the config's target, shows the content's title and the config's text
 * below the target (above it when the target sits in the lower half), and a "Skip" button. A tap
 * on the skip button calls the dismiss listener's onAction, a tap anywhere else its onDismiss;
 * either removes the overlay.
 */
class GuideOverlay(
    private val activity: Activity,
    private val config: GuideConfig,
    private val content: GuideContent
) {

    fun show() {
        val target = config.target ?: return
        // The target may not be laid out yet (a list row being bound); wait for its layout.
        target.view.doOnLayout {
            val decor = activity.window.decorView as ViewGroup
            decor.addView(Layer(decor, target.boundsIn(decor)), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    private inner class Layer(private val decor: ViewGroup, private val hole: Rect) : FrameLayout(activity) {
        private val dim = Paint().apply { color = Color.argb(180, 0, 0, 0) }

        init {
            setWillNotDraw(false)
            val density = resources.displayMetrics.density
            val margin = (16 * density).toInt()
            val hint = TextView(activity).apply {
                setTextColor(Color.WHITE)
                textSize = 16f
                text = if (content.title != null) "${content.title}\n${config.text ?: ""}" else config.text
            }
            val below = hole.centerY() < decor.height / 2
            addView(hint, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                leftMargin = margin
                rightMargin = margin
                if (below) {
                    gravity = Gravity.TOP or Gravity.START
                    topMargin = hole.bottom + margin
                } else {
                    gravity = Gravity.BOTTOM or Gravity.START
                    bottomMargin = decor.height - hole.top + margin
                }
            })
            val skip = TextView(activity).apply {
                setTextColor(Color.WHITE)
                textSize = 14f
                text = "Skip"
                setPadding(margin, margin, margin, margin)
                setOnClickListener { close(); config.dismissListener?.onAction() }
            }
            addView(skip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
            setOnClickListener { close(); config.dismissListener?.onDismiss() }
        }

        private fun close() {
            decor.removeView(this)
        }

        override fun onDraw(canvas: Canvas) {
            val w = width.toFloat()
            val h = height.toFloat()
            // Four bands around the target leave it undimmed.
            canvas.drawRect(0f, 0f, w, hole.top.toFloat(), dim)
            canvas.drawRect(0f, hole.bottom.toFloat(), w, h, dim)
            canvas.drawRect(0f, hole.top.toFloat(), hole.left.toFloat(), hole.bottom.toFloat(), dim)
            canvas.drawRect(hole.right.toFloat(), hole.top.toFloat(), w, hole.bottom.toFloat(), dim)
        }
    }
}
