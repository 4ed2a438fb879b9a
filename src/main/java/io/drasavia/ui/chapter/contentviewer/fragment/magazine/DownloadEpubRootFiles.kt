/*
 * Probes the EPUB address with a plain connection, then starts the streaming download through
 * ApiUtil.epubDownload and keeps the returned handle in downloadApi. The caller's listener and
 * epubFile path pass straight through, so they decide how completion is handled and where the file
 * lands.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.R
import io.drasavia.epub.download.ApiUtil
import io.drasavia.epub.download.DownloadListener
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.net.URL

internal suspend fun MdPagingViewerMainFragment.downloadEpubRootFiles(
    scope: CoroutineScope,
    epubDownLoadUrl: String,
    fragment: MdPagingViewerMainFragment,
    listener: DownloadListener,
    epubFile: File
) {
    // Probe the URL first; an unreachable URL closes the viewer
    runCatching {
        // A malformed address throws here, so it takes the onFailure path below.
        val conn = URL(epubDownLoadUrl).openConnection()
        conn?.connect()
        conn?.contentLength
    }.onSuccess { fileSize ->

        try {
            downloadApi = ApiUtil.epubDownload(
                fragment.requireContext(),
                epubDownLoadUrl,
                maxProgress = 100,
                isStreaming = true,
                listener,
                epubFile.absolutePath,
                mComicViewerViewModel.content.value?.data!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure while starting the download, including null content data, only shows a
            // toast and leaves the viewer open.
            scope.showToast(getToStringFromRes(R.string.error_epub_parser_res))
        }
    }.onFailure {
        try {
            scope.showToast(getToStringFromRes(R.string.no_internet_error))
            500L.delayed {
                activity?.finish()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
