/*
 * A no-argument function object whose invoke does nothing and returns Unit.
 */
package io.drasavia.ui.screens.preview

object ComicPreviewImageListBack : Function0<Unit> {
    override fun invoke() {
    }
}
