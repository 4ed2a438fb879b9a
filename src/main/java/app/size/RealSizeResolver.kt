/*
 * Size resolver that returns the fixed size it was built with, without doing any work. Two
 * resolvers are equal and hash alike exactly when their sizes are equal.
 */
package app.size

class RealSizeResolver(
    private val size: Size
) : SizeResolver {

    override suspend fun getSize() = size

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RealSizeResolver) {
            return false
        }
        if (size != other.size) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "RealSizeResolver(size=$size)"
    }
}
