package coil3.network.internal

import coil3.network.SourceResponseBody
import okio.Buffer

/**
 * Reads the whole body into memory. The body is closed even if reading throws.
 */
internal suspend fun readBuffer(body: SourceResponseBody): Buffer {
    val buffer = Buffer()
    body.use { it.source.readAll(buffer) } // Closing body also closes the source.
    return buffer
}
