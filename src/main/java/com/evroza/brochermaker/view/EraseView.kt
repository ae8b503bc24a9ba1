/*
 * Keeps two bitmaps. original is never drawn on; working is the copy that every edit changes and
 * onDraw shows. A touch in an edit mode builds an Action from the current mode, brush and
 * threshold, and addPoint edits working at once, except that the lasso waits for the lift. On lift
 * the action is filed in actions and redoActions is emptied. Undo, redo, a new lasso side and a
 * new auto threshold all rebuild working by replaying actions on original, so each Action holds
 * every setting needed to redo it. While a finger is down, target drives both the cursor and the
 * magnifier.
 */
package com.evroza.brochermaker.view

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.view.MotionEvent
import android.view.View
import app.common.MessageDialog
import com.evroza.brochermaker.R
import com.evroza.brochermaker.activity.ui.EraseActivity
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * The erase screen's canvas: shows the image being cleaned at its own size and edits it with the
 * finger. Modes (setMODE): 0 zoom (touches go on to the parent's MultiTouchListener), 1 manual
 * erase, 2 auto (erases the pixels close in colour to the one first touched), 3 lasso (keeps the
 * inside or the outside of a drawn outline), 4 restore (paints the original image back, from
 * EraseActivity.cachedShader). The target sits `offset` screen pixels above the finger, so that
 * the finger does not hide it. Every edit is kept as an action; undo and redo replay the actions
 * on the original image.
 */
class EraseView(context: Context) : View(context) {

    /** Tells the screen whether undo and redo are possible and how many steps each holds. */
    interface UndoRedoListener {
        fun enableRedo(enable: Boolean, count: Int)
        fun enableUndo(enable: Boolean, count: Int)
    }

    /** One edit: its mode, the target points in bitmap pixels and the settings it was made with. */
    private class Action(
        val mode: Int,
        val radius: Float,
        val rect: Boolean,
        var threshold: Int,
        var insideCut: Boolean,
    ) {
        /**
         * Points are in this view's pixels, which equal the bitmap's because the view is measured
         * at the bitmap's size; for the lasso they are the outline.
         */
        val points = ArrayList<PointF>()
        /**
         * The auto erase's reference colour, read at the first point on touch down and again on
         * every replay.
         */
        var color = 0
    }

    private var original: Bitmap? = null
    /**
     * Replaced wholesale by rebuild and by the threshold replay.
     */
    private var working: Bitmap? = null
    private val actions = ArrayList<Action>()
    /**
     * Undone actions, newest last; any new edit clears them.
     */
    private val redoActions = ArrayList<Action>()
    /**
     * The action of the finger now down; null between touches.
     */
    private var current: Action? = null
    private var listener: UndoRedoListener? = null
    private var magnifier: EraseSView? = null

    /**
     * Read anew on every touch and draw. A change mid-stroke alters the cursor but not the current
     * Action, which copied the mode on touch down.
     */
    private var mode = 0
    private var touchClear = false
    /**
     * In screen pixels; divided by scale when an action starts.
     */
    private var radius = 20
    private var threshold = 30
    private var insideCut = true
    /**
     * The parent's zoom, read on each touch down. Screen-pixel sizes are divided by it to get
     * bitmap pixels.
     */
    private var scale = 1f
    /**
     * The edited point that the cursor marks; null hides the cursor.
     */
    private var target: PointF? = null

    /** Vertical distance in screen pixels between the finger and the target; positive is above. */
    var offset = 0

    var isRectBrushEnable = false
        private set

    /** The progress dialog shown while the auto erase is worked out again for a new threshold. */
    var pd: Dialog? = null

    /** The edited image, or null before an image is set. */
    val finalBitmap: Bitmap?
        get() = working

    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.RED
    }

    /** Shows bitmap and makes it the original that undo, redo and restore go back to. */
    fun setImageBitmap(bitmap: Bitmap?) {
        original = bitmap
        // A mutable ARGB_8888 copy, so edits never reach bitmap itself; null empties the view.
        working = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
        actions.clear()
        redoActions.clear()
        notifyUndoRedo()
        // onMeasure sizes the view to the bitmap, so a new bitmap needs a new layout.
        requestLayout()
        invalidate()
    }

    fun setUndoRedoListener(listener: UndoRedoListener?) {
        this.listener = listener
        // Sends the current state at once, so a new listener starts in step.
        notifyUndoRedo()
    }

    fun setEraseSView(view: EraseSView?) {
        magnifier = view
    }

    fun setMODE(mode: Int) {
        this.mode = mode
    }

    /** Whether touches edit the image; while false they go on to the parent. */
    fun enableTouchClear(enable: Boolean) {
        touchClear = enable
    }

    /** The brush radius in screen pixels. */
    fun setRadius(radius: Int) {
        this.radius = radius
    }

    /** The auto erase's largest colour difference per channel. */
    fun setThreshold(threshold: Int) {
        this.threshold = threshold
    }

    fun enableRectBrush(enable: Boolean) {
        isRectBrushEnable = enable
    }

    /** The parent's zoom; the brush keeps its size and offset on screen at any zoom. */
    fun updateOnScale(scale: Float) {
        // Zero or a negative zoom falls back to 1, which keeps the divisions by scale finite.
        this.scale = if (scale > 0f) scale else 1f
    }

    /**
     * Chooses what the lasso keeps: the inside (true) or the outside. If the last edit is a lasso,
     * it is made again with the new choice.
     */
    fun enableInsideCut(inside: Boolean) {
        insideCut = inside
        val last = actions.lastOrNull() ?: return
        // Only the newest action is changed in place. Replaying all actions on original then gives
        // the outline's other side without touching older edits.
        if (last.mode == 3 && last.insideCut != inside) {
            last.insideCut = inside
            rebuild()
        }
    }

    /**
     * Makes the last edit again with the current threshold, if it is an auto erase. The replay runs
     * off the main thread on a fresh copy of the original, with pd showing.
     */
    fun updateThreshHold() {
        val last = actions.lastOrNull() ?: return
        val source = original ?: return
        // Returns when the last edit is not an auto erase or its threshold is unchanged, so a
        // repeated call does no work.
        if (last.mode != 2 || last.threshold == threshold) return
        last.threshold = threshold
        val progress = MessageDialog()
        progress.show(context, context.getString(R.string.auto))
        progress.dialog?.setCancelable(false)
        pd = progress.dialog
        // The worker gets its own list, so adding or removing actions on the main thread does not
        // change what it replays.
        val replay = ArrayList(actions)
        Thread {
            val result = replay(source, replay)
            // Posting back sets working on the main thread, where onDraw reads it.
            post {
                working = result
                invalidate()
                if (pd?.isShowing == true) pd?.dismiss()
            }
        }.start()
    }

    fun undoChange() {
        if (actions.isEmpty()) return
        // The newest action moves to the redo list, and the image is rebuilt from original without
        // it; with no actions this does nothing.
        redoActions.add(actions.removeAt(actions.size - 1))
        rebuild()
        notifyUndoRedo()
    }

    fun redoChange() {
        if (redoActions.isEmpty()) return
        // The action is replayed with the settings it held when it was undone.
        actions.add(redoActions.removeAt(redoActions.size - 1))
        rebuild()
        notifyUndoRedo()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val bitmap = working
        if (bitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // The view takes the bitmap's exact pixel size, whatever the parent's specs, so touch
            // coordinates and bitmap pixels coincide.
            setMeasuredDimension(bitmap.width, bitmap.height)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bitmap = working ?: return
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        val point = target ?: return
        // Dividing by scale keeps the stroke about 3 screen pixels wide: at scale 2 it is 1.5
        // bitmap pixels, shown as 3.
        cursorPaint.strokeWidth = 3f / scale
        val action = current
        // While lassoing, the open outline drawn so far replaces the brush; with a single point
        // nothing is drawn.
        if (mode == 3 && action != null && action.points.size > 1) {
            canvas.drawPath(pathOf(action.points, false), cursorPaint)
        } else if (mode != 3) {
            // E.g. radius 20 at scale 2 is a 10-pixel circle in bitmap pixels, which shows as 20
            // on screen.
            val r = radius / scale
            if (isRectBrushEnable) {
                canvas.drawRect(point.x - r, point.y - r, point.x + r, point.y + r, cursorPaint)
            } else {
                canvas.drawCircle(point.x, point.y, r, cursorPaint)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val bitmap = working ?: return false
        // Returning false lets the parent handle touches in zoom mode and while editing is off.
        if (!touchClear || mode == 0) return false
        // The zoom is read only when a touch starts, so the brush size stays fixed within a
        // stroke.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) updateOnScale((parent as? View)?.scaleX ?: 1f)
        // offset is in screen pixels and the event in bitmap pixels, so it is divided by scale;
        // e.g. offset 100 at scale 2 puts the target 50 bitmap pixels above the finger.
        val point = PointF(event.x, event.y - offset / scale)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The radius is stored in bitmap pixels and every setting is copied now, so later
                // setter calls do not change this stroke.
                val action = Action(mode, radius / scale, isRectBrushEnable, threshold, insideCut)
                // Auto erase fixes its reference colour at the first touched pixel, before
                // anything is cleared.
                if (mode == 2) action.color = colorAt(bitmap, point)
                current = action
                addPoint(bitmap, action, point)
            }
            // No point is added when no action was started.
            MotionEvent.ACTION_MOVE -> current?.let { addPoint(bitmap, it, point) }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                current?.let { action ->
                    if (action.mode == 3) {
                        // A lasso with fewer than three points encloses nothing, so its points are
                        // dropped; otherwise the area is cleared now, on lift.
                        if (action.points.size > 2) apply(bitmap, action) else action.points.clear()
                    }
                    // Only actions with points are kept, and each kept action empties the redo
                    // list, so redo can only directly follow an undo.
                    if (action.points.isNotEmpty()) {
                        actions.add(action)
                        redoActions.clear()
                        notifyUndoRedo()
                    }
                }
                current = null
                target = null
                magnifier?.hide()
                invalidate()
                return true
            }
            else -> return true
        }
        // Down and move end here, so the cursor and the magnifier follow the target.
        target = point
        magnifier?.show(bitmap, this, point, radius / scale, isRectBrushEnable)
        invalidate()
        return true
    }

    /**
     * Adds a target point; strokes get extra points so that no gap is left between fast moves,
     * and every mode but the lasso edits the image at once.
     */
    private fun addPoint(bitmap: Bitmap, action: Action, point: PointF) {
        val last = action.points.lastOrNull()
        // The lasso keeps only the raw outline points.
        if (last != null && action.mode != 3) {
            // Filler points are placed every half radius, at least 1 pixel apart, so consecutive
            // dabs overlap. E.g. radius 10 and a 23-pixel jump add points at 5, 10, 15 and 20
            // before the real one.
            val step = max(1f, action.radius / 2f)
            val distance = hypot(point.x - last.x, point.y - last.y)
            var d = step
            while (d < distance) {
                val between = PointF(last.x + (point.x - last.x) * d / distance, last.y + (point.y - last.y) * d / distance)
                action.points.add(between)
                // Each filler is applied as it is added, so applyAt joins it to the point before.
                applyAt(bitmap, action, action.points.size - 1)
                d += step
            }
        }
        action.points.add(point)
        // The lasso edits nothing here; apply clears its area on lift.
        if (action.mode != 3) applyAt(bitmap, action, action.points.size - 1)
    }

    /** Edits bitmap at the action's point [index], joined to the point before it. */
    private fun applyAt(bitmap: Bitmap, action: Action, index: Int) {
        val point = action.points[index]
        // The first point has no predecessor, so it is joined to itself and drawn as a dot.
        val previous = if (index > 0) action.points[index - 1] else point
        when (action.mode) {
            1, 4 -> {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    // A stroke twice the radius wide covers radius on each side of the line;
                    // square caps and miter joins give the rect brush its corners.
                    strokeWidth = action.radius * 2f
                    strokeCap = if (action.rect) Paint.Cap.SQUARE else Paint.Cap.ROUND
                    strokeJoin = if (action.rect) Paint.Join.MITER else Paint.Join.ROUND
                    if (action.mode == 1) {
                        // CLEAR makes the covered pixels transparent.
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
                    } else {
                        // SRC with a shader copies the original image's pixels into the stroke,
                        // replacing what is there. Without the cached shader, a shader over
                        // original is made.
                        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
                        shader = EraseActivity.cachedShader
                            ?: original?.let { BitmapShader(it, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
                    }
                }
                // A new Canvas on bitmap draws straight into its pixels, which needs a mutable
                // bitmap, as working and the replay copies are.
                val canvas = Canvas(bitmap)
                if (point == previous) {
                    canvas.drawPoint(point.x, point.y, paint)
                } else {
                    canvas.drawLine(previous.x, previous.y, point.x, point.y, paint)
                }
            }
            // Auto erase does not join points; each point clears its own brush area.
            2 -> clearSimilar(bitmap, action, point)
        }
    }

    /** Applies a whole action to bitmap. */
    private fun apply(bitmap: Bitmap, action: Action) {
        if (action.mode == 3) {
            val path = pathOf(action.points, true)
            // Keeping the inside clears everything outside the outline, and the other way round.
            path.fillType = if (action.insideCut) Path.FillType.INVERSE_WINDING else Path.FillType.WINDING
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }
            Canvas(bitmap).drawPath(path, paint)
            return
        }
        // On replay the colour is read again at the first point of the image rebuilt so far. That
        // is the same state the first touch saw when earlier actions replay the same way.
        if (action.mode == 2 && action.points.isNotEmpty()) action.color = colorAt(bitmap, action.points[0])
        // Replays every point in order, so strokes rejoin as they were drawn.
        for (i in action.points.indices) applyAt(bitmap, action, i)
    }

    /** Clears the pixels under the brush at point whose colour is within the action's threshold. */
    private fun clearSimilar(bitmap: Bitmap, action: Action, point: PointF) {
        val r = action.radius
        // The brush's bounding square, cut to the bitmap; e.g. point (5, 5) with radius 10 gives
        // columns 0 to 15.
        val left = max(0, (point.x - r).toInt())
        val top = max(0, (point.y - r).toInt())
        val right = min(bitmap.width - 1, (point.x + r).toInt())
        val bottom = min(bitmap.height - 1, (point.y + r).toInt())
        // A brush wholly outside the bitmap leaves nothing to read.
        if (left > right || top > bottom) return
        val w = right - left + 1
        val h = bottom - top + 1
        val pixels = IntArray(w * h)
        // Reads the square into an array once, edits the array and writes it back in one call.
        bitmap.getPixels(pixels, 0, w, left, top, w, h)
        val base = action.color
        for (y in 0 until h) {
            for (x in 0 until w) {
                val px = left + x
                val py = top + y
                // The round brush skips the square's corners outside the radius; the rect brush
                // uses the whole square.
                if (!action.rect && hypot(px - point.x, py - point.y) > r) continue
                val c = pixels[y * w + x]
                // Pixels that are already transparent are left as they are.
                if (Color.alpha(c) == 0) continue
                // Red, green and blue must each be within threshold of the base colour; alpha is
                // not compared. E.g. threshold 30 and base (200, 100, 50) clear (220, 90, 60) but
                // keep (240, 100, 50).
                if (abs(Color.red(c) - Color.red(base)) <= action.threshold &&
                    abs(Color.green(c) - Color.green(base)) <= action.threshold &&
                    abs(Color.blue(c) - Color.blue(base)) <= action.threshold
                ) {
                    pixels[y * w + x] = Color.TRANSPARENT
                }
            }
        }
        bitmap.setPixels(pixels, 0, w, left, top, w, h)
    }

    private fun colorAt(bitmap: Bitmap, point: PointF): Int {
        // Points can fall outside the bitmap, e.g. above it when offset is large, so they are
        // clamped to the nearest edge pixel.
        val x = point.x.toInt().coerceIn(0, bitmap.width - 1)
        val y = point.y.toInt().coerceIn(0, bitmap.height - 1)
        return bitmap.getPixel(x, y)
    }

    private fun pathOf(points: List<PointF>, close: Boolean): Path {
        val path = Path()
        // The first point starts the path and each later one adds a straight segment; close joins
        // the last point back to the first for the lasso fill.
        points.forEachIndexed { i, p -> if (i == 0) path.moveTo(p.x, p.y) else path.lineTo(p.x, p.y) }
        if (close) path.close()
        return path
    }

    /** A fresh copy of source with the actions replayed in order. */
    private fun replay(source: Bitmap, list: List<Action>): Bitmap {
        // Each replay starts from a fresh mutable copy, so original is never drawn on.
        val bitmap = source.copy(Bitmap.Config.ARGB_8888, true)
        for (action in list) apply(bitmap, action)
        return bitmap
    }

    private fun rebuild() {
        val source = original ?: return
        working = replay(source, actions)
        invalidate()
    }

    private fun notifyUndoRedo() {
        // Counts go with the flags, so the screen can show how many steps remain.
        listener?.enableUndo(actions.isNotEmpty(), actions.size)
        listener?.enableRedo(redoActions.isNotEmpty(), redoActions.size)
    }
}
