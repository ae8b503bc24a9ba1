/*
 * Adapts one target to several callback interfaces and uses kind to choose behaviour where one
 * interface has more than one use. apply records dropped events for MAX_RETRIES_REACHED. execute
 * processes a data source, resets metrics or reschedules every active context. onSdkInitialized
 * either forwards to the application or sets up ads on an EditActivity. Each override casts
 * target, so the object passed must fit both the callback used and kind.
 */
package com.applovin.exoplayer2.a

import android.database.Cursor
import android.widget.Toast
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.Utils
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.evroza.brochermaker.AppMainApplication
import com.evroza.brochermaker.activity.ui.EditActivity
import com.evroza.brochermaker.admanage.AdsBanner
import com.evroza.brochermaker.fragment.SearchResultFragD
import events.ValueConsumer
import java.util.concurrent.CountDownLatch
import metrics.EventDrop
import scheduling.EventUploader
import scheduling.PendingWorkScheduler
import store.DataSourceWrapper
import store.EventStore
import sync.SyncGuard

class v_2(val target: Any, val kind: Int) : com.applovin.exoplayer2.l.p_2.a_2, SyncGuard.GuardedAction, EventStore.Operation, Continuation<Any?, Any?>,
    AppLovinSdk.SdkInitializationListener,
    PermissionRequestErrorListener, ValueConsumer {

    /**
     * target must be a one-argument function. p1 is passed to it and its result is discarded.
     */
    override fun accept(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?)(p1)
    }

    override fun apply(p1: Any?): Any? {
        val eventStore = target as EventStore
        val cursor = p1 as Cursor
        // Each row gives a count in column 0 and a log source in column 1. For example, a row
        // holding 5 records five drops for that source. An empty cursor records nothing.
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val logSource = cursor.getString(1)
            eventStore.recordDroppedEvents(count, EventDrop.Reason.MAX_RETRIES_REACHED, logSource)
        }
        return null
    }

    override fun invoke(p1: Any?) =
        a_2.c0(target as b_2.a_2, p1 as b_2)

    /**
     * The error's details are ignored: every permission-request error shows the same short toast.
     */
    override fun onError(error: DexterError) {
        val fragment = target as SearchResultFragD
        Toast.makeText(fragment.applicationContext, "Error occurred! ", Toast.LENGTH_SHORT).show()
    }

    override fun then(p1: Task<Any?>): Any? =
        Utils.c(target as CountDownLatch, p1)

    /**
     * kind 1 returns the data source's process result, and kind 2 resets metrics and returns null.
     * Any other kind reschedules work and returns null.
     */
    override fun execute(): Any? =
        when(kind) {
            1 -> (target as DataSourceWrapper).process()
            2 -> {
                (target as EventUploader).metricsStore.resetMetrics()
                null
            }
            else -> {
                val scheduler = target as PendingWorkScheduler
                // Every active context the store returns is scheduled with 1. An empty result
                // schedules nothing.
                for (context in scheduler.eventStore.loadActiveContexts()) {
                    scheduler.workScheduler.schedule(context, 1)
                }
                null
            }
        }

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration?) {
        // kind 6 forwards to the application. Any other kind treats target as an EditActivity.
        when (kind) {
            6 -> AppMainApplication.onAppLovinInitialized(target as AppMainApplication, configuration)
            else -> {
                val activity = target as EditActivity
                activity.interstitialAd = MaxInterstitialAd("YOUR_AD_UNIT_ID", activity)
                // The listener is attached before loadAd, so load events from this ad reach the
                // activity.
                activity.interstitialAd.setListener(activity)
                activity.interstitialAd.loadAd()
                activity.adsBanner.mLoadBannerAds(activity.bannerAdView, activity, true, AdsBanner.Direction.BOTTOM)
            }
        }
    }
}
