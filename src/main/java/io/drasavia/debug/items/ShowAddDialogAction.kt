/*
 * Sets showAddDialogState to show the add-user dialog only when the current key passes isValidKey.
 * Otherwise it shows msg as a short toast and leaves the dialog state unchanged.
 */
package io.drasavia.debug.items

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

private class ShowAddDialogAction(
    private val context: Context,
    private val msg: String,
    private val keyState: MutableState<String>,
    private val showAddDialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (isValidKey(keyValue(keyState))) {
            setShowAddDialog(showAddDialogState, true)
        } else {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
