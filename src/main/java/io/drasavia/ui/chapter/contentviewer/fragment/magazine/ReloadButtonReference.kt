/*
 * Wraps the fragment's reloadButton as an (Int) -> Unit function, forwarding the type.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

internal class ReloadButtonReference(private val fragment: MdPagingViewerMainFragment): ((Int) -> Unit) {
    override fun invoke(type: Int) {
        fragment.reloadButton(type)
    }
}
