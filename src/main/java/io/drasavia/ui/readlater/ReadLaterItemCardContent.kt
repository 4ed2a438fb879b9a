/*
 * Lays out one read-later card body as a row, with a fixed-size thumbnail on the left and a text
 * column filling the rest. The thumbnail loads item.thumbnailUrl through Coil and carries a badge
 * overlay for original items. The text column groups the event name, title and author at the top
 * and keeps the remaining time at its bottom.
 */
package io.drasavia.ui.readlater

import io.drasavia.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.drasavia.ui.compose.TextViewStartWithIcon
import io.drasavia.ui.compose.theme.DrasaviaTheme

/** [ReadLaterItemCard] 의 [Card] 본문. */
internal class ReadLaterItemCardContent(private val item: ReadLaterItem) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A fixed 80 x 114 dp box keeps every card's thumbnail area the same size, whatever
            // the image.
            Box(
                modifier = Modifier
                    .width(80.dp)
                    .height(114.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Crop scaling fills the whole box and trims the edges when the image's aspect
                // ratio differs. The placeholder drawable shows until loading finishes, and the
                // title doubles as the accessibility label.
                AsyncImage(
                    model = item.thumbnailUrl,
                    contentDescription = item.title,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = painterResource(id = R.drawable.ic_grey_thumb_nail),
                    contentScale = ContentScale.Crop,
                )

                // Declared after the image inside the Box, so the badge is drawn on top of the
                // thumbnail at its top-start corner.
                if (item.original) {
                    // Color.Unspecified keeps the drawable's own colors instead of tinting it with
                    // the current content color.
                    Icon(
                        painter = painterResource(id = R.drawable.label_original),
                        contentDescription = "Original",
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .size(24.dp),
                        tint = androidx.compose.ui.graphics.Color.Unspecified,
                    )
                }
            }

            Spacer(modifier = Modifier.width(16.dp))

            // With exactly two children, SpaceBetween pins the text group to the top and the
            // remaining time to the bottom, and the 3 dp vertical padding insets both ends.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = 3.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // spacedBy adds 4 dp only between lines that are actually emitted, so skipping the
                // event name also drops its gap.
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // An empty event name emits nothing, which makes the title the first line.
                    if (item.eventName.isNotEmpty()) {
                        Text(
                            text = item.eventName,
                            color = colorResource(id = R.color.colorMain1),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = DrasaviaTheme.typography.bodySmall,
                        )
                    }

                    // Title is limited to two lines. Arguments are positional, so their order must
                    // match TextViewStartWithIcon's parameters.
                    TextViewStartWithIcon(
                        item.title,
                        DrasaviaTheme.typography.titleMedium,
                        2,
                        2.dp.value,
                        item.statusResId,
                    )

                    // The author, like the event name, is cut to one line ending in an ellipsis.
                    Text(
                        text = item.author,
                        color = colorResource(id = R.color.colorGrey04),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = DrasaviaTheme.typography.bodySmall,
                    )
                }

                // No maxLines is set here, so a long remaining-time string wraps instead of being
                // cut.
                Text(
                    text = item.remainingTime,
                    color = colorResource(id = R.color.colorGrey04),
                    style = DrasaviaTheme.typography.bodySmall,
                )
            }
        }
    }
}
