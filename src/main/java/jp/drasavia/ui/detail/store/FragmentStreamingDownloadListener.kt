/*
 * Shows an EPUB while it is still downloading. onStart opens the growing temporary file at once
 * and hooks a content listener, so the book appears as soon as enough items have loaded. The
 * fragment.isDidShowEpub flag keeps it from being shown twice. The temporary file is registered
 * with SavedFilesInfoDAO for ten days and swapped for the final file on completion. Progress goes
 * to StoreDetailTopLayout through posted runnables, and a failure finishes the host activity.
 */
package jp.drasavia.ui.detail.store

import android.text.format.DateUtils
import jp.drasavia.R
import jp.drasavia.network.download.DownloadListener
import jp.drasavia.orm.dao.SavedFilesInfoDAO
import jp.drasavia.ui.store.StoreDetailTopLayout
import jp.drasavia.utils.DebugLog
import java.io.File

class FragmentStreamingDownloadListener(
    val fragment: StoreDetailMainFragment,
    private val epubDecypt: String
) : DownloadListener {
    var tempFilePath: String? = null

    /**
     * The item count at the last load attempt; reset to 0 on each onStart and advanced by
     * FragmentStreamingContentListener.
     */
    internal var cntPages: Int = 0

    override fun onStart(tempFilePath: String) {
        this.tempFilePath = tempFilePath

        // keep the file registered for ten days
        SavedFilesInfoDAO.getIns().renewFilePath(tempFilePath, System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS * 10)

        val mFile = File(tempFilePath)

        fragment.openEpub(mFile, epubDecypt)
        cntPages = 0
        // With no reader, no listener is hooked, and the first load attempt comes from onComplete.
        if (fragment.epubDatas.reader != null) {
            fragment.epubDatas.reader!!.setListener(FragmentStreamingContentListener(this))
            // More than ten items are already present, so loading is tried at once instead of
            // waiting for the listener.
            if (fragment.epubDatas.reader!!.getItemCount() > 10) {
                onlyOnecEpubLoad()
            }
        }

        val mTopLayout = fragment.view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)
        mTopLayout?.post(FragmentStreamingStartRunnable(this))
    }

    /**
     * Loads and shows the book only if it has not been shown yet; a failed loadEpub leaves the
     * flag false, so later calls retry.
     */
    fun onlyOnecEpubLoad() {
        DebugLog.v("##EPub## StoreDetailMainFragment", "onlyOnecEpubLoad 1")
        if (!fragment.isDidShowEpub) {
            if (fragment.loadEpub()) {
                DebugLog.v("##EPub## StoreDetailMainFragment", "onlyOnecEpubLoad 2")
                fragment.isDidShowEpub = true
                fragment.showEpub()
            }
        }
    }

    override fun onComplete(file: File) {
        DebugLog.v("##EPub## StoreDetailMainFragment", "onComplete() file = ${file.getName()}, $epubDecypt")
        // A final attempt on completion covers books that never passed the ten-item threshold
        // during streaming.
        onlyOnecEpubLoad()

        SavedFilesInfoDAO.getIns().removeFilePath(tempFilePath)

        if (file.exists()) {
            SavedFilesInfoDAO.getIns().renewFilePath(file.getAbsolutePath(), System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS * 10)
        }

        val mTopLayout = fragment.view!!.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)
        mTopLayout?.completeProgress()
    }

    override fun onFailure(error: Throwable) {
        SavedFilesInfoDAO.getIns().removeFilePath(tempFilePath)
        if (fragment.lifecycleActivity != null) {
            fragment.lifecycleActivity!!.finish()
        }
    }

    override fun onProgress(percent: Int) {
        val mTopLayout = fragment.view?.findViewById<StoreDetailTopLayout>(R.id.frag_book_main_toplayout)
        mTopLayout?.post(FragmentStreamingProgressRunnable(this@FragmentStreamingDownloadListener, percent))
    }
}
