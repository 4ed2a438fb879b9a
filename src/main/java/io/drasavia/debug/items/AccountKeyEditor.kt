/*
 * Renders the account key as plain text or as an editable single-line field, depending on
 * isEditingState. Tapping the text runs StartEditingAction. The editing branch requests focus when
 * it appears, and KeyFocusHandler then empties keyState, so the field opens blank. The
 * MutableState objects are shared with the handler classes, so their writes drive the
 * recomposition here.
 */
package io.drasavia.debug.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction

private class AccountKeyEditor(
    private val focusRequester: FocusRequester,
    private val keyState: MutableState<String>,
    private val isEditingState: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each branch leaves composition when the flag changes, so the focus effect below runs
        // again every time editing restarts.
        if (isEditingState.value) {
            val keyValue = keyValue(keyState)
            val keyModifier = Modifier
                .focusRequester(focusRequester)
                .onFocusChanged(remember(keyState) { KeyFocusHandler(keyState) })
            val tf = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            )
            val onValueChange = remember(keyState) { KeyChangeHandler(keyState) }
            OutlinedTextField(
                value = keyValue,
                onValueChange = onValueChange,
                modifier = keyModifier,
                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                singleLine = true,
                colors = tf,
            )
            // Keyed on Unit, this launches once each time the editing branch enters composition,
            // not on every recomposition.
            LaunchedEffect(Unit, remember(focusRequester) { RequestFocusAction(focusRequester) })
        } else {
            val keyValue = keyValue(keyState)
            val keyModifier = Modifier.clickable(onClick = remember(isEditingState) {
                StartEditingAction(isEditingState)
            })
            Text(text = keyValue, modifier = keyModifier)
        }
    }
}
