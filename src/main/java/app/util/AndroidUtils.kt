@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.factory.TextInfo
import app.functional.Callback1
import app.functional.Callback3
import app.util2.AppUtils
import com.evroza.brochermaker.R
import kotlinx.coroutines.flow.u0_2
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.a_2
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap
import java.util.regex.Pattern
import kotlin.coroutines.Continuation

object AndroidUtils: TextInfo {
    /**
     * Each entry's position is the index given beside it; reordering entries changes which index
     * each attribute is read at.
     */
    val tickerAttributes = intArrayOf(
        android.R.attr.textAppearance, // 0
        android.R.attr.textSize, // 1
        android.R.attr.textStyle, // 2
        android.R.attr.textColor, // 3
        android.R.attr.gravity, // 4
        android.R.attr.text, // 5
        android.R.attr.shadowColor, // 6
        android.R.attr.shadowDx, // 7
        android.R.attr.shadowDy, // 8
        android.R.attr.shadowRadius, // 9
        R.attr.ticker_animateMeasurementChange, // 10
        R.attr.ticker_animationDuration, // 11
        R.attr.ticker_defaultCharacterList, // 12
        R.attr.ticker_defaultPreferredScrollingDirection // 13
    )

    val circleImageAttributes = intArrayOf(
        R.attr.civ_border_color,  // 0
        R.attr.civ_border_overlay,  // 1
        R.attr.civ_border_width,  // 2
        R.attr.civ_circle_background_color // 3
    )

    fun createMutex() = MutexImpl(false)
    override fun createMap(): Any {
        // With no comparator, keys put into this map must be mutually Comparable.
        return ConcurrentSkipListMap<Any, Any>()
    }
    suspend fun invokeHandlerSafely(collector: u0_2, action: Callback3, cause: Throwable?) {
            try {
                action.invoke(collector,cause)
            } catch (e2: Throwable) {
                // The original cause is attached to the handler's own exception, skipping the case
                // where both are the same object, which cannot suppress itself.
                if (cause != null && cause !== e2) {
                    AppUtils.addSuppressed(e2,cause)
                }
                throw e2
            }

    }
    /**
     * Returns e unchanged when the handler succeeds. On failure it wraps the new error in a fresh
     * exception if none is pending or the pending one already has it as cause, otherwise adds it
     * to e as suppressed.
     */
    fun callHandlerSafely(handler: Callback1, value: Any?, e:UndeliveredElementException?):UndeliveredElementException? {
        return try {
            handler.invoke(value)
            e
        } catch (e2: Throwable) {
            if (e == null || e.cause === e2) {
                UndeliveredElementException(
                    "Exception in undelivered element handler for $value",
                    e2
                )
            } else {
                AppUtils.addSuppressed(e,e2)
                e
            }
        }
    }
    fun hasReceiver(context: Context, intent: Intent): Boolean {
        val pm: PackageManager = context.getPackageManager()
        val receivers = pm.queryBroadcastReceivers(intent, 0)
        // A null result is treated the same as no matching receivers.
        return receivers != null && receivers.size > 0
    }

     fun capitalizeWords(input: String?): String {
        // Every run of ASCII letters becomes capitalized with the rest lowercased, and other
        // characters are kept, so "hELLO wORLD-x" gives "Hello World-X".
        val pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE)
        val capBuffer = StringBuffer()
        val capMatcher = pattern.matcher(input)
        while (capMatcher.find()) {
            capMatcher.appendReplacement(
                capBuffer,
                capMatcher.group(1).uppercase(Locale.getDefault()) + capMatcher.group(2)
                    .lowercase(Locale.getDefault())
            )
        }
        return capMatcher.appendTail(capBuffer).toString()
    }

    val NO_DECISION = Symbol("NO_DECISION")
    val UNLOCK_FAIL = Symbol("UNLOCK_FAIL")
    val LOCKED_STATE = Symbol("LOCKED")
    val UNLOCKED_STATE = Symbol("UNLOCKED")
    var receiverChecked = false
    var lockedFlag = false
    var unlockedFlag = false
    var enabledFlag = false
    var visibleFlag = false
    val EMPTY_ACTIVE: Array<Continuation<*>> = arrayOf()
    var initialized = false

    val LOCK_FAIL_MUTEX = a_2(LOCKED_STATE)
    val LOCK_UNLOCKED_MUTEX = a_2(UNLOCKED_STATE)


}
