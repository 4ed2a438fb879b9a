/*
 * Wraps onClickTab and a fixed tab index as a no-argument click callback.
 */
package io.drasavia.ui.screens.inbox

internal class InboxTabClick(
    private val onClickTab: (Int) -> Unit,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        onClickTab(index)
    }
}
