/*
 * Renders a home-screen genre section: an optional title header, then a horizontal row of circular
 * icon tiles, one per element of the SectionItem. HomeGenreCard passes each element to
 * HomeGenreItem and wires the tile's click to the element's own onClick with the current Android
 * context. HomeGenreItem only draws the tile and reports the tap.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.rememberAsyncImagePainter
import io.drasavia.R
import io.drasavia.model.item.ElementItem
import io.drasavia.model.item.SectionItem
import kotlinx.collections.immutable.toPersistentList

@Composable
fun HomeGenreCard(section: SectionItem, modifier: Modifier = Modifier) {
    // Read once here so every tile's click handler hands the same composition context to
    // element.onClick.
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.Start
    ) {
        // An empty title skips the header entirely, so the row starts at the card's top with no
        // space reserved for it.
        if (section.title.isNotEmpty()) {
            cardTitleText(
                title = section.title,
                urlScheme = section.urlScheme,
                titleIcon = section.titleIcon,
                nclickKeyword = section.nclickKeyword,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 10.dp)
            )
        }
        // elements is nullable, and the safe call passes null straight to cardLazyRow rather than
        // an empty list.
        cardLazyRow(
            items = section.elements?.toPersistentList()
        ) { _, element ->
            HomeGenreItem(
                element = element,
                onClick = { scheme ->
                    element.onClick(context)
                }
            )
        }
    }
}

@Composable
fun HomeGenreItem(
    element: ElementItem,
    onClick: (scheme: String) -> Unit
) {
    // The fixed 92dp width gives every tile the same slot whatever its title length. A tap reports
    // the element's nclickKeyword as the scheme argument.
    Column(
        modifier = Modifier
            .width(92.dp)
            .wrapContentHeight()
            .clickable { onClick.invoke(element.nclickKeyword) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The circle background is 72dp and the centered 40dp icon leaves a 16dp ring on each side
        // ((72 - 40) / 2).
        Box(
            modifier = Modifier
                .size(72.dp)
                .background(colorResource(R.color.menu_background), CircleShape)
                .clip(CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // Coil loads imageUrl asynchronously, and the tint recolors every visible pixel to
            // txtbasic, so icons show as one-color glyphs whatever their source colors.
            Image(
                painter = rememberAsyncImagePainter(element.imageUrl),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                colorFilter = ColorFilter.tint(colorResource(R.color.txtbasic))
            )
        }

        // A null title becomes an empty string. Longer titles are cut to one line with an ellipsis
        // so all tiles keep equal height.
        Text(
            text = element.title ?: "",
            modifier = Modifier.padding(top = 8.dp),
            color = colorResource(R.color.txtbasic),
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
