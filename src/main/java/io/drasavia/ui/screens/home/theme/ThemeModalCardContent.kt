/*
 * Draws a theme card with a cropped image filling the box and text laid over it in one of two
 * layouts. Custom themes get a full-height title column. Its second row depends on isSelected: the
 * setting's genres as hashtags when selected, otherwise a one-line description. Other themes get a
 * 126dp-wide column with a title of up to two lines, then either the description or the theme's
 * own genres as hashtags.
 */
package io.drasavia.ui.screens.home.theme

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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.moloco.sdk.internal.publisher.t

import io.drasavia.R
import io.drasavia.model.ThemeItem
import io.drasavia.model.ThemeSetting
import io.ktor.util.pipeline.CurrentTheme

import stable.toStableList

internal class ThemeModalCardContent(private val theme: ThemeItem, private val isSelected: Boolean, private val setting: ThemeSetting) {
    @Composable
    internal fun invoke(scope: ColumnScope) {
        // The image is the first child, so the text column added after it is drawn on top of it.
        Box (
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The image fills and crops to the whole card, and the placeholder argument shows
            // while the URL loads.
            AsyncImage(
                model = theme.imageUrl,
                contentDescription = theme.description,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.CenterEnd),
                    placeholder = t.g(R.drawable.image_placeholder),
                    contentScale = ContentScale.Crop
            )
            // isSelected and setting are read only in this custom branch.
            if (theme.isCustom) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(horizontal = 12.dp, vertical = 0.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
                        horizontalAlignment = Alignment.Start,
                ) {
                    // 上段: タイトル
                    Text(
                        text = theme.title,
                        style = CurrentTheme.s().titleStyle,
                        color = CurrentTheme.q().titleColor,
                    )

                    if (isSelected) {
                        // A null genres list becomes empty, so TagList receives no tags instead of
                        // failing.
                        val genres = setting.genres ?: emptyList()
                        // Each genre name gets a '#' prefix, so names Jazz and Pop become #Jazz
                        // and #Pop.
                        GiftSnackbarView.TagList(genres.map { "#${it.name}" }.toStableList())
                    } else {
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A null description renders as empty text, kept to one ellipsized
                            // line with 8dp end padding.
                            Text(
                                text = theme.description ?: "",
                                modifier = Modifier.padding(end = 8.dp),
                                color = CurrentTheme.q().descriptionColor,
                                style = CurrentTheme.s().descriptionStyle,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            } else {
                // The column is fixed at 126dp wide and inset 12dp from the start, so the image
                // stays visible beside it.
                Column(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .width(126.dp)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Unlike the custom title, this one is capped at two lines with an ellipsis.
                    Text(
                        text = theme.title,
                        style = CurrentTheme.s().titleStyle,
                        color = CurrentTheme.q().titleColor,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                    val description = theme.description
                    // Null and empty descriptions both fall back to tags built from the theme's
                    // own genres, not the setting's.
                    if (!description.isNullOrEmpty()) {
                        Text(
                            text = description,
                            style = CurrentTheme.s().descriptionStyle,
                            color = CurrentTheme.q().descriptionColor,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    } else {
                        GiftSnackbarView.TagList(theme.genres.map { "#${it.name}" }.toStableList())
                    }
                }
            }
        }
    }
}
