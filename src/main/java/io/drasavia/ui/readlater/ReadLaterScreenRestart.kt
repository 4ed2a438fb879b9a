/*
 * Calls ReadLaterScreen with the captured view model and back callback, so the screen can be
 * redrawn from this object.
 */
package io.drasavia.ui.readlater

import androidx.compose.runtime.Composable

/** [ReadLaterScreen] 를 자기 자신으로 재기동하는 람다. */
internal class ReadLaterScreenRestart(
    private val viewModel: ReadLaterViewModel,
    private val onBackPressed: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ReadLaterScreen(viewModel, onBackPressed)
    }
}
