/*
 * Forwards each emitted flag to the menu bar along with the viewer ViewModel and the trial state.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.model.DetailModel
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar
import kotlinx.coroutines.flow.FlowCollector

internal class MagazineRtlCollector(
    private val bar: MagazineViewMenuBar,
    private val fragment: MagazinePagingViewerMainFragment,
    private val model: DetailModel,
    private val isRtl: Boolean,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        bar.setData(
            fragment.mComicViewerViewModel,
            model.isTrial,
            value && isRtl,
        )
    }
}
