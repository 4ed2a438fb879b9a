/*
 * Watches items arriving in the streaming EPUB reader and asks FragmentStreamingDownloadListener
 * to try loading the book again whenever enough new items have come in.
 */
package jp.drasavia.ui.detail.store

import jp.drasavia.utils.DebugLog
import jp.mediado.mdbooks.io.ContentReader

class FragmentStreamingContentListener(private val listener: FragmentStreamingDownloadListener) : ContentReader.Listener {
    override fun onAddItem(i: Int) {
        // try loading again once more than 10 new items have arrived
        if (i - listener.cntPages > 10) {
            // Example: with cntPages 0, item 11 triggers an attempt and sets cntPages to 11, so
            // the next attempt comes at item 22.
            listener.cntPages = i
            DebugLog.v("##EPub## StoreDetailMainFragment", "onAddItem() i = $i")
            listener.onlyOnecEpubLoad()
        }
    }
}
