/*
 * Draws a theme card as a full-size cropped image with a text column laid over its left side. The
 * item's isCustom flag picks the layout. Custom items show a full-width title followed by either
 * the setting's genre tags (main card) or a one-line description. Other items use a fixed-width
 * column with a two-line title, then either the description or the item's own genre tags.
 */
package io.drasavia.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

import io.drasavia.R
import io.drasavia.model.ThemeItem
import io.drasavia.model.ThemeSetting

import kotlinx.collections.immutable.toPersistentList

import io.drasavia.ui.screens.home.theme.MultiLineTags

/**
 * The ColumnScope receiver means this can only be called inside a Column.
 */
@Composable
fun ColumnScope.themeCardContent(
    item: ThemeItem,
    setting: ThemeSetting,
    isMain: Boolean,
) {
    // Box stacks its children in order, so the image is drawn first and the text column is painted
    // on top of it.
    Box(modifier = Modifier.fillMaxSize()) {
        // With Crop the image scales to cover the whole box and the overflow is cut off. The
        // drawable placeholder shows until loading finishes.
        AsyncImage(
            model = item.imageUrl,
            contentDescription = item.description,
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.CenterEnd),
            placeholder = painterResource(id = R.drawable.img_tempthumb),
            contentScale = ContentScale.Crop,
        )
        if (item.isCustom) {
            // The column has no width limit, only 12dp padding on each side. If setting.genres is
            // null, an empty tag list is still passed to MultiLineTags. Genres named Drama and
            // Action become "#Drama" and "#Action".
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start,
            ) {
                // The title has no line limit, so a long title wraps freely.
                Text(
                    text = item.title,
                    style = AppTheme.typography.large16Bold,
                    color = AppTheme.colors.title,
                )
                // The main card shows the setting's genres as tags, otherwise the item's description
                if (isMain) MultiLineTags((setting.genres?.map { "#${it.name}" }
                    ?: emptyList()).toPersistentList())
                else Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A null description becomes "", which renders as an empty line. Otherwise the
                    // text is cut to one line with an ellipsis.
                    Text(
                        text = item.description ?: "",
                        modifier = Modifier
                            .padding(end = 8.dp),
                        color = AppTheme.colors.textBody,
                        style = AppTheme.typography.small12,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        } else {
            // The text is confined to a 126dp strip after 12dp start padding, which leaves the
            // rest of the image uncovered.
            Column(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .width(126.dp)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = item.title,
                    color = AppTheme.colors.title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.large16Bold,
                )
                // Both null and "" fall through to tags here, unlike the custom branch, which
                // renders an empty text.
                if (item.description.isNullOrEmpty()) {
                    // Tags come from the item's genres, not the setting's, each with a "#" prefix.
                    MultiLineTags(item.genres.map { "#${it.name}" }.toPersistentList())
                } else {
                    // The null check above smart-casts description to a non-null String.
                    Text(
                        text = item.description,
                        color = AppTheme.colors.textBody,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTheme.typography.small12,
                    )
                }
            }
        }
    }
}
