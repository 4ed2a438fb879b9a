/*
 * Wraps a back-click callback as a function object that runs it.
 */
package io.drasavia.ui.common.compose

private class CommonTopBarBackAction(
    private val onClickBack: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onClickBack()
    }
}
