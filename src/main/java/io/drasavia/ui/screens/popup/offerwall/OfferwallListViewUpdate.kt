/*
 * Restart lambda that recomposes OfferwallListView and passes the saved changed flags, lowest bit
 * set, through updateChangedFlags.
 */
package io.drasavia.ui.screens.popup.offerwall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt

internal class OfferwallListViewUpdate(private val changed: Int) : (Composer, Int) -> Unit {

    override fun invoke(p1: Composer, p2: Int) {
        OfferwallListView(p1, RecomposeScopeImplKt.updateChangedFlags(changed or 0x00000001))
    }
}
