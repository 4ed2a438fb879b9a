package app.network3

import content.ContentActivityCallback
import content.ContentActivityHandler
import content.ContentComposeLambda

import io.ktor.client.utils.EmptyContent
import io.ktor.client.utils.observable
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.utils.io.ByteReadChannel

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.Job

class ProgressTrackingContent(
    val delegate: ContentComposeLambda,
    val callContext: Job,
    val listener: suspend (Long, Long?) -> Unit
) : ContentActivityCallback() {
    /**
     * Built anew on each access. Any delegate type other than the three listed throws
     * here.
     */
    val channel: ByteReadChannel get() =
        when (delegate) {
            is ContentActivityHandler -> ByteReadChannel(delegate.bytes())
            is EmptyContent -> ByteReadChannel.Empty
            is ContentActivityCallback -> delegate.content()
            else -> throw NoWhenBranchMatchedException()
        }

    override fun contentLength(): Long? = delegate.contentLength()

    override fun contentType(): ContentType = delegate.contentType()

    override fun headers(): Headers = delegate.headers()

    override fun content(): ByteReadChannel {
        val channel = channel
        val contentLength = delegate.contentLength()
        // Each call wraps a fresh channel. The listener gets bytes counted so far and the
        // delegate's length, which is null when unknown.
        return channel.observable(callContext, contentLength, listener)
    }
}
