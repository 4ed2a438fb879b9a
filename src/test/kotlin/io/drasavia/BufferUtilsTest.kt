/*
 * Checks that copyBytes reads a direct buffer by index, including bytes past its limit but within
 * its capacity.
 */
package io.drasavia

import buffers.BufferUtils.copyBytes
import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Test

/** Copying bytes between buffers by offsets within their capacity. */
class BufferUtilsTest {
    @Test
    fun aDirectBufferCopiesFromAnOffsetPastItsLimit() {
        val source = ByteBuffer.allocateDirect(8)
        source.put(byteArrayOf(0, 1, 2, 3, 4, 5, 6, 7))
        source.position(2)
        // Flipping at position 2 sets the limit to 2 and the position to 0, so index 4 lies past
        // the limit.
        source.flip()
        val output = ByteBuffer.allocate(2)
        source.copyBytes(output, 4, 2, 0)
        assertArrayEquals(byteArrayOf(4, 5), output.array())
    }
}
