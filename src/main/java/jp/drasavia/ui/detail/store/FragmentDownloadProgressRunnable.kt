/*
 * Applies one download percentage to the fragment's StoreDetailDownloader, posted by
 * FragmentDownloadListener.onProgress; it does nothing once the view is gone.
 */
package jp.drasavia.ui.detail.store

import jp.drasavia.R
import jp.drasavia.ui.store.StoreDetailDownloader

class FragmentDownloadProgressRunnable(
    private val listener: FragmentDownloadListener,
    private val percent: Int
) : Runnable {
    override fun run() {
        val mDownloader = listener.fragment.view?.findViewById<StoreDetailDownloader>(R.id.frag_book_main_downloader)
        mDownloader?.setProgress(percent)
    }
}
