/*
 * Dispatches a three-argument untyped function by kind to several gift-related composables, using
 * count as a resource id or as a number depending on the branch. Kinds 2 and 3 cast the arguments
 * to a scope, the composer and the change flags and call the matching external content function.
 * Every other kind invokes the stored lambda with its first argument ignored: kind 0 draws an
 * untinted icon, kind 1 a message with a highlighted count, and the rest a stretched image.
 */
package app.ui.gift

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.main.inbox.giftHistoryItemContent
import io.drasavia.ui.screens.mylist.comment.myListCommentRowContent

class GiftContentLambda(
    val count: Int,
    val kind: Int
) : Function3<Any, Any, Any, Any> {
    private val content: @Composable (Any) -> Unit = { _ ->
        when (kind) {
            // Color.Unspecified leaves the drawable in its own colors instead of tinting it with
            // the content color.
            0 -> {
                Icon(
                    painter = painterResource(id = count),
                    modifier = Modifier.fillMaxSize(),
                    tint = Color.Unspecified,
                    contentDescription = null,
                )
            }
            1 -> {
                // The resource is formatted with a fixed number, then split on that number's
                // digits so the real count can be inserted between the halves in the highlight
                // color. For example, if the formatted text were "You have 9999999999 gifts", the
                // parts are "You have " and " gifts", and a count of 5 yields "You have " plus a
                // highlighted "5" plus " gifts".
                val fullMessage = stringResource(2131952137, 9999999999)
                val stringCount = 9999999999.toString()
                val parts = fullMessage.split(stringCount)
                // If the digits are absent, split returns the whole message as one part, so the
                // count ends up appended after it; any text after a second occurrence is dropped.
                val label = parts.getOrNull(0) ?: ""
                val messageAnnotatedString = buildAnnotatedString {
                    append(label)
                    withStyle(style = SpanStyle(color = DrasaviaTheme.colors.highlight)) {
                        append(count.toString())
                    }
                    append(parts.getOrNull(1) ?: "")
                }

                Text(
                    text = messageAnnotatedString,
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = DrasaviaTheme.colors.text,
                    style = DrasaviaTheme.typography.caption,
                )
            }
            else -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(end = 2.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // FillBounds stretches the drawable to the box regardless of aspect ratio, and
                    // the 2 dp end padding keeps it off the trailing edge.
                    Image(
                        painterResource(id = count),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                    )
                }
            }
        }
    }

    /**
     * If an argument has the wrong type for the chosen branch, the cast throws ClassCastException;
     * the result is whatever the delegate returns, or Unit for the lambda branch.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any = when (kind) {
        2 -> {
            giftHistoryItemContent(
                count,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int,
            )
        }
        3 -> {
            myListCommentRowContent(
                count,
                p1 as RowScope,
                p2 as Composer,
                p3 as Int,
            )
        }
        else -> {
            // Compiled, a composable lambda is a function of its argument, the composer and the change flags
            @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
            (content as (Any, Composer, Int) -> Unit).invoke(p1, p2 as Composer, p3 as Int)
        }
    }
}
