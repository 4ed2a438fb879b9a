/*
 * A one-argument function object that discards its Boolean argument and does nothing.
 */
package io.drasavia.ui.screens.preview

object ShownTitleBottomBarToggle : Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
    }
}
