/*
 * Checks that the one-time EPUB URL is reachable, then starts the EPUB download and stores its
 * handle on the fragment. If the connection fails, it shows a server-error toast and closes the
 * host activity 500 ms later. The download is given a listener from
 * fragment.getM2StreamingDownloadListener, which wraps publishParsedOpfData. That function parses
 * image paths out of dir and publishes them to the view model. The probe connection is
 * disconnected after either branch.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.R
import io.drasavia.epub.download.ApiUtil
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadEpubData(
    verifiedM2EpubUrlForOnetime: String,
    fragment: MagazinePagingViewerMainFragment,
    epubUrl: String,
    model: ContentViewerViewModel,
    dir: File
) {
    (URL(verifiedM2EpubUrlForOnetime).openConnection() as HttpURLConnection)
        .let { conn ->
            runCatching {
                // Any exception from connect() or from reading the length lands in the Result
                // instead of leaving the coroutine.
                conn.connect()
                conn.contentLength
            }.run {
                if (exceptionOrNull() != null) {
                    try {
                        val message = getToStringFromRes(R.string.epub_error_server)
                        this@loadEpubData.showToast(message)
                        delayed(500) {
                            finishHostActivity(fragment)
                        }
                    } catch (inner: Exception) {
                        inner.printStackTrace()
                    }
                } else {
                    // This is reached only after a successful probe, so this returns the content
                    // length, which is then discarded.
                    getOrThrow()
                    run {
                        try {
                            // The `!!` throws if the view model's content has not loaded yet, and
                            // the catch below turns that into an unknown-error toast.
                            fragment.downloadApi = ApiUtil.epubDownload(
                                fragment.requireContext(),
                                verifiedM2EpubUrlForOnetime,
                                epubUrl,
                                100,
                                true,
                                fragment.getM2StreamingDownloadListener { publishParsedOpfData(fragment, dir) },
                                model.content.value?.data!!
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            val message = getToStringFromRes(R.string.epub_error_unknown)
                            this@loadEpubData.showToast(message)
                        }
                    }
                }
            }
            conn.disconnect()
        }
}

/**
 * The chapter's image URL and XML URL may be null here; if parsedOpfData itself is null, nothing
 * is assigned.
 */
private fun publishParsedOpfData(
    fragment: MagazinePagingViewerMainFragment,
    dir: File
) {
    fragment.mComicViewerViewModel.parsedOpfData?.value =
        fragment.epubParser.m2ReadArrayImagePath(
            dir.absolutePath,
            fragment.mComicViewerViewModel.content.value?.data?.chapter?.epub?.mangaImageUrl,
            fragment.mComicViewerViewModel.content.value?.data?.chapter?.epub?.xmlUrl
        )
}

/**
 * When the fragment is detached, activity is null and nothing is finished.
 */
internal fun finishHostActivity(fragment: MagazinePagingViewerMainFragment) {
    fragment.activity?.finish()
}
