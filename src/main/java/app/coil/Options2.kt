/*
 * Holds the settings one image load runs with: the context, target size, scale and precision, an
 * optional disk-cache key, the file system, the memory, disk and network cache policies, and the
 * extras. It is an immutable value type whose equality, hash and text form are written out over
 * its fields, so instances built from equal values compare equal and can serve as map or cache
 * keys.
 */
package app.coil

import android.content.Context
import app.size.Size
import coil3.j
import coil3.request.CachePolicy
import coil3.size.Precision
import coil3.size.Scale
import okio.FileSystem

class Options2(
    val context: Context,
    val size: Size,
    val scale: Scale,
    val precision: Precision,
    val diskCacheKey: String?,
    val fileSystem: FileSystem,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
    val extras: j
) {

    /**
     * Compares fields in declaration order and returns false at the first mismatch; a null
     * diskCacheKey matches only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Options2) {
            return false
        }
        if (context != other.context) {
            return false
        }
        if (size != other.size) {
            return false
        }
        if (scale != other.scale) {
            return false
        }
        if (precision != other.precision) {
            return false
        }
        if (diskCacheKey != other.diskCacheKey) {
            return false
        }
        if (fileSystem != other.fileSystem) {
            return false
        }
        if (memoryCachePolicy != other.memoryCachePolicy) {
            return false
        }
        if (diskCachePolicy != other.diskCachePolicy) {
            return false
        }
        if (networkCachePolicy != other.networkCachePolicy) {
            return false
        }
        if (extras != other.extras) {
            return false
        }
        return true
    }

    /**
     * Folds each field into the result with the multiply-by-31 step, so field order matters and
     * Int overflow simply wraps around.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        // For example, if context hashed to 1 and size to 2, the result here would be 1 * 31 + 2 =
        // 33, and each later field repeats that step.
        result = result * 31 + size.hashCode()
        result = result * 31 + scale.hashCode()
        result = result * 31 + precision.hashCode()
        // A null disk-cache key adds 0 instead of throwing.
        result = result * 31 + (diskCacheKey?.hashCode() ?: 0)
        result = result * 31 + fileSystem.hashCode()
        result = result * 31 + memoryCachePolicy.hashCode()
        result = result * 31 + diskCachePolicy.hashCode()
        result = result * 31 + networkCachePolicy.hashCode()
        // The extras contribute the hash of their backing data.
        result = result * 31 + extras.a.hashCode()
        return result
    }

    override fun toString(): String {
        return "Options(" +
            "context=$context, " +
            "size=$size, " +
            "scale=$scale, " +
            "precision=$precision, " +
            "diskCacheKey=$diskCacheKey, " +
            "fileSystem=$fileSystem, " +
            "memoryCachePolicy=$memoryCachePolicy, " +
            "diskCachePolicy=$diskCachePolicy, " +
            "networkCachePolicy=$networkCachePolicy, " +
            "extras=$extras)"
    }
}
