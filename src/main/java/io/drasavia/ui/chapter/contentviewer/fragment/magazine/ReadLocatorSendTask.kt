/*
 * Reports the reader's current page to the server unless the fragment is in trial mode. In
 * landscape, the page index is first converted to its portrait index, and that value is sent as a
 * double in both of the last two arguments.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.library.extensions.trace
import io.drasavia.network.Api
import io.drasavia.network.sendIgnoreErrorMessage

internal class ReadLocatorSendTask(private val fragment: MdPagingViewerMainFragment) {
    suspend operator fun invoke() {
        // 최종 위치 API 보내기
        try {
            // If viewPager is null, this !! throws, the catch prints the exception, and nothing is
            // sent.
            val currentItem = fragment.viewPager?.currentItem!!
            val ptCount = fragment.epubDatas.countRealPage
            val isIgnorePadding = !fragment.epubDatas.isPortrait

            var readLocator = fragment.mCurrentPage
            if (!fragment.epubDatas.isPortrait) readLocator = fragment.epubDatas.getLsIndexToPtIndex(readLocator)
            trace("### getLsIndexToPtIndex: $readLocator")
            if (!fragment.isTrial) {
                sendIgnoreErrorMessage(
                    Api.service.postReadChapterLocator(
                        fragment.contentType,
                        fragment.contentId,
                        fragment.chapterId,
                        "",
                        "",
                        "",
                        "",
                        0,
                        readLocator.toDouble(),
                        readLocator.toDouble()
                    )
                )
            }
        } catch (e: Exception) {
            // Any failure, including one from building or sending the request, is printed here and
            // not passed to the caller.
            e.printStackTrace()
        }
    }
}
