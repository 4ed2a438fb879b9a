/*
 * Forwards each no-argument invoke to the stored delete callback.
 */
package io.drasavia.ui.screens.home.theme

internal class ThemeFilterModalViewDeleteHandler(private val onDelete: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        onDelete()
    }
}
