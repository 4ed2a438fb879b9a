/*
 * Updates the menu bar for each emitted Boolean. Right-to-left mode is passed only when both the
 * emitted value and isRtl are true.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar
import kotlinx.coroutines.flow.FlowCollector

class LoadEpubRtlCollector(
    val bar: MagazineViewMenuBar,
    val fragment: MagazinePagingViewerMainFragment,
    val isRtl: Boolean,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        bar.setData(fragment.mComicViewerViewModel, fragment.isTrial, value && isRtl)
    }
}
