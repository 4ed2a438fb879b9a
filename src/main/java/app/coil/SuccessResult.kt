/*
 * Describes an image load that succeeded: the image field, the request that produced it, the
 * DataSource it came from, an optional memory-cache key and disk-cache key, and two flags for
 * sampling and placeholder caching. It is a value object whose equality, hash and text form are
 * written out over all seven fields.
 */
package app.coil

import R.CacheKey
import coil3.decode.DataSource
import coil3.k_2

class SuccessResult(
    override val image: k_2,
    override val request: ImageRequest2,
    val dataSource: DataSource,
    val memoryCacheKey: CacheKey?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean
) : ImageResult {

    /**
     * Returns false at the first differing field; each nullable key matches only when both sides
     * are null or equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SuccessResult) {
            return false
        }
        if (image != other.image) {
            return false
        }
        if (request != other.request) {
            return false
        }
        if (dataSource != other.dataSource) {
            return false
        }
        if (memoryCacheKey != other.memoryCacheKey) {
            return false
        }
        if (diskCacheKey != other.diskCacheKey) {
            return false
        }
        if (isSampled != other.isSampled) {
            return false
        }
        if (isPlaceholderCached != other.isPlaceholderCached) {
            return false
        }
        return true
    }

    /**
     * Uses the same multiply-by-31 fold as the other value types, so equal results hash alike.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = result * 31 + request.hashCode()
        result = result * 31 + dataSource.hashCode()
        // A missing memory-cache key adds 0.
        result = result * 31 + (memoryCacheKey?.hashCode() ?: 0)
        result = result * 31 + (diskCacheKey?.hashCode() ?: 0)
        // Boolean hashes are 1231 for true and 1237 for false, so flipping either flag changes the
        // result.
        result = result * 31 + isSampled.hashCode()
        result = result * 31 + isPlaceholderCached.hashCode()
        return result
    }

    override fun toString(): String {
        return "SuccessResult(" +
            "image=$image, " +
            "request=$request, " +
            "dataSource=$dataSource, " +
            "memoryCacheKey=$memoryCacheKey, " +
            "diskCacheKey=$diskCacheKey, " +
            "isSampled=$isSampled, " +
            "isPlaceholderCached=$isPlaceholderCached)"
    }
}
