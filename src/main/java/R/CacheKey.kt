/*
 * Value object pairing a string key with an extras map; equals and hashCode both use the two
 * fields, so keys built from equal inputs match in hash-based lookups.
 */
package R

class CacheKey (key: String, extras: Map<String, String>) {
    val key: String
    val extras: Map<String, String>

    init {
        this.key = key
        this.extras = com.moloco.sdk.internal.publisher.nativead.e_2.m(extras)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is CacheKey) {
            if (key == other.key && extras == other.extras) {
                return true
            }
        }
        return false
    }

    /**
     * Key hash times 31 plus extras hash, so two keys that pass equals always share a hash.
     */
    override fun hashCode(): Int {
        return extras.hashCode() + (key.hashCode() * 31)
    }

    override fun toString(): String {
        return "Key(key=" + key + ", extras=" + extras + ')'
    }
}
