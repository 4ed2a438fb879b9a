/*
 * Composable function object whose content is the debug account list for the given activity.
 */
package io.drasavia.debug.items

import androidx.compose.runtime.Composable
import io.drasavia.debug.DebugActivity

private class DebugAccountListDialogContent(
    private val activity: DebugActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DebugAccountListView(activity)
    }
}
