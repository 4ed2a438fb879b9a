/*
 * Shows one of two centered text blocks for a daily bonus activity in a lazy list item, picked by
 * section: 0 shows the caption and any other value shows the description. Each text is colored
 * through highlightColorSubstring with its own emphasis field and 0. It is laid out in the passed
 * ColumnScope so it can center horizontally.
 */
package io.drasavia.ui.screens.popup.mission

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.drasavia.model.DailyBonusActivity
import io.drasavia.ui.compose.highlightColorSubstring
import io.drasavia.utils.compose.dp

@Composable
fun LazyItemScope.invoke(activity: DailyBonusActivity, columnScope: ColumnScope, section: Int) {
    // Entering the column scope makes Modifier.align(Alignment.Horizontal) available, which
    // LazyItemScope alone does not provide.
    with(columnScope) {
        // Only 0 selects the caption, so every other number, including a negative one, shows the
        // description.
        when (section) {
            0 -> {
                // The caption is the larger bold heading, size 20 with line height 24, with a
                // bottom padding of 4 above the description.
                Text(
                    text = activity.caption.highlightColorSubstring(
                        activity.captionEmphasis, 0
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 12.dp, end = 12.dp, bottom = 4.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 20.dp(),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.dp()
                    )
                )
            }

            else -> {
                // The description is normal weight, size 12 with line height 21, with horizontal
                // padding only.
                Text(
                    text = activity.description.highlightColorSubstring(
                        activity.descriptionEmphasis, 0
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 12.dp)
                        .align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        fontSize = 12.dp(), fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center,
                        lineHeight = 21.dp()
                    )
                )
            }
        }
    }
}
