/*
 * Download listener that traces each event with its file path, error or percent, and calls
 * onIsNotEmpty when a download completes.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.epub.download.DownloadListener
import io.drasavia.library.extensions.trace
import java.io.File

class M2NaviDownloadListener(
    private val onIsNotEmpty: () -> Unit
) : DownloadListener {

    override fun onComplete(file: File) {
        trace("#### it.second navi dl onComplete: " + file.absolutePath)
        onIsNotEmpty()
    }

    /**
     * Failures are logged and printed, but they neither call onIsNotEmpty nor close anything.
     */
    override fun onFailure(error: Throwable) {
        trace("#### it.second navi dl onFailure: " + error)
        error.printStackTrace()
    }

    override fun onProgress(percent: Int) {
        trace("#### it.second navi dl onProgress: $percent")
    }

    override fun onStart(tempFilePath: String) {
        trace("#### it.second navi dl onStart: $tempFilePath")
    }
}
