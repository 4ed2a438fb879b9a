/*
 * Saves reading progress for the magazine viewer. Comic magazines go through the suspending
 * saveMagazineReadData, and other types get a zero-percent ComicReadData row for the current user
 * and language.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.core.DrasaviaApplication
import io.drasavia.model.ContentType
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.database.entity.ComicReadData
import kotlinx.coroutines.runBlocking

internal fun MagazineViewerMainFragment.saveReadData() {
    try {
        when (contentType) {
            ContentType.magazine_comic.code -> {
                // runBlocking holds the calling thread until the save completes.
                runBlocking {
                    saveMagazineReadData()
                }
            }
            else -> {
                // For other types, only the chapter is recorded, as episodeNo, with readPercent 0.
                DrasaviaApplication.appDataBase.comicReadDataDao().insertOrUpdate(
                    ComicReadData(
                        userId = UserPreference.userId,
                        contentId = contentId,
                        languageCode = AppPreference.languageCode,
                        episodeNo = chapterId,
                        readPercent = 0f
                    )
                )
            }
        }
    } catch (e: Exception) {
        // Exceptions are only printed, so a failed save never reaches the caller.
        e.printStackTrace()
    }
}
