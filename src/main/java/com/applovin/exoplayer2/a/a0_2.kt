/*
 * Adapts one target object to several callback interfaces. Each override casts target to the type
 * that callback needs and then acts on it, so the object passed in must match the callback
 * actually used, or the cast throws ClassCastException. apply turns cursor rows into dropped-event
 * records, and onActivityResult applies a crop result to an ImageActivity. The remaining overrides
 * hand target and their argument straight to another method.
 */
package com.applovin.exoplayer2.a

import android.database.Cursor
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.evroza.brochermaker.activity.ui.ImageActivity
import com.yalantis.ucrop.UCrop
import metrics.EventDrop
import store.EventStore

class a0_2(val target: Any) : com.applovin.exoplayer2.l.p_2.a_2,
    com.applovin.exoplayer2.c.i_2.a_2, EventStore.Operation, BreadcrumbSource, Continuation<Any?, Any?>,
    ActivityResultCallback<ActivityResult> {

    /**
     * Reads each row as a count in column 0 and a log source in column 1, and records that many
     * events as dropped for MESSAGE_TOO_OLD. For example, a row holding 3 records three drops for
     * that row's source. Returns null whatever the cursor held.
     */
    override fun apply(result: Any?): Any? {
        val eventStore = target as EventStore
        val cursor = result as Cursor
        // moveToNext starts before the first row, so every row is visited once and an empty cursor
        // records nothing.
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val logSource = cursor.getString(1)
            eventStore.recordDroppedEvents(count, EventDrop.Reason.MESSAGE_TOO_OLD, logSource)
        }
        return null
    }

    override fun invoke(p1: Any?) =
        a_2.p(target as b_2.a_2, p1 as b_2)

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) =
        AnalyticsDeferredProxy.c(target as AnalyticsDeferredProxy, handler)

    override fun releaseOutputBuffer(i_2: com.applovin.exoplayer2.c.i_2) =
        com.applovin.exoplayer2.i.c_2.a(target as com.applovin.exoplayer2.i.c_2, i_2 as com.applovin.exoplayer2.i.k_2)

    override fun then(p1: Task<Any?>): Any? =
        Utils.a(target as TaskCompletionSource<*>, p1)

    override fun onActivityResult(p1: ActivityResult) {
        val activity = target as ImageActivity
        // -1 is Activity.RESULT_OK. Nothing is changed unless the result carries a data intent and
        // UCrop finds an output uri in it.
        if (p1.resultCode == -1) {
            val data = p1.data
            if (data != null) {
                activity.croppedImageUri = UCrop.getOutput(data)
                if (activity.croppedImageUri != null) {
                    activity.outputPath = ""
                    // Builds the size label as width:height, e.g. an image size of 800 by 600
                    // gives "800:600".
                    activity.sizeText = "${activity.imageSize.width()}:${activity.imageSize.height()}"
                    // Any exception from loadCroppedImage is printed and swallowed, so the
                    // callback returns normally and the uri and labels set above stay in place.
                    try {
                        activity.loadCroppedImage()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else if (p1.resultCode == 96) {
            val data = p1.data
            if (data != null) {
                UCrop.getError(data)
            }
        }
    }
}
