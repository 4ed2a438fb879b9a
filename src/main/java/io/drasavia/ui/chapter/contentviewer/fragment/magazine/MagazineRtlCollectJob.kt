/*
 * Keeps a magazine menu bar in step with the viewer's isSelectedAuto flow, reading the content's
 * right-to-left orientation once and passing it, with every emitted value, to a
 * MagazineRtlCollector.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.model.DetailModel
import io.drasavia.model.item.ContentOrientation
import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar

internal class MagazineRtlCollectJob(
    private val model: DetailModel,
    private val fragment: MagazinePagingViewerMainFragment,
    private val bar: MagazineViewMenuBar,
) {
    suspend fun run() {
        val isRtlContent = ContentOrientation.isRtlContent(model.data.content.orientation)
        // Suspends for as long as the flow keeps emitting, or until the calling coroutine is
        // cancelled.
        fragment.viewModel.isSelectedAuto
            .collect(
                MagazineRtlCollector(
                    bar = bar,
                    fragment = fragment,
                    model = model,
                    isRtl = isRtlContent,
                ),
            )
    }
}
