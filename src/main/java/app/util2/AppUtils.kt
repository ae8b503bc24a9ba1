package app.util2

import android.content.Context
import android.net.Uri
import android.util.TypedValue
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.evroza.brochermaker.R
import g8.CoroutineExceptionHandler
import g8.CoroutineExceptionHandlerImpl
import ha.KoinContext
import i8.BufferOverflow
import io.reactivex.Observer
import j3.TextInfo
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.internal.Symbol
import l6.NeatBar
import o6.Disposable
import o7.Pipeline
import q8.Item
import r7.CoroutineContext
import r9.Supplier
import app.common.AppPreferences
import s6.SimplePlainQueue
import s6.SimpleQueue
import t6.PagingHost
import java.io.Closeable
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow

object AppUtils : TextInfo, Supplier {

    @JvmField
    var koinContext: KoinContext? = null

    @JvmStatic
    fun addSuppressed(throwable: Throwable, exception: Throwable) {
        // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
        // identical throwables are skipped.
        if (throwable !== exception) throwable.addSuppressed(exception)
    }

    @JvmStatic
    fun <T> createSharedFlow(replay: Int, extraBufferCapacity: Int, onBufferOverflow: BufferOverflow): SharedFlowImpl<T> {
        require(replay >= 0) { "replay cannot be negative, but was $replay" }
        require(extraBufferCapacity >= 0) { "extraBufferCapacity cannot be negative, but was $extraBufferCapacity" }
        // With no buffer slots there is nothing to drop, so DROP_OLDEST or DROP_LATEST needs
        // replay or extra capacity. Only SUSPEND may have zero capacity.
        require(replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == BufferOverflow.SUSPEND) {
            "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy $onBufferOverflow"
        }
        val bufferCapacity0 = replay + extraBufferCapacity // < 0 if overflow
        val bufferCapacity = if (bufferCapacity0 < 0) Int.MAX_VALUE else bufferCapacity0 // coerce to MAX_VALUE on overflow
        return SharedFlowImpl(replay, bufferCapacity, onBufferOverflow)
    }

    @JvmField
    val NO_VALUE = Symbol("NO_VALUE")

    @JvmField
    val switchButtonAttrs = intArrayOf(
        R.attr.sb_background,
        R.attr.sb_border_width,
        R.attr.sb_button_color,
        R.attr.sb_checked,
        R.attr.sb_checked_color,
        R.attr.sb_checkline_color,
        R.attr.sb_checkline_width,
        R.attr.sb_effect_duration,
        R.attr.sb_enable_effect,
        R.attr.sb_shadow_color,
        R.attr.sb_shadow_effect,
        R.attr.sb_shadow_offset,
        R.attr.sb_shadow_radius,
        R.attr.sb_show_indicator,
        R.attr.sb_uncheck_color,
        R.attr.sb_uncheckcircle_color,
        R.attr.sb_uncheckcircle_radius,
        R.attr.sb_uncheckcircle_width,
    )


    /**
     * Parses a base-10 Long and returns null for empty input, a lone sign, any non-digit or a
     * value outside Long range. Digits are accumulated as a negative number so
     * "-9223372036854775808" parses without overflowing.
     */
    private fun parseLong(s: String): Long? {

        var result = 0L
        var negative = false
        var i = 0
        val len = s.length
        var limit = -Long.MAX_VALUE
        val radix = 10
        val multmin: Long

        if (len > 0) {
            val firstChar = s[0]
            if (firstChar < '0') { // Possible leading sign
                if (len == 1) return null // Cannot have lone "+" or "-"

                if (firstChar == '-') {
                    negative = true
                    limit = Long.MIN_VALUE
                } else if (firstChar != '+') {
                    return null
                }
                i++
            }

            // If result is already below limit / 10, multiplying by 10 would pass limit. For
            // positive input limit is -9223372036854775807, so multmin is -922337203685477580.
            multmin = limit / radix
            while (i < len) {
                // Accumulating negatively avoids surprises near MAX_VALUE
                val digit = s[i].digitToIntOrNull(radix)
                if (digit == null || result < multmin) {
                    return null
                }
                result *= radix
                // Checks result - digit >= limit without doing the subtraction that could
                // overflow. limit + digit cannot overflow because limit is negative and digit is
                // 0..9.
                if (result < limit + digit) {
                    return null
                }
                result -= digit
                i++
            }
        } else {
            return null
        }

        // Positive input was limited to -Long.MAX_VALUE, so negating it cannot overflow.
        return if (negative) result  else -result

    }

    @JvmStatic
    fun getSystemLongProperty(defaultValue: Long, min: Long, max: Long, name: String): Long {
        // A missing property, or one that cannot be read under a SecurityException, yields
        // defaultValue, which is not range-checked. A present value that is unparseable or out of
        // range throws IllegalStateException.
        val value = try {
            System.getProperty(name) ?: return defaultValue
        } catch (e: SecurityException) {
            return defaultValue
        }

        val parsed = parseLong(value) ?: error("System property '$name' has unrecognized value '$value'")
        check(parsed in min..max) { "System property '$name' should be in range $min..$max, but is '$parsed'" }
        return parsed
    }

    // Bit 4 of flags selects the default minimum (1), bit 8 the default maximum (Int.MAX_VALUE).
    @JvmStatic
    fun getSystemIntProperty(name: String, defaultValue: Int, min: Int, max: Int, flags: Int): Int =
        getSystemLongProperty(
            defaultValue.toLong(),
            if ((flags and 4) != 0) 1L else min.toLong(),
            if ((flags and 8) != 0) Int.MAX_VALUE.toLong() else max.toLong(),
            name
        ).toInt()

    @JvmStatic
    fun showToast(context: Context, duration: Int, message : String) {
        val  contextX = context.applicationContext
        Toast.makeText(contextX, message, duration).show()
    }

    @JvmStatic
    fun showLockedNotice(context: Context, message: String) {
        val  contextX = context.applicationContext
        val builder = NeatBar.Builder(contextX)
        builder.txt = message
        builder.bgColor = ContextCompat.getColor(context.applicationContext, R.color.tp)
        builder.txtColor = ContextCompat.getColor(context.applicationContext, R.color.colorPrimary)
        val borderColor = ContextCompat.getColor(context.applicationContext, R.color.colorAccent)
        builder.borderWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f,
            contextX.resources.displayMetrics
        ).toInt()
        builder.borderColor = borderColor
        builder.radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            contextX.resources.displayMetrics
        ).toInt()
        builder.icon = R.drawable.ic_baseline_lock_24
        builder.duration = 0
        builder.build()
    }

    @JvmStatic
    fun showUnlockedNotice(context: Context, message: String){
        val  contextX = context.applicationContext
        val builder = NeatBar.Builder(contextX)
        builder.txt = message
        builder.bgColor = ContextCompat.getColor(context.applicationContext, R.color.tp)
        builder.txtColor = ContextCompat.getColor(context.applicationContext, R.color.colorPrimary)
        val borderColor = ContextCompat.getColor(context.applicationContext, R.color.colorAccent)
        builder.borderWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f,
            contextX.resources.displayMetrics
        ).toInt()
        builder.borderColor = borderColor
        builder.radius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10f,
            contextX.resources.displayMetrics
        ).toInt()
        builder.icon = R.drawable.ic_baseline_lock_24
        builder.iconTint = R.drawable.ic_eye_white_unselect
        builder.duration = 0
        builder.build()
    }

    /**
     * Locale.ENGLISH keeps the result the same on every device locale. Null gives "".
     */
    @JvmStatic
    fun toLowerCaseOrEmpty(text: String?): String = text?.lowercase(Locale.ENGLISH) ?: ""

    // Trims like java.lang.String.trim(): every char up to ' ' counts as whitespace.
    @JvmStatic
    fun trimLowerCase(txt: String?): String = toLowerCaseOrEmpty(txt).trim { it <= ' ' }

    /**
     * Without a cause, an exception from close propagates. With a cause, it is swallowed and
     * attached to cause as suppressed.
     */
    @JvmStatic
    fun closeFinally(closeable: Closeable?, cause: Throwable?) {
        if (closeable != null) {
            if (cause == null) {
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    addSuppressed(cause, closeException)
                }
            }
        }
    }

    @JvmStatic
    fun drainLoop(
        q: SimplePlainQueue<Any?>,
        observer: Observer<Any?>,
        disposable: Disposable?,
        state: PagingHost
    ) {
        // Starts at 1 for the pass that the caller has already claimed. Requests made while
        // draining raise the counter, and the loop exits only once addMissed brings it back to 0.
        var missed = 1
        while (true) {
            if (checkTerminated(state.done, q.isEmpty(), observer, q, disposable, state)) {
                break
            }

            while (true) {
                // done is read before poll. If done was true and the poll then finds nothing, no
                // further item can arrive, so completing here loses nothing.
                val d = state.done
                val v = q.poll()
                val empty = v == null

                if (checkTerminated(d, empty, observer, q, disposable, state)) {
                    return
                }

                if (empty) {
                    // Releases the passes handled so far. A non-zero result means more work was
                    // signalled meanwhile, so the outer loop drains again.
                    missed = state.addMissed(-missed)
                    if (missed == 0) {
                        return
                    }
                    break
                }

                state.accept(observer, v!!)
            }
        }
    }

    /**
     * Cancellation clears the queue and emits nothing. An error is delivered at once and drops
     * queued items, but completion waits until the queue is empty.
     */
    @JvmStatic
    fun checkTerminated(
        d: Boolean,
        empty: Boolean,
        observer: Observer<Any?>,
        q: SimpleQueue<*>,
        disposable: Disposable?,
        state: PagingHost
    ): Boolean {
        if (state.isCancelled) {
            q.clear()
            disposable!!.dispose()
            return true
        }

        if (d) {
            val e = state.error

            if (e != null) {
                q.clear()
                disposable?.dispose()
                observer.onError(e)
                return true
            } else if (empty) {
                disposable?.dispose()
                observer.onComplete()
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun objectsEqual(a: Item?, b: Item?): Boolean {
        // Two nulls count as equal. One null never equals a non-null.
        return a === b || a != null && b != null && a == b
    }

    @JvmStatic
    fun markCompleted(f: Pipeline): Pipeline = f.apply {
        state.reset()
        state.finished = true
    }

    @JvmStatic
    fun getPrefs(context: Context) = AppPreferences(context.applicationContext)


    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resourceId =
            context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the platform dimen is absent, and 0 is then returned as the
        // height.
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0

    }

    /**
     * Blends two ARGB colors by the given fraction, interpolating in linear color space.
     *
     * @param fraction The blend position, 0.0 giving startValue and 1.0 giving endValue.
     * @param startValue The color to start from
     * @param endValue The color to blend towards
     * @return The blended color
     */
    @JvmStatic
    fun blendColor(fraction: Float, startValue: Int, endValue: Int): Int {
        // Equal colors return unchanged, which skips the float round trip and its rounding drift.
        if (startValue == endValue) {
            return startValue
        } else {
            // Alpha is interpolated directly, and only RGB go through the sRGB curve.
            val startA = (startValue shr 24 and 0xFF) / 255.0f
            var startR = (startValue shr 16 and 0xFF) / 255.0f
            var startG = (startValue shr 8 and 0xFF) / 255.0f
            var startB = (startValue shr 0 and 0xFF) / 255.0f

            val endA = (endValue shr 24 and 0xFF) / 255.0f
            var endR = (endValue shr 16 and 0xFF) / 255.0f
            var endG = (endValue shr 8 and 0xFF) / 255.0f
            var endB = (endValue shr 0 and 0xFF) / 255.0f

            // convert from sRGB to linear
            startR = srgbToLinear(startR)
            startG = srgbToLinear(startG)
            startB = srgbToLinear(startB)

            endR = srgbToLinear(endR)
            endG = srgbToLinear(endG)
            endB = srgbToLinear(endB)

            // compute the interpolated color in linear space
            var a = startA + fraction * (endA - startA)
            var r = startR + fraction * (endR - startR)
            var g = startG + fraction * (endG - startG)
            var b = startB + fraction * (endB - startB)

            // convert back to sRGB in the [0..255] range
            a *= 255.0f
            // Example: black to white at fraction 0.5 gives linear 0.5, which maps to sRGB 0.735,
            // then 188 (0xBC) rather than 128.
            r = linearToSrgb(r) * 255.0f
            g = linearToSrgb(g) * 255.0f
            b = linearToSrgb(b) * 255.0f

            return Math.round(a) shl 24 or
                    (Math.round(r) shl 16) or
                    (Math.round(g) shl 8) or
                    Math.round(b)
        }
    }


    @JvmStatic
    fun linearToSrgb(value: Float): Float {
        // The exponent is 1/2.4, the inverse of the 2.4 in srgbToLinear. Below the threshold both
        // use the straight 12.92 segment.
        return if (value <= 0.0031308f) value * 12.92f else
            (value.toDouble().pow(0.41666666f.toDouble()) * 1.055f - 0.055f).toFloat()
    }

    @JvmStatic
    fun srgbToLinear(value: Float): Float {
        return if (value <= 0.04045f) value / 12.92f else
            ((value + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble()).toFloat()
    }

    @JvmStatic
    fun isMediaUri(uri: Uri?): Boolean =
        uri != null && "content" == uri.scheme && "media" == uri.authority

    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, e: Throwable) {
        try {
            context[CoroutineExceptionHandler.Key]?.let {
                it.handleException(context, e)
                // Returning here keeps the global handler from also receiving an exception that a
                // context handler has already taken.
                return
            }
        } catch (t: Throwable) {
            // Report exception that occurred in the handler
            var reported = e
            // When the handler rethrows e itself, e is reported as is. Otherwise the handler's
            // failure is wrapped and e is kept as a suppressed exception.
            if (e !== t) {
                val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                addSuppressed(wrapped, e)
                reported = wrapped
            }
            CoroutineExceptionHandlerImpl.handleCoroutineExceptionImpl(context, reported)
            return
        }
        // If a handler is not present in the context, fall back to the global handler.
        CoroutineExceptionHandlerImpl.handleCoroutineExceptionImpl(context, e)
    }

    @JvmStatic
    fun getColor(colorRes: Int, context: Context): Int =
        ResourcesCompat.getColor(context.resources, colorRes, context.theme)

    @JvmStatic
    fun interleave(first: String, second: String): String {
        // first must be as long as second or one char longer. For example, "ace" and "bd" give
        // "abcde".
        require(first.length - second.length in 0..1) {
            "Invalid input received"
        }
        val output = StringBuilder(first.length + second.length)
        for (i in first.indices) {
            output.append(first[i])
            if (second.length > i) {
                output.append(second[i])
            }
        }
        return output.toString()
    }

    // Supplies a fresh, empty concurrent map.
    override fun create(): Any = ConcurrentHashMap<Any, Any>()
}
