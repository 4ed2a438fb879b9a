/*
 * GlideUrl whose cache key is a separate caller-given string rather than the URL, so different
 * URLs with the same key share cached images.
 */
package io.drasavia.utils.security

import androidx.compose.runtime.internal.StabilityInferred

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.util.Preconditions

@StabilityInferred(parameters = 0)
class GlideUrlWithCacheKey(url: String, cacheKey: String?) :
    GlideUrl(url) {
    private val url: String
    private val cacheKey: String
    override fun getCacheKey(): String {
        return cacheKey
    }

    override fun toString(): String {
        return url
    }

    /**
     * Both values must be non-null and non-empty, or construction throws.
     */
    init {
        this.url = Preconditions.checkNotEmpty(url)
        this.cacheKey = Preconditions.checkNotEmpty(cacheKey)
    }
}
