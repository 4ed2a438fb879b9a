package io.drasavia.utils.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.drasavia.R

/**
 * OK/cancel form of [AlertNoticeDialog] with the body text as [content]: OK runs onConfirm, cancel
 * runs onClose and hides the dialog.
 */
@Composable
fun AlertNoticeDialog(
    title: String,
    content: String,
    onConfirm: () -> Unit,
    onClose: () -> Unit,
) {
    AlertNoticeDialog(
        title = title,
        message = content,
        confirmText = stringResource(id = R.string.commonOK),
        cancelText = stringResource(id = R.string.commonCancel),
        onClickConfirm = onConfirm,
        onDismissRequest = onClose,
    )
}
