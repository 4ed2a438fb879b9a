/*
 * Follows the same probe-then-download flow as downloadEpubRootFiles, but for the one-time
 * verified address. The download is fetched from verifiedM2EpubUrlForOnetime, with epubUrl passed
 * alongside, through a listener built by getM2StreamingDownloadListener. The callback given to
 * that listener parses the file at epubFile's path with epubParser and publishes the result to the
 * view model's parsedOpfData.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.R
import io.drasavia.epub.download.ApiUtil
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.net.URL

internal suspend fun MdPagingViewerMainFragment.loadEpubData(
    scope: CoroutineScope,
    verifiedM2EpubUrlForOnetime: String?,
    fragment: MdPagingViewerMainFragment,
    epubUrl: String,
    comicViewerViewModel: ContentViewerViewModel,
    epubFile: File
) {
    // Probe the URL first; an unreachable URL closes the viewer
    runCatching {
        // A null verifiedM2EpubUrlForOnetime makes this constructor throw, so the !! below is
        // reached only with a non-null address.
        val conn = URL(verifiedM2EpubUrlForOnetime).openConnection()
        conn?.connect()
        conn?.contentLength
    }.onSuccess { fileSize ->

        try {
            downloadApi = ApiUtil.epubDownload(
                fragment.requireContext(),
                verifiedM2EpubUrlForOnetime!!,
                epubUrl,
                maxProgress = 100,
                isStreaming = true,
                getM2StreamingDownloadListener {
                    // If parsedOpfData is null, the assignment is skipped. The chapter's
                    // mangaImageUrl and xmlUrl may be null and are passed as they are.
                    mComicViewerViewModel.parsedOpfData?.value = epubParser.m2ReadArrayImagePath(
                        epubFile.absolutePath, mComicViewerViewModel.content.value?.data?.chapter?.epub?.mangaImageUrl, mComicViewerViewModel.content.value?.data?.chapter?.epub?.xmlUrl)
                },
                comicViewerViewModel.content.value?.data!!
            )
        } catch (e: Exception) {
            e.printStackTrace()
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
