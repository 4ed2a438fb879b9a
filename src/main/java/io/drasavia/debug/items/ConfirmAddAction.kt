/*
 * Click handler that adds an account built from the key state to the activity's accountRepository,
 * then passes showAddDialog and false to setAddDialogShown.
 */
package io.drasavia.debug.items

import androidx.compose.runtime.MutableState
import io.drasavia.debug.DebugActivity

private class ConfirmAddAction(
    private val activity: DebugActivity,
    private val key: MutableState<String>,
    private val showAddDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        activity.accountRepository.addAccount(key.keyText())
        setAddDialogShown(showAddDialog, false)
    }
}
