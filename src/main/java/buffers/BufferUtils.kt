package buffers

import java.nio.ByteBuffer
import java.nio.ByteOrder

object BufferUtils {
    @JvmField
    val EMPTY: ByteBuffer = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN)

    @JvmStatic
    fun ByteBuffer.copyBytes(
        output: ByteBuffer,
        inputOffset: Int,
        length: Int,
        outputOffset: Int,
    ) {
        // The array copy is used only when both buffers expose writable backing arrays; otherwise
        // duplicates keep the caller's position and limit untouched.
        if (hasArray() && output.hasArray() && !isReadOnly && !output.isReadOnly) {
            System.arraycopy(
                this.array(),
                this.arrayOffset() + inputOffset,
                output.array(),
                output.arrayOffset() + outputOffset,
                length,
            )
        } else {
            val source = duplicate().apply {
                // Reading stops after length bytes, so inputOffset + length must not exceed
                // capacity. The limit is set first, as position may not pass the current limit.
                limit(inputOffset + length)
                position(inputOffset)
            }
            val target = output.duplicate().apply {
                // Output position and limit stay unchanged; outputOffset + length must not exceed
                // capacity.
                limit(outputOffset + length)
                position(outputOffset)
            }
            target.put(source)
        }
    }
}
