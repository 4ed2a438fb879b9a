/*
 * A one-argument function object whose invoke ignores its Boolean and returns Unit.
 */
package io.drasavia.ui.screens.preview

object HiddenTitleBottomBarToggle : Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
    }
}
