/*
 * Posted by FragmentStreamingDownloadListener.onStart to start the top layout's progress display;
 * it throws if the fragment's view is gone.
 */
package jp.drasavia.ui.detail.store

import jp.drasavia.R
import jp.drasavia.ui.store.StoreDetailTopLayout

class FragmentStreamingStartRunnable(private val listener: FragmentStreamingDownloadListener) : Runnable {
    override fun run() {
        val mTopLayout = listener.fragment.view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)
        mTopLayout?.startProgress()
    }
}
