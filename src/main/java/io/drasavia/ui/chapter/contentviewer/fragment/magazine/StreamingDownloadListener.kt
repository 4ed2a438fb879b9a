/*
 * Download listener for the paging viewer: completion calls onIsNotEmpty, failure finishes the
 * hosting activity, and progress is ignored.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.epub.download.DownloadListener
import java.io.File

class StreamingDownloadListener(
    private val onIsNotEmpty: () -> Unit,
    private val fragment: MdPagingViewerMainFragment
) : DownloadListener {
    /**
     * Filled in by onStart with the temporary file path; null until then.
     */
    var tempFilePath: String? = null

    override fun onComplete(file: File) {
        onIsNotEmpty()
    }

    override fun onFailure(error: Throwable) {
        fragment.activity?.finish()
    }

    override fun onProgress(percent: Int) {}

    override fun onStart(tempFilePath: String) {
        this.tempFilePath = tempFilePath
    }

    private var cntPages = 0
}
