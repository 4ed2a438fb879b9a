/*
 * Wraps the fragment's viewerClick as a function that forwards any Pair unchanged.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

internal class ViewerClickReference(private val fragment: MdPagingViewerMainFragment): ((Pair<*, *>) -> Unit) {
    override fun invoke(p1: Pair<*, *>) {
        fragment.viewerClick(p1)
    }
}
