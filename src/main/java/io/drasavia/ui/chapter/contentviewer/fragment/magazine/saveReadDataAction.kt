package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.core.DrasaviaApplication
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.database.entity.MagazineReadData

internal suspend fun MagazineViewerMainFragment.saveReadDataAction(){
    // Reaching the last real page (index countRealPage - 1; for an image chapter, whose EPUB data
    // is never loaded, the adapter's last item) marks the chapter complete, and an earlier
    // completion stays set.
    val readComplete =
        viewPager!!.currentItem >= (if (isEpubContent) epubDatas.countRealPage else viewPager!!.adapter?.itemCount ?: 0) - 1 ||
                DrasaviaApplication.appDataBase.magazineReadData().selectReadComplete(
                    UserPreference.userId,
                    contentType,
                    contentId,
                    chapterId,
                    AppPreference.languageCode
                )
    // Stores the current page along with the completion flag.
    DrasaviaApplication.appDataBase.magazineReadData().insertOrUpdate(
        MagazineReadData(
            UserPreference.userId,
            contentType,
            contentId,
            AppPreference.languageCode,
            chapterId,
            viewPager!!.currentItem,
            readComplete
        )
    )
}
