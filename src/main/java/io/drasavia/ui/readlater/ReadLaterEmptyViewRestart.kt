package io.drasavia.ui.readlater

import androidx.compose.runtime.Composable

/** [ReadLaterEmptyView] 를 자기 자신으로 재기동하는 람다. */
internal class ReadLaterEmptyViewRestart : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Takes no arguments, so restarting just redraws the empty view.
        ReadLaterEmptyView()
    }
}
