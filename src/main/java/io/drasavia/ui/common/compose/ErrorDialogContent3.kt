/*
 * Lays out an error dialog body as an optional title, message and underlined clickable notice
 * stacked 8dp apart, then a right-aligned row of up to two text buttons. Each text part appears
 * only when its string is non-null, and each button only when its handler is non-null, so a null
 * removes that element rather than leaving a blank. Button labels come from string resource ids,
 * while the other texts are plain strings.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.ktor.util.pipeline.CurrentTheme

/**
 * The two label resource ids are read only when the matching handler is non-null, and
 * onClickNotice is required even when notice is null and nothing calls it.
 */
class ErrorDialogContent3(
    private val modifier: Modifier,
    private val title: String?,
    private val message: String?,
    private val notice: String?,
    private val onClickNotice: () -> Unit,
    private val onClickNegative: (() -> Unit)?,
    private val onClickPositive: (() -> Unit)?,
    private val negativeButtonTextRes: Int,
    private val positiveButtonTextRes: Int,
) {
    @Composable
    operator fun invoke() {
        // The caller's modifier comes first in the chain, so anything it sets sits outside the
        // full width, background and 26dp by 24dp padding.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(CurrentTheme.q(currentComposer).surface)
                .padding(horizontal = 26.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Spacing applies only between the parts actually drawn; with all three texts null
            // this column is empty.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The title is cut to two lines with an ellipsis, while message and notice wrap
                // with no line limit.
                title?.let {
                    Text(
                        text = it,
                        style = TextStyle(
                            color = CurrentTheme.q(currentComposer).primaryText,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
                message?.let {
                    Text(
                        text = it,
                        style = TextStyle(
                            color = CurrentTheme.q(currentComposer).primaryText,
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                        ),
                    )
                }
                notice?.let {
                    Text(
                        text = it,
                        style = TextStyle(
                            color = CurrentTheme.q(currentComposer).linkText,
                            fontSize = 14.sp,
                            textDecoration = TextDecoration.Underline,
                            lineHeight = 20.sp,
                        ),
                        modifier = Modifier.clickable(
                            onClick = onClickNotice,
                        ),
                    )
                }
            }
            // The 24dp top padding keeps the buttons apart from the text even when the text column
            // is empty.
            Row(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(18.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The negative button is placed first, so with both present the positive one sits
                // rightmost; alignByBaseline keeps their labels level.
                onClickNegative?.let {
                    ClickableText(
                        negativeButtonTextRes,
                        it,
                        Modifier.alignByBaseline()
                    )
                }
                onClickPositive?.let {
                    ClickableText(
                        positiveButtonTextRes,
                        it,
                        Modifier.alignByBaseline()
                    )
                }
            }
        }
    }
}
