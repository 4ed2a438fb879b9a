/*
 * Download listener that keeps the temp file path given to onStart and ignores progress. It runs
 * onIsNotEmpty on completion and closes the host activity on failure.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.epub.download.DownloadListener
import java.io.File

class MagazineStreamingDownloadListener(
    private val onIsNotEmpty: () -> Unit,
    private val fragment: MagazinePagingViewerMainFragment
) : DownloadListener {

    var tempFilePath: String? = null
    private var cntPages: Int = 0
    override fun onStart(tempFilePath: String) {
        this.tempFilePath = tempFilePath
    }

    override fun onProgress(percent: Int) {
    }

    override fun onFailure(error: Throwable) {
        fragment.activity?.finish()
    }

    override fun onComplete(file: File) {
        this.onIsNotEmpty()
    }
}
