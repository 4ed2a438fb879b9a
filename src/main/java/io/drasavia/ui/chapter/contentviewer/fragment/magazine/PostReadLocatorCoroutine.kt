/*
 * Sends the current page as a read locator for non-trial chapters, with the response's errors
 * ignored. Any exception is printed and swallowed, including a null viewPager hitting the `!!`.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.network.Api
import io.drasavia.network.sendIgnoreErrorMessage

internal suspend fun MagazinePagingViewerMainFragment.postReadLocator() {
    try {
        val startIndex = viewPager?.currentItem!!
        val pageIndex = epubDatas.countRealPage
        val isPortrait = epubDatas.isPortrait

        var tempIndex = mCurrentPage

        // Landscape page indexes are converted to portrait indexes before reporting
        if (!epubDatas.isPortrait) {
            // For example, in landscape mode mCurrentPage is mapped through getLsIndexToPtIndex
            // before it is reported.
            tempIndex =
                epubDatas.getLsIndexToPtIndex(tempIndex)
        }
        if (!isTrial) {
            // The page index is sent in both numeric slots, while the string slots are empty and
            // the integer slot is 0.
            Api.service.postReadChapterLocator(
                contentType,
                contentId,
                chapterId,
                "",
                "",
                "",
                "",
                0,
                tempIndex.toDouble(),
                tempIndex.toDouble()
            )
                .sendIgnoreErrorMessage()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
