package app.cachekey

import android.content.ContentResolver

import app.coil.MenuItemClickAction
import app.coil.Options2

import coil3.w

import okio.Path.Companion.toPath

/**
 * A [CacheKeyer] that keys file data by its value plus the file's last-modified time.
 */
class FileCacheKeyer : CacheKeyer {

    override fun cacheKey(data: Any, options: Options2): String? {
        val uri = data as w
        var key: String? = null
        // Only plain file data with a path qualifies; bundled android_asset files are skipped.
        val useLastModifiedCacheKey = (uri.c == null || uri.c == ContentResolver.SCHEME_FILE) &&
            uri.e != null &&
            !(uri.c == ContentResolver.SCHEME_FILE && coil3.o.h(uri).firstOrNull() == "android_asset")
        // The option is cast with as Boolean, so a null or non-Boolean value throws here.
        if (useLastModifiedCacheKey && coil3.o.e(options, MenuItemClickAction.useLastModifiedKey) as Boolean) {
            val file = coil3.o.f(uri)?.toPath()
            if (file != null) {
                val lastModified = options.fileSystem.metadata(file).lastModifiedAtMillis
                key = "$uri-$lastModified"
            }
        }
        // This stays null when any check fails or no path resolves.
        return key
    }
}
