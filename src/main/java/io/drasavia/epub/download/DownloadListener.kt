package io.drasavia.epub.download

import java.io.File

/**
 * Callbacks for one file download.
 */
interface DownloadListener {
    /**
     * @param tempFilePath: the path of the file being written
     */
    fun onStart(tempFilePath: String)

    /**
     * The value is a percentage.
     */
    fun onProgress(percent: Int)

    fun onComplete(file: File)

    fun onFailure(error: Throwable)
}
