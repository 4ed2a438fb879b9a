/*
 * Draws one preview row for a lazy list: a thumbnail on the left and, beside it, a column with
 * optional tag chips, a bold text block and a small link row. The value passed as title goes to
 * the thumbnail loader as its URL, while text fills the text block. Only the link row reacts to
 * taps. It forwards comicId, linkUrl, context and onClick unchanged to ComicPreviewClickAction,
 * and the item keeps no state of its own.
 */
package io.drasavia.ui.screens.preview

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.core.OptimizeSizes
import io.drasavia.ui.common.compose.composeThumbnailView
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * Declared on LazyItemScope, so it can only be called inside an item block of a lazy list, as
 * PreviewLazyColumnContent does.
 */
@Composable
fun LazyItemScope.ComicPreviewItem(
    title: String,
    showFirstHint: Boolean,
    showSecondHint: Boolean,
    text: String,
    comicId: Int,
    linkUrl: String,
    context: Context,
    onClick: Function0<Unit>
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        composeThumbnailView(
            url = title,
            sizeType = OptimizeSizes.CONTENT_THUMBNAIL,
            width = 107.dp,
            height = 153.dp
        )
        // weight(1f) gives this column the width left after the 40 dp of horizontal padding, the
        // 107 dp thumbnail and the 16 dp gap; on a 360 dp wide row that is 197 dp.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Skipped when both flags are false, so its 4 dp bottom padding leaves no empty gap
            // above the text.
            if (showFirstHint || showSecondHint) {
                Row(
                    modifier = Modifier.padding(bottom = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // With both flags true, the second flag's tag sits to the left of the first
                    // flag's.
                    if (showSecondHint) {
                        comicTag(stringResource(id = R.string.preview_hint_exclusive))
                    }
                    if (showFirstHint) {
                        comicTag(stringResource(id = R.string.label_app_only))
                    }
                }
            }
            // Text longer than three lines is cut with an ellipsis.
            Text(
                text = text,
                modifier = Modifier.padding(bottom = 16.dp),
                color = colorResource(id = R.color.color222222),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = DrasaviaTheme.typography.jpT20Bold
            )
            // Only this row has the clickable modifier, so taps on the thumbnail or the text do
            // nothing.
            Row(
                modifier = Modifier.clickable {
                    ComicPreviewClickAction(
                        comicId = comicId,
                        linkUrl = linkUrl,
                        context = context,
                        onClick = onClick
                    )
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unlike the tag labels, this label is a literal and does not come from a string
                // resource.
                Text(
                    text = "作品ホーム",
                    color = colorResource(id = R.color.color555555),
                    style = DrasaviaTheme.typography.jpT12Regular
                )
                // The arrow is decorative: contentDescription is null, so accessibility services
                // skip it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right_new),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(id = R.color.color555555)
                )
            }
        }
    }
}
