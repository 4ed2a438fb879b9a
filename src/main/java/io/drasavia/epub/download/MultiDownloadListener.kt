package io.drasavia.epub.download

import java.io.File

/**
 * Callbacks for a batch of downloads; only onAllComplete must be implemented.
 */
abstract class MultiDownloadListener {

    open fun onOneComplete(url: String, file: File) {
    }

    /**
     * @param folderPath: path of the folder that holds the files.
     */
    abstract fun onAllComplete(folderPath: String, downloadFiles: HashMap<String, File>)

    open fun onFailure(error: Throwable) {}
}
