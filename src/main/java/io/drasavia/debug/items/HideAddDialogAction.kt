/*
 * Click handler that only passes the held showAddDialog state and false to setAddDialogShown.
 */
package io.drasavia.debug.items

import androidx.compose.runtime.MutableState

private class HideAddDialogAction(
    private val showAddDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setAddDialogShown(showAddDialog, false)
    }
}
