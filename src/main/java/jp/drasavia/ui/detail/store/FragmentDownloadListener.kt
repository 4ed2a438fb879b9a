/*
 * Connects a book download to the store detail fragment. At start it registers the temporary file
 * with SavedFilesInfoDAO for ten days. On completion it swaps that registration for the finished
 * file, then opens and loads it as an EPUB. A purchase is shown at once; otherwise the downloader
 * view is marked complete. Start and progress updates are posted to the StoreDetailDownloader
 * view, so they run on the UI thread, and a failure finishes the host activity.
 */
package jp.drasavia.ui.detail.store

import android.text.format.DateUtils
import android.view.View
import jp.drasavia.R
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.download.DownloadListener
import jp.drasavia.orm.dao.SavedFilesInfoDAO
import jp.drasavia.ui.store.StoreDetailDownloader
import jp.drasavia.utils.FileUtil
import java.io.File

class FragmentDownloadListener(
    val fragment: StoreDetailMainFragment,
    private val epubDecypt: String
) : DownloadListener {
    /**
     * Set by onStart and read by onComplete and onFailure to drop the temporary registration, so
     * it stays null if onStart never ran.
     */
    var tempFilePath: String? = null

    override fun onStart(tempFilePath: String) {
        this.tempFilePath = tempFilePath

        // keep the file registered for ten days
        SavedFilesInfoDAO.getIns().renewFilePath(tempFilePath, System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS * 10)

        // fragment.view!! throws if the fragment's view is already gone; the safe call after it
        // only covers a missing view id.
        val mDownloader = fragment.view!!.findViewById<StoreDetailDownloader>(R.id.frag_book_main_downloader)
        mDownloader?.post(FragmentDownloadStartRunnable(this))
    }

    override fun onComplete(file: File) {
        // The temporary registration is dropped first, whether or not the activity is still alive.
        SavedFilesInfoDAO.getIns().removeFilePath(tempFilePath)
        // Free content also reports a count for this title and article, which is skipped when the
        // fragment has no context.
        if (fragment.isFreeContent) {
            fragment.getContext()?.let {
                ApiUtil.setMediadoCount(it, fragment.mTitleNo, fragment.mArticleNo)
            }
        }
        // This branch runs only while the host activity exists and is not finishing; otherwise the
        // downloaded file is deleted at once instead of being kept.
        if (fragment.lifecycleActivity != null && !fragment.lifecycleActivity!!.isFinishing()) {
            fragment.openEpub(file, epubDecypt)

            // A present file gets a fresh ten-day expiry; a missing one is reported through
            // epubFileError.
            if (file.exists()) {
                SavedFilesInfoDAO.getIns().renewFilePath(file.getAbsolutePath(), System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS * 10)
            } else {
                fragment.epubFileError(file.getAbsolutePath())
            }
            // A failed load is reported on its own, separately from the existence check above.
            if (!fragment.loadEpub()) {
                fragment.epubFileError(file.getAbsolutePath())
            }

            // A purchase hides the downloader, re-enables top and bottom clicks and shows the
            // book; otherwise the downloader only switches to its completed state.
            if (fragment.isPurchase) {
                val mDownloader = fragment.view!!.findViewById<StoreDetailDownloader>(R.id.frag_book_main_downloader)
                mDownloader?.setVisibility(View.GONE)
                fragment.setClickableTopBottom(true)
                fragment.showEpub()
            } else {
                val mDownloader = fragment.view!!.findViewById<StoreDetailDownloader>(R.id.frag_book_main_downloader)
                mDownloader?.completeDownload()
            }
        } else {
            FileUtil.deleteFile(file.getAbsolutePath())
        }
    }

    override fun onFailure(error: Throwable) {
        SavedFilesInfoDAO.getIns().removeFilePath(tempFilePath)
        if (fragment.lifecycleActivity != null) {
            fragment.lifecycleActivity!!.finish()
        }
    }

    override fun onProgress(percent: Int) {
        // Uses a safe call on the view, unlike onStart, so progress that arrives after the view is
        // destroyed is dropped quietly.
        val mDownloader = fragment.view?.findViewById<StoreDetailDownloader>(R.id.frag_book_main_downloader)
        mDownloader?.post(FragmentDownloadProgressRunnable(this@FragmentDownloadListener, percent))
    }
}
