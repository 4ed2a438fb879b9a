/*
 * Wraps the fragment's changePage as a function object and forwards each String and ChangePageData
 * pair unchanged.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.ui.chapter.contentviewer.controller.ChangePageData

internal class ChangePageReference(private val fragment: MdPagingViewerMainFragment): ((Pair<String, ChangePageData>) -> Unit) {
    override fun invoke(pair: Pair<String, ChangePageData>) {
        fragment.changePage(pair)
    }
}
