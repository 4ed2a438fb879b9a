package io.drasavia.ui.common.compose

import androidx.compose.foundation.clickable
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
import app.ui.gift.ComposableContent

@Composable
fun ClickableText(id: Int, modifier: Modifier, onClick: () -> Unit) {

    // displayed text
    val text = stringResource(id)
    val fontSize = 16.sp

    // Text colour and weight come from the theme; only the string resource and the click handler
    // vary per call.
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
    // Back press and outside taps are disabled and the dismiss request is ignored, so the dialog
    // closes only when a button callback removes it from composition.
    Dialog(
        onDismissRequest = { },
        properties = DialogProperties(
            dismissOnBackPress = false, dismissOnClickOutside = false
        )
    ) {
        // Argument order differs from this function's parameters: onAction comes before onDismiss,
        // and dismissTextId before confirmTextId.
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
