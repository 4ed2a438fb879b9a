/*
 * Download listener whose first three callbacks only trace their event, with failures also
 * printed. A completed download is the only case that calls back into the caller, through
 * onIsNotEmpty.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.epub.download.DownloadListener
import io.drasavia.library.extensions.trace
import java.io.File

class MagazineNaviDownloadListener(private val onIsNotEmpty: () -> Unit) : DownloadListener {

    override fun onStart(tempFilePath: String) {
        trace("#### it.second navi dl onStart: $tempFilePath")
    }

    override fun onProgress(percent: Int) {
        trace("#### it.second navi dl onProgress: $percent")
    }

    override fun onFailure(error: Throwable) {
        trace("#### it.second navi dl onFailure: $error")
        error.printStackTrace()
    }

    override fun onComplete(file: File) {
        trace("#### it.second navi dl onComplete: ${file.absolutePath}")
        this.onIsNotEmpty()
    }
}
