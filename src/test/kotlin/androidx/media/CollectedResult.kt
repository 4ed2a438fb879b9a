package androidx.media

import android.support.v4.media.MediaBrowserCompat

/**
 * What a media browser service sends back for one onLoadChildren, kept as the browser's binder
 * would receive it (Result's constructor and callback are package-private, hence the package).
 */
class CollectedResult : MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>("test") {
    var items: List<MediaBrowserCompat.MediaItem>? = null

    override fun onResultSent(result: MutableList<MediaBrowserCompat.MediaItem>?) {
        // A null result is kept as an empty list, so null items means nothing was sent yet.
        items = result ?: emptyList()
    }
}
