/*
 * Renders a full-width themed Material 3 card around a GiftCard, with every input captured as
 * constructor properties. The instance is itself the composable: invoke hands the caller's
 * composer and change flags to the stored lambda. That lambda reads theme colors and dimensions
 * through currentComposer and maps the properties onto GiftCard parameters, reinterpreting two
 * Long properties as packed Color values.
 */
package app.ui.gift

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.callbacks.GiftCardClickAction
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

/**
 * Property values are fixed at construction, so different card content needs a new instance;
 * leading and trailing are stored as ComposableLambda and cast to plain composable functions when
 * handed to GiftCard.
 */
class GiftCardContent(
    val modifier: Modifier,
    val enabled: Boolean,
    val leading: ComposableLambda,
    val title: String,
    val trailing: ComposableLambda,
    val subtitle: String,
    val expireLabel: ExpireLabel,
    val tintColor: Long,
    val brush: Brush,
    val onAction: () -> Unit,
    val checked: Boolean,
    val count: Int,
    val timestamp: Long,
) : Function2<Composer, Int, Unit> {
    /**
     * The enabled flag both enables the card and sets GiftCard's selected state, while checked
     * only reaches buttonShowAnimation; when disabled, accent replaces the content color and
     * elevation drops from 4 dp to 0 dp.
     */
    private val content: @Composable () -> Unit = {
        Card(
            shape = RoundedCornerShape(AppTheme.dimens(currentComposer).cornerRadius),
            colors = CardColors(
                containerColor = AppTheme.colors(currentComposer).surface,
                contentColor = LocalContentColor.current,
                disabledContainerColor = AppTheme.colors(currentComposer).surface,
                disabledContentColor = AppTheme.colors(currentComposer).accent,
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp,
                disabledElevation = 0.dp
            ),
            border = BorderStroke(
                width = 1.dp,
                color = AppTheme.colors(currentComposer).border
            ),
            modifier = modifier.fillMaxWidth(),
            onClick = remember {
                // Built on first composition at this position and kept across recompositions; the
                // card click goes here, whereas onAction is wired only to GiftCard's button.
                GiftCardClickAction(23)
            },
            enabled = enabled,
            @Suppress("UNCHECKED_CAST")
            content = {
                GiftCard(
                    label = title,
                    text = subtitle,
                    selected = enabled,
                    item = expireLabel,
                    iconContent = leading as @Composable () -> Unit,
                    descriptionContent = trailing as @Composable () -> Unit,
                    buttonBorderColor = Color(tintColor.toULong()),
                    buttonBackground = brush,
                    buttonOnClick = onAction,
                    buttonShowAnimation = checked,
                    buttonTextRes = count,
                    buttonTextColor = Color(timestamp.toULong()),
                )
            },
        )
    }

    /**
     * Forwards the composer and flags untouched, so callers can use this object like any
     * composable lambda taking no arguments.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Compiled, a composable lambda is a function of the composer and the change flags
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (content as (Composer, Int) -> Unit).invoke(p1, p2)
    }
}
