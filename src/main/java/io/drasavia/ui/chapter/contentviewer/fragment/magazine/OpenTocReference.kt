/*
 * Wraps the fragment's openTocScreen as a () -> Unit function object.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

internal class OpenTocReference(private val fragment: MdPagingViewerMainFragment): (() -> Unit) {
    override fun invoke() {
        fragment.openTocScreen()
    }
}
