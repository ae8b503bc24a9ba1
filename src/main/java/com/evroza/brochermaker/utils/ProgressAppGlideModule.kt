/*
 * Routes Glide URL loads through an OkHttp client whose network interceptor wraps each response
 * body so that reading it reports download progress. Each read on the wrapped body goes through a
 * ProgressSource, which calls a dispatcher. The dispatcher finds a ProgressCallback in the shared
 * callbacks map by URL string and posts throttled updates to the main thread. Callers must
 * register their callback under that exact URL string before the load starts.
 */
package com.evroza.brochermaker.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.safedk.android.internal.partials.OkHttpNetworkBridge
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer
import app.common.ProgressNotifier
import java.io.IOException
import java.io.InputStream

@GlideModule
class ProgressAppGlideModule : AppGlideModule() {

    @SuppressLint("CheckResult")
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client = OkHttpClient.Builder()
                .addNetworkInterceptor(NetworkProgressInterceptor())
                .build()
        // Swaps Glide's GlideUrl-to-InputStream loader for one backed by this client, so network
        // image loads pass through the progress interceptor.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }

    interface ProgressCallback {
        fun onProgress(bytesRead: Long, totalBytes: Long)
        fun onComplete()
    }

    class ProgressDispatcher : ProgressListener {
        @SuppressLint("UseSparseArrays")
        override fun onProgress(url: HttpUrl, bytesRead: Long, contentLength: Long) {
            val key = url.toString()
            // Nothing happens for URLs with no registered callback; inside run, this refers to the
            // callback.
            callbacks[key]?.run {
                // Once the reported length is reached, both map entries are removed and onComplete
                // runs, but an update is still posted below.
                if (contentLength <= bytesRead) {
                    ProgressCleaner.release(key)
                    onComplete()
                }
                var doUpdate = false
                if (bytesRead == 0L || contentLength == bytesRead) {
                    doUpdate = true
                } else {
                    // Whole percent, truncated: 2500 of 10000 bytes gives 25, and 2599 also gives
                    // 25, so no second post is made for it.
                    val p = (bytesRead * 100f / contentLength / 1f).toLong()
                    val last = lastPercents[key]
                    if (last == null || (p != last)) {
                        doUpdate = true
                        lastPercents[key] = p
                    }
                }
                // Posted to the main looper so the notifier runs on the UI thread.
                if (doUpdate) mainHandler.post(ProgressNotifier(this, bytesRead, contentLength))
            }
        }

        object ProgressCleaner {
            fun release(url: String) {
                callbacks.remove(url)
                lastPercents.remove(url)
            }
        }

        companion object {
            /**
             * Shared by all dispatcher instances, since the interceptor creates a new dispatcher
             * per response; keyed by url.toString().
             */
            val callbacks = HashMap<String, ProgressCallback>()
            private val lastPercents = HashMap<String, Long>()
        }

        private val mainHandler = Handler(Looper.getMainLooper())

    }

    interface ProgressListener {
        fun onProgress(url: HttpUrl, bytesRead: Long, totalBytes: Long)
    }

    class ProgressResponseBody internal constructor(val url: HttpUrl, val originalBody: ResponseBody?, dispatcher: ProgressDispatcher) : ResponseBody() {
        private var bufferedSource: BufferedSource? = null
        val listener: ProgressListener = dispatcher

        override fun contentLength(): Long {
            return originalBody!!.contentLength()
        }

        override fun contentType(): MediaType? {
            return originalBody!!.contentType()
        }

        override fun source(): BufferedSource {
            // Created once, so repeated source() calls share one counting stream and its running
            // total.
            if (bufferedSource == null) {
                bufferedSource = ProgressSource(OkHttpNetworkBridge.retrofitExceptionCatchingRequestBody_source(originalBody!!), this).buffer()
            }
            return bufferedSource!!
        }
    }

    private class NetworkProgressInterceptor : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val originalResponse = chain.proceed(request)
            val listener = ProgressDispatcher()
            return originalResponse.newBuilder()
                    .body(ProgressResponseBody(request.url, originalResponse.body, listener))
                    .build()
        }
    }
}
