/*
 * Callbacks for one download: start with its temp path, progress percent, completion and failure.
 */
package jp.drasavia.network.download

import java.io.File

interface DownloadListener {
    fun onStart(tempFilePath: String)
    fun onComplete(file: File?)
    fun onFailure(error: Throwable?)
    fun onProgress(percent: Int)
}
