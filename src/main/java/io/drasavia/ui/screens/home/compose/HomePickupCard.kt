/*
 * Shows a home "pickup" card in a light theme and supplies the pieces it needs. HomePickupCard
 * sets up a card width, a lazy list state and a derived flag that is true when the list is
 * scrolled to its end. It passes these, together with the section and context, to
 * HomePickupCardContent. Because the list state is created here and read by the flag, the flag
 * follows whatever list the content attaches that state to. PickUpInfo draws one pickup tile: a
 * background picture, a thumbnail and a button below it that share the same click handler.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme as BaseTheme
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme
import io.drasavia.R
import io.drasavia.core.OptimizeSizes
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.common.compose.ThumbnailTextComposable
import io.drasavia.utils.compose.spaceConfig

@Composable
internal fun HomePickupCard(section: SectionItem) {
    val context = LocalContext.current
    // spaceConfig picks between the two widths, and the result is handed to the content for sizing
    // each card.
    val cardWidth = spaceConfig(170.dp, 230.dp)

    val listState = rememberLazyListState()
    // Derived from the list's scroll state only
    val isLastItem = remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            // For example, with 8 items and index 7 visible, 7 == 8 - 1 gives true. For an empty
            // list, null is compared with -1, which gives false.
            layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount - 1
        }
    }

    // darkTheme = false forces the light palette for the card. PickUpInfo still calls
    // isSystemInDarkTheme, so its background image and text color follow the device setting rather
    // than this override.
    BaseTheme(darkTheme = false) {
        HomePickupCardContent(section, context, listState, cardWidth, isLastItem).invoke()
    }
}

@Composable
fun PickUpInfo(title: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Dark system mode uses the purple background, and any other mode uses the grey one.
    val boxImageResource = if (isSystemInDarkTheme()) R.drawable.bg_compose_pick_up_purple else R.drawable.bg_compose_pick_up_grayton
    Box(
        modifier = Modifier
            .width(spaceConfig(120.dp, 158.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The image is drawn first, so the Column below is layered on top of it inside the Box.
        Image(painter = painterResource(id = boxImageResource), contentDescription = null, contentScale = ContentScale.Crop)

        Column(
            modifier = Modifier.padding(start = spaceConfig(20.dp, 24.dp), top = 38.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ThumbnailTextComposable(
                url = title, size = OptimizeSizes.CONTENT_THUMBNAIL,
                imageWidth = spaceConfig(80.dp, 116.dp),
                imageHeight = spaceConfig(113.dp, 164.dp),
                onClick = onClick,
            )

            // The button width matches the thumbnail width (80 or 116 dp). Clipping before
            // clickable and background keeps both the ripple and the fill inside the rounded
            // shape.
            Column(
                modifier = Modifier
                    .width(spaceConfig(80.dp, 116.dp))
                    .padding(top = 12.dp)
                    .clip(RoundedCornerShape(AppTheme.shapes.buttonRadius))
                    .clickable { onClick() }
                    .defaultMinSize(
                        minHeight = spaceConfig(24.dp, 32.dp)
                    )
                    .background(AppTheme.colors.buttonBackground),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The label is black when the system is in dark mode and white otherwise.
                Text(
                    text = "作品ホームへ",
                    modifier = Modifier.padding(
                        vertical = spaceConfig(6.dp, 10.dp)
                    ),
                    color = if (isSystemInDarkTheme()) Color.Black else Color.White,
                    fontWeight = FontWeight.Medium,
                    style = AppTheme.typography.buttonText,
                )
            }
        }
    }
}
