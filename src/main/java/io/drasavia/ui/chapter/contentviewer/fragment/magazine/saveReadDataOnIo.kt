/*
 * Runs saveReadDataAction on the IO dispatcher, which keeps its database read and write off the
 * caller's thread.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MagazineViewerMainFragment.saveReadDataOnIo(){
    //現在位置が読み終わった箇所より大きい場合
    //すでにクリア済みの場合
    withContext(Dispatchers.IO) {
        saveReadDataAction()
    }
}
