/*
 * Builds a modal error dialog whose body shows an optional bold title, the message, an optional
 * note and a row of two text buttons. ErrorDialog opens a Dialog that ignores back presses and
 * outside taps and has an empty dismiss request, so it closes only when the caller stops emitting
 * it, typically from the onDismiss or onConfirm callbacks. ComposableContent lays out the body,
 * and ClickableText renders each button as a bold string resource in the theme's clickable colour.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import io.drasavia.R

import io.drasavia.ui.compose.theme.DrasaviaTheme

@Composable
fun ClickableText(id: Int, modifier: Modifier, onClick: () -> Unit) {

    // displayed text
    val text = stringResource(id)
    val fontSize = 16.sp

    // A remembered interaction source with a null indication means a tap shows no ripple or
    // pressed feedback.
    Text(
        text = text, modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) {
            onClick()
        }, style =
        TextStyle(
            color = DrasaviaTheme.colors.clickableText,
            fontSize = fontSize,
            fontWeight = FontWeight.Bold
        )
    )
}

/**
 * onConfirm defaults to a no-op, so without it the confirm text does nothing and the dialog stays
 * shown; onDismiss has no default and must be supplied.
 */
@Composable
fun ErrorDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String,
    note: String? = null,
    confirmTextId: Int = R.string.drasaviaDialogGiftCheck,
    dismissTextId: Int = R.string.dialogGiftClose,
    onConfirm: (() -> Unit) = {},
    onDismiss: (() -> Unit),
    onAction: (() -> Unit)? = null
) {
    // The empty onDismissRequest together with both dismiss flags set to false means the system
    // never closes the dialog; the callbacks must change the caller's state to remove it.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false, dismissOnClickOutside = false
        )
    ) {
        // Arguments are positional and follow ComposableContent's parameter order, where onAction
        // comes before onDismiss; reordering either list would silently swap callbacks of the same
        // type.
        ComposableContent(
            modifier,
            title,
            message,
            note,
            onConfirm,
            onAction,
            onDismiss,
            dismissTextId,
            confirmTextId
        )
    }

}

/**
 * Body of ErrorDialog: optional title, the message and an optional note (tappable when onAction
 * is set), then the dismiss and confirm texts aligned to the end.
 */
@Composable
private fun ComposableContent(
    modifier: Modifier,
    title: String?,
    message: String,
    note: String?,
    onConfirm: () -> Unit,
    onAction: (() -> Unit)?,
    onDismiss: () -> Unit,
    dismissTextId: Int,
    confirmTextId: Int
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(DrasaviaTheme.colors.backgroundPrimary)
            .padding(horizontal = 26.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        title?.let {
            Text(
                text = it,
                style = TextStyle(
                    color = DrasaviaTheme.colors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
        Text(
            text = message,
            style = TextStyle(color = DrasaviaTheme.colors.textPrimary, fontSize = 14.sp)
        )
        note?.let {
            // When onAction is null the note is plain link-coloured text with no click handling.
            Text(
                text = it,
                modifier = onAction?.let { action -> Modifier.clickable { action() } } ?: Modifier,
                style = TextStyle(color = DrasaviaTheme.colors.textLink, fontSize = 14.sp)
            )
        }
        // Aligned to the end of the column, with dismiss placed before confirm and 18 dp between
        // them.
        Row(
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            ClickableText(dismissTextId, Modifier, onDismiss)
            ClickableText(confirmTextId, Modifier, onConfirm)
        }
    }
}
