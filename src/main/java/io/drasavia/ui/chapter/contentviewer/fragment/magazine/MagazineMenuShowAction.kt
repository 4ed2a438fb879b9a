/*
 * Wraps the menu bar's show(true) call as a no-argument function for callers that expect () ->
 * Unit.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar

internal class MagazineMenuShowAction(private val mMenuView: MagazineViewMenuBar): (() -> Unit) {
    override fun invoke() {
        mMenuView.show(true)
    }
}
