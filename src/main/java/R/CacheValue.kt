/*
 * Holds a k_2 image with an extras map, and compares and hashes by both fields in the same way as
 * CacheKey.
 */
package R

import coil3.k_2

class CacheValue (image: k_2, extras: Map<String?, String?>) {
    val image: k_2

    val extras: Map<String?, String?>

    init {
        this.image = image
        this.extras = com.moloco.sdk.internal.publisher.nativead.e_2.m(extras)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is CacheValue) {
            if (image == other.image && extras == other.extras) {
                return true
            }
        }
        return false
    }

    /**
     * Image hash times 31 plus extras hash; both fields feed it, so any two values equal under
     * equals share the same hash.
     */
    override fun hashCode(): Int {
        return extras.hashCode() + (image.hashCode() * 31)
    }

    override fun toString(): String {
        return "Value(image=" + image + ", extras=" + extras + ')'
    }
}
