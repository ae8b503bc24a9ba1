/*
 * Holds one fixed progress snapshot and passes its bytes read and total length to the callback on
 * whichever thread runs it.
 */
package app.common

import com.evroza.brochermaker.utils.ProgressAppGlideModule

class ProgressNotifier(
        private val listener: ProgressAppGlideModule.ProgressCallback,
        private val bytesRead: Long,
        private val contentLength: Long

) : Runnable {
    override fun run() {
        listener.onProgress(bytesRead, contentLength)
    }
}
