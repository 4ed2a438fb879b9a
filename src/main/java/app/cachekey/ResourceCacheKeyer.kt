/*
 * Builds cache keys for data cast to w, with the kind given at construction picking the rule; kind
 * 0 keys only Android resource URIs and adds the current night mode.
 */
package app.cachekey

import android.content.ContentResolver
import android.content.res.Configuration

import app.coil.Options2

import coil3.w

class ResourceCacheKeyer(val kind: Int) : CacheKeyer {
    override fun cacheKey(data: Any, options: Options2): String? {
        when (kind) {
            0 -> {
                val uri = data as w
                if (uri.c == ContentResolver.SCHEME_ANDROID_RESOURCE) {
                    // Masking uiMode keeps only the night bits, so one resource gets separate keys
                    // per theme, for example "uri:32" in dark mode and "uri:16" in light mode.
                    val night = options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                    return "${uri}:$night"
                }
                // Kind 0 returns null for any non-resource scheme.
                return null
            }
            // Any other kind keys on the data string itself.
            else -> return (data as w).a
        }
    }
}
