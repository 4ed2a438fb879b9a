/*
 * Value pair of a width and a height Dimension, compared and hashed by both parts in that order.
 */
package app.size

class Size(
    val width: Dimension,
    val height: Dimension
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Size) {
            return false
        }
        if (width != other.width) {
            return false
        }
        if (height != other.height) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = result * 31 + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {

        @JvmField
        val ORIGINAL = Size(OriginalDimension, OriginalDimension)
    }
}
