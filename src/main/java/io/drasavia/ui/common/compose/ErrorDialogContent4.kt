/*
 * Adapts nullable inputs for ErrorDialog: a null message becomes an empty string and a null
 * positive or negative handler becomes a no-op lambda, so that button's click does nothing. Title
 * and notice pass through as they are.
 */
package io.drasavia.ui.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ErrorDialogContent4(
    private val modifier: Modifier,
    private val title: String?,
    private val message: String?,
    private val notice: String?,
    private val positiveButtonTextRes: Int,
    private val negativeButtonTextRes: Int,
    private val onClickNotice: () -> Unit,
    private val onClickPositive: (() -> Unit)?,
    private val onClickNegative: (() -> Unit)?,
) {
    @Composable
    operator fun invoke() {
        ErrorDialog(
            modifier,
            title,
            message.orEmpty(),
            notice,
            positiveButtonTextRes,
            negativeButtonTextRes,
            onClickPositive ?: {},
            onClickNegative ?: {},
            onClickNotice,
        )
    }
}
