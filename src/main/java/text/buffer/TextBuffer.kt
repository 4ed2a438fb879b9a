/*
 * Holds one payload whose type depends on how the object is built. It can be a growable CharArray
 * with count as its used length, a TextSnapshot, an OverScrollCallback driven by count as a
 * reference count, or a CompressFormat with count as the compression quality. Each method casts
 * payload to the type it needs, so calling a method meant for another role fails with a cast
 * error. The char-array methods keep count as the next free slot and grow the array before
 * writing.
 */
package text.buffer

import android.graphics.Bitmap
import app.compose.lambda.OverScrollCallback
import bytes.ByteArrayResource
import load.LoadOptions
import model.TextSnapshot
import resource.BitmapResource
import java.io.ByteArrayOutputStream

class TextBuffer : BitmapTransformer {

    val kind: Int
    var payload: Any? = null
    var count: Int = 0

    constructor(kind: Int) {
        this.kind = kind
        // kind 1 leaves payload null; every other kind sets JPEG at quality 100, which transform
        // later reads.
        when (kind) {
            1 -> {
                count = 0
            }

            else -> {
                payload = Bitmap.CompressFormat.JPEG
                count = 100
            }
        }
    }

    // Leaves payload and count at their defaults; the flag is not read.
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(payload: TextSnapshot, count: Int) {
        this.kind = 4
        this.payload = payload
        this.count = count
    }

    fun snapshot(): TextSnapshot {
        val snapshot = TextSnapshot()
        snapshot.count = count
        snapshot.buffer = payload as String?
        return snapshot
    }

    fun ensureCapacity(index: Int, min: Int) {
        val limit = index + min

        // Grows when the size is at most index + min, to the larger of that sum and twice index:
        // size 16, index 10 and min 8 give a limit of 18 and a new size of 20.
        if ((payload as CharArray).size <= limit)
            payload =
                (payload as CharArray).copyOf(limit.coerceAtLeast(index * 2))
    }


    fun acquire() {
        synchronized(this) {
            count += 1
        }
    }

    fun release() {
        synchronized(this) {
            // The lock keeps the decrement and the check together, and the callback runs on every
            // release that leaves count at or below zero.
            count -= 1
            if (count <= 0) {
                (payload as OverScrollCallback?)?.run()
            }
        }
    }

    override fun transform(
        resource: BitmapResource,
        options: LoadOptions
    ): BitmapResource {
        val byteArrayOutputStream = ByteArrayOutputStream()

        // converting bitmap to byte array.

        (resource.get() as Bitmap).compress(
            payload as Bitmap.CompressFormat,
            count,
            byteArrayOutputStream
        )
        val byteArray = byteArrayOutputStream.toByteArray()

        // The source resource is recycled after its bytes are taken, so callers must not use it
        // after transform returns.
        resource.recycle()
        return ByteArrayResource(byteArray)
    }

    // Hands the char array back to the shared pool while the pool stays under its size limit.
    fun recycle() {
        val pool = kotlinx.serialization.json.internal.d.c
        val array = payload as CharArray
        synchronized(pool) {
            val total = pool.b
            if (array.size + total < kotlinx.serialization.json.internal.c.a) {
                pool.b = total + array.size
                pool.a.addLast(array)
            }
        }
    }

    fun append(text: String) {
        if (text.isEmpty()) return
        // Capacity is ensured before count is read, so the copy below starts at the old end and
        // fits.
        ensureCapacity(count, text.length)

        val index = count

        text.toCharArray(
            destination = (payload as CharArray),
            destinationOffset = index,
            startIndex = 0,
            endIndex = text.length
        )
        count = (text.length + count)
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 2 renders the first count chars; every other kind falls back to
            // Object.toString.
            2 -> {
                String(payload as CharArray, 0, count)
            }

            else -> super.toString()
        }
    }

}
