/*
 * Draws the body of an error dialog as a full-width column on the primary background. It has two
 * parts: a text group (title, message and a tappable underlined `txId` line), then an end-aligned
 * row holding up to two `DialogButton`s. Each piece is emitted only when its argument is non-null,
 * so a null argument leaves no gap for that piece. The tap on the `txId` line goes to `onclick`,
 * and the two action lambdas are handed to the buttons as they are.
 */
package app.ui.gift

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasavia.ui.common.compose.DialogButton
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

/**
 * Body of the error dialog: optional title, message and clickable underlined text,
 * followed by the optional action buttons aligned to the end.
 */
@Composable
fun ErrorDialogContent(
    modifier: Modifier,
    title: String?,
    message: String?,
    txId: String?,
    onclick: () -> Unit,
    positionAction: (() -> Unit)?,
    nagativeAction: (() -> Unit)?,
) {
    // The outer column aligns children to Start, which the button row below overrides for itself
    // with `align(Alignment.End)`.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.backgroundPrimary)
            .padding(horizontal = 26.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 8dp spacing applies only between items actually emitted, so a null title adds no
        // space above the message.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            title?.let {
                // The title is cut to two lines with an ellipsis, while the message has no line
                // limit.
                Text(
                    text = it,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(
                        color = AppTheme.colors.textPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            message?.let {
                Text(
                    it,
                    style = TextStyle(
                        color = AppTheme.colors.textPrimary,
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                )
            }
            // `onclick` can only fire from this text, so when `txId` is null the callback is never
            // reachable.
            txId?.let { txIdText ->
                Text(
                    text = txIdText,
                    modifier = Modifier.clickable { onclick() },
                    style = TextStyle(
                        color = AppTheme.colors.textLink,
                        fontSize = 14.sp,
                        textDecoration = TextDecoration.Underline,
                        lineHeight = 20.sp
                    )
                )
            }
        }
        // The row is always emitted with its 24dp top padding, even when both actions are null and
        // it holds no buttons.
        Row(
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The buttons are placed in this order, `positionAction` before `nagativeAction`, with
            // 18dp between them. `alignByBaseline` lines up their text baselines.
            positionAction?.let { DialogButton(Modifier.alignByBaseline(), it) }
            nagativeAction?.let { DialogButton(Modifier.alignByBaseline(), it) }
        }
    }
}
