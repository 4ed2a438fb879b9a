/*
 * A one-argument function object that ignores its Boolean and does nothing.
 */
package io.drasavia.ui.screens.preview

object ComicPreviewTitleToggle : Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
    }
}
