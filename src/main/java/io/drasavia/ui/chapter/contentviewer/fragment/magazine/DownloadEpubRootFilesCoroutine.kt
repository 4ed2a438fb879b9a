package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.R
import io.drasavia.epub.download.ApiUtil
import io.drasavia.epub.download.DownloadListener
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope

/**
 * Downloads the EPUB root files for a magazine viewer fragment.
 *
 * This suspending function first connects to the EPUB URL to check that it is reachable.
 * If the URL is accessible, it starts the download with the provided DownloadListener.
 * If the connection fails, it shows an error toast and finishes the host activity after a delay.
 *
 * @param epubDownLoadUrl The URL of the EPUB file to be downloaded.
 * @param fragment The MagazinePagingViewerMainFragment instance on which this function is being called.
 * @param listener The DownloadListener to be notified of the download's progress.
 * @param dir The local EPUB file whose absolute path is passed to the download.
 */
private suspend fun CoroutineScope.downloadEpubRootFiles(
    epubDownLoadUrl: String,
    fragment: MagazinePagingViewerMainFragment,
    listener: DownloadListener,
    dir: File
) {
    (URL(epubDownLoadUrl).openConnection() as HttpURLConnection)
        .let { conn ->
            runCatching {
                conn.connect()
                conn.contentLength
            }.run {
                // A non-null exception means the reachability check failed; the elvis branch runs
                // only when the connect succeeded.
                exceptionOrNull()?.apply {
                    try {
                        printStackTrace()
                        val message = getToStringFromRes(R.string.epub_error_server)
                        this@downloadEpubRootFiles.showToast(message)
                        // The 500 ms delay gives the error toast time to show before the host
                        // activity is finished.
                        delayed(500) {
                            finishHostActivity(fragment)
                        }
                    } catch (inner: Exception) {
                        inner.printStackTrace()
                    }
                } ?: run {
                    // getOrThrow cannot throw here because this branch runs only when there was no
                    // exception.
                    getOrThrow()
                    run {
                        try {
                            // Unlike the streaming variant, this passes the target file path so
                            // the root files land in dir, and it uses the caller's listener.
                            fragment.downloadApi = ApiUtil.epubDownload(
                                fragment.requireContext(),
                                epubDownLoadUrl,
                                100,
                                true,
                                listener,
                                dir.absolutePath,
                                fragment.mComicViewerViewModel.content.value?.data!!
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val message = getToStringFromRes(R.string.epub_error_unknown)
                            this@downloadEpubRootFiles.showToast(message)
                        }
                    }
                }
            }
            // Disconnects the check connection whether or not the download started.
            conn.disconnect()
        }
}
