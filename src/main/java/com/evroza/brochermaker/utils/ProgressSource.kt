/*
 * Counts bytes as a response body is read and reports the running total and the full length to the
 * body's listener after every read.
 */
package com.evroza.brochermaker.utils

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import java.io.IOException

class ProgressSource(source: BufferedSource, private val body: ProgressAppGlideModule.ProgressResponseBody) : ForwardingSource(source) {
    private var totalRead: Long = 0L

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        val wasRead = super.read(sink, byteCount)
        val responseBody = body
        val totalSize = responseBody.originalBody!!.contentLength()
        // At end of stream (-1) the total is set to the full length, so the last report reaches
        // completion.
        totalRead = if (wasRead == -1L) totalSize else totalRead + wasRead
        val bytesRead = totalRead
        responseBody.listener.onProgress(responseBody.url, bytesRead, totalSize)
        return wasRead
    }
}
