/*
 * Close callback usable wherever a () -> Unit is expected. Every type hides the preview by setting
 * the shared visibility flag to false.
 */
package io.drasavia.ui.screens.preview

import androidx.compose.runtime.MutableState
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick

class PreviewCloseAction(
    private val type: Int,
    private val visibleState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        when (type) {
            // Type 0 also logs the close click.
            0 -> {
                // The click is recorded before the flag changes.
                nclick(NClick.PREVIEW_CLOSE)
                visibleState.value = false
            }
            else -> visibleState.value = false
        }
    }
}
