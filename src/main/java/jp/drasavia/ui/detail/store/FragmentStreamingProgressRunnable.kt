/*
 * Applies one streaming download percentage to StoreDetailTopLayout, posted by
 * FragmentStreamingDownloadListener.onProgress; it is skipped once the view is gone.
 */
package jp.drasavia.ui.detail.store

import jp.drasavia.R
import jp.drasavia.ui.store.StoreDetailTopLayout

class FragmentStreamingProgressRunnable(
    private val listener: FragmentStreamingDownloadListener,
    private val percent: Int
) : Runnable {
    override fun run() {
        val mTopLayout = listener.fragment.view?.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)
        mTopLayout?.setPercent(percent)
    }
}
