/*
 * Posted by FragmentDownloadListener.onStart to put the downloader view into its downloading
 * state; it throws if the fragment's view is gone.
 */
package jp.drasavia.ui.detail.store

import jp.drasavia.R
import jp.drasavia.ui.store.StoreDetailDownloader

class FragmentDownloadStartRunnable(private val listener: FragmentDownloadListener) : Runnable {
    override fun run() {
        listener.fragment.view!!.findViewById<StoreDetailDownloader>(R.id.frag_book_main_downloader).startDownload()
    }
}
