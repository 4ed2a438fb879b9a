/*
 * Click handler that passes the opposite of the captured isSelected to onSelected.
 */
package io.drasavia.ui.screens.home.theme

internal class CustomGenreItemToggle(
    private val onSelected: (Boolean) -> Unit,
    private val isSelected: Boolean
) : () -> Unit {
    override fun invoke() {
        onSelected(isSelected.not())
    }
}
