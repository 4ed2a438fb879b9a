/*
 * Wraps showing the given menu bar, called with true, as a no-argument callback for whoever
 * invokes it.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import io.drasavia.ui.chapter.contentviewer.item.magazine.MagazineViewMenuBar

internal class MagazineShowMenuBarAction(
    private val bar: MagazineViewMenuBar
) : () -> Unit {
    override fun invoke() {
        bar.show(true)
    }

}
