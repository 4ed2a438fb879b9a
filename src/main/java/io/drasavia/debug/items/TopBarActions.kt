/*
 * Top bar action row whose buttons depend on isEditing. While editing, it shows a check button
 * wired to EditDoneAction and a save button wired to SaveAction. Otherwise it shows a single add
 * button wired to ShowAddDialogAction. Each handler is built from the constructor's states, focus
 * manager, context and msg.
 */
package io.drasavia.debug.items

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

private class TopBarActions(
    val isEditing: MutableState<Boolean>,
    val focusManager: FocusManager,
    val key: MutableState<String>,
    val context: Context,
    val msg: String,
    val showAddDialog: MutableState<Boolean>
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Reading isEditing.value during composition makes this row recompose when the flag
        // changes, which swaps the button set.
        if (isEditing.value) {
            IconButton(onClick = EditDoneAction(focusManager, key, isEditing)) {
                checkIcon()
            }
            IconButton(onClick = SaveAction(context, msg, focusManager, key, isEditing)) {
                saveIcon()
            }
        } else {
            IconButton(onClick = ShowAddDialogAction(context, msg, key, showAddDialog)) {
                addIcon()
            }
        }
    }

}
