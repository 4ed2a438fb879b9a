/*
 * Saves reading progress for the pager's current page to the local MagazineReadData table. For
 * pages in the middle of the content, it also stores a continue scheme in preferences. Nothing
 * runs while viewPager is null.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.core.DrasaviaApplication
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.ContentPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.database.entity.MagazineReadData

internal class ReadingProgressSaveTask(private val fragment: MdPagingViewerMainFragment) {
    suspend operator fun invoke() {
        fragment.viewPager?.run {
            val currentItem = this.currentItem
            // A page counts as finished once the current item reaches the last page index. With
            // contentLastPageNo 20, item 19 and above are finished, and item 18 is not.
            val finished = (fragment.contentLastPageNo - 1) <= currentItem
            // The continue scheme is saved only after the first page and before the end, for
            // example items 1 through 18 of 20.
            if (currentItem > 0 && !finished) {
                ContentPreference.continueScheme = (
                    ContentPreference.createContinueScheme(
                        fragment.contentType,
                        fragment.contentId,
                        fragment.chapterId
                    )
                )
            }

            DrasaviaApplication.appDataBase.magazineReadData().insertOrUpdate(
                MagazineReadData(
                    userId = UserPreference.getUserId(),
                    contentType = fragment.contentType,
                    contentId = fragment.contentId,
                    language = AppPreference.languageCode,
                    chapterId = fragment.chapterId,
                    page = currentItem,
                    readComplete = finished
                )
            )
        }
    }
}
