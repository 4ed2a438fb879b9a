/*
 * A no-argument function object; invoking it has no effect and returns Unit.
 */
package io.drasavia.ui.screens.preview

object ComicPreviewTopBarBack : Function0<Unit> {
    override fun invoke() {
    }
}
