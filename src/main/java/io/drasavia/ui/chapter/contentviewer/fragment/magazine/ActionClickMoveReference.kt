/*
 * Wraps the fragment's actionClickMove as an (Int?) -> Unit function, forwarding the target
 * unchanged, including null.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

internal class ActionClickMoveReference(private val fragment: MdPagingViewerMainFragment): ((Int?) -> Unit) {
    override fun invoke(target: Int?) {
        fragment.actionClickMove(target)
    }
}
