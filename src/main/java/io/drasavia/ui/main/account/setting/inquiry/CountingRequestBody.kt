package io.drasavia.ui.main.account.setting.inquiry

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

/**
 * Request body that sends [delegate] unchanged and reports the bytes written so far (and the
 * total length) to [listener] as the upload goes on.
 */
class CountingRequestBody(
    private val delegate: RequestBody,
    private val listener: Listener,
) : RequestBody() {

    /** Upload progress: bytes written so far and the body's whole length (-1 when unknown). */
    fun interface Listener {
        fun onRequestProgress(bytesWritten: Long, contentLength: Long)
    }

    override fun contentType(): MediaType? = delegate.contentType()

    /**
     * An IOException is reported as -1, the same value as an unknown length.
     */
    override fun contentLength(): Long = try {
        delegate.contentLength()
    } catch (e: java.io.IOException) {
        -1L
    }

    override fun writeTo(sink: BufferedSink) {
        val countingSink = CountingSink(sink)
        val bufferedSink = countingSink.buffer()
        delegate.writeTo(bufferedSink)
        // The flush pushes the last buffered bytes through the counting sink, so the final
        // progress reaches the listener.
        bufferedSink.flush()
    }

    private inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        private var bytesWritten = 0L

        override fun write(source: Buffer, byteCount: Long) {
            // Bytes are counted only after the write returns, so a failed write is not counted.
            super.write(source, byteCount)
            bytesWritten += byteCount
            // The callback runs on the thread writing the body, and contentLength is asked again
            // on every write.
            listener.onRequestProgress(bytesWritten, contentLength())
        }
    }
}
