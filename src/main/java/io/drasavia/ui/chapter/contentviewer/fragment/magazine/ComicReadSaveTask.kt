/*
 * Writes a ComicReadData row for the fragment's content and chapter under the current user id and
 * language code, with scrollPosition set to 0. It reads the fragment's ids when invoked and writes
 * through the DAO's insertOrUpdate, so it must be called from a coroutine.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.core.DrasaviaApplication
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.database.entity.ComicReadData

internal class ComicReadSaveTask(private val fragment: MdPagingViewerMainFragment) {
    suspend operator fun invoke() {
        DrasaviaApplication.appDataBase.comicReadDataDao().insertOrUpdate(
            ComicReadData(
                userId = UserPreference.getUserId(),
                comicId = fragment.contentId,
                language = AppPreference.languageCode,
                chapterId = fragment.chapterId,
                scrollPosition = 0f
            )
        )
    }
}
