/*
 * Renders an account key either as plain text or, once tapped, as a single-line borderless text
 * field that writes every keystroke straight into the shared value state. The editing flag is the
 * switch: tapping the text sets it, and nothing here sets it back, so the caller owns leaving edit
 * mode.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction

@Composable
fun AccountFieldContent(
    debugUserCodeFocusRequester: FocusRequester,
    editing: MutableState<Boolean>,
    value: MutableState<String>,
) {
    if (editing.value) {
        OutlinedTextField(
            value = value.value,
            onValueChange = { value.value = it },
            modifier = Modifier
                .focusRequester(debugUserCodeFocusRequester)
                .onFocusChanged { focusState ->
                    if (!focusState.isFocused) {
                        // Trims surrounding whitespace only when focus is lost, so " jp1 " becomes
                        // "jp1", while spaces typed mid-edit are left alone until then.
                        value.value = value.value.trim()
                    }
                },
            keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )
        // 表示後に一度だけフォーカスを要求する
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once each time the field enters composition, placing the
            // cursor in the new field without a second tap.
            debugUserCodeFocusRequester.requestFocus()
        }
    } else {
        Text(
            text = value.value,
            modifier = Modifier.clickable {
                editing.value = true
            },
        )
    }
}
