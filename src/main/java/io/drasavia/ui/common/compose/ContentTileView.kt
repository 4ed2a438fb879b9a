/*
 * Composable tile that shows an ElementItem's thumbnail at the given size, inside a column that
 * runs onClick when tapped. Below the thumbnail it can add a title row and always adds one bottom
 * line, chosen from the badge, ranking text or view count.
 */
package io.drasavia.ui.common.compose

import android.util.Size
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.compose.IconWithSingleTextView
import io.drasavia.ui.compose.spacer
import io.drasavia.ui.compose.TextFieldView as textFieldView
import jp.drasavia.R

@Composable
fun ContentTileView(
    modifier: Modifier = Modifier,
    item: ElementItem,
    size: Size,
    title: String?,
    badgeLabel: String?,
    onClick: () -> Unit
) {
    // A null title or badge becomes an empty string, so both branches below only need to test
    // isNotEmpty.
    val titleValue: String = title ?: ""
    val badgeValue = badgeLabel ?: ""
    Column(
        modifier = modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top
    ) {
        ComposeThumbnailView(item, size)
        // The spacer and the title row are both skipped when there is no title, so no gap is left
        // under the thumbnail.
        if (titleValue.isNotEmpty()) {
            spacer(4)()
            IconWithSingleTextView(
                text = titleValue,
                icon = item.statusEnum?.drawableId,
                fontSize = 12
            )
        }
        // Only one bottom line is shown: a non-empty badge wins (bold, event colour), then
        // additionalText for ranking items (empty if null), otherwise the view count with the view
        // icon.
        if (badgeValue.isNotEmpty()) {
            textFieldView(
                text = badgeValue,
                fontSize = 11,
                color = colorResource(R.color.event),
                bold = true
            )
        } else if (item.isRanking) {
            textFieldView(
                text = item.additionalText ?: "",
                fontSize = 11,
                color = colorResource(R.color.gray030)
            )
        } else {
            IconWithSingleTextView(
                text = item.getViewCount,
                icon = R.drawable.ico_view,
                fontSize = 11,
                textColor = R.color.gray030
            )
        }
    }
}
