/*
 * Wraps a buffered source as a closeable body; closing it closes the source, and equality and
 * hashing depend on the source alone.
 */
package coil3.network

import okio.BufferedSource

class SourceResponseBody(
    val source: BufferedSource
) : AutoCloseable {

    override fun close() = source.close()

    override fun equals(other: Any?): Boolean =
        other is SourceResponseBody && source == other.source

    override fun hashCode(): Int = source.hashCode()

    override fun toString(): String = "SourceResponseBody(source=$source)"
}
