/*
 * Draws one row of a preview popup's lazy list for a single content item, with an image on the
 * left and the name, author and primary genre stacked on the right. The class is a composable
 * function object, so a list passes it as an item block and Compose calls invoke with the item
 * scope. Every value is read from contentItem.value during composition, so replacing the state's
 * value recomposes the row with the new item.
 */
package io.drasavia.ui.screens.popup.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import io.drasavia.R
import io.drasavia.model.item.ContentItem
import app.theme.DrasaviaDimens as DensityTextStyle

/**
 * popupWidth fixes the row's width so the card matches the popup it sits in.
 */
class PreviewItemCard(
    private val popupWidth: Dp,
    private val contentItem: MutableState<ContentItem>
) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The 20 dp side padding sits inside popupWidth, so in a 300 dp popup the image and text
        // share 260 dp.
        Row(
            modifier = Modifier
                .width(popupWidth)
                .wrapContentHeight()
                .padding(horizontal = 20.dp, vertical = 8.dp)
                .clickable { },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The box holds the image at 110 by 80 dp whatever the size of the source picture.
            Box(
                modifier = Modifier
                    .width(110.dp)
                    .height(80.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Falls back to the thumbnail cover when there is no key visual
                val keyVisual = contentItem.value.keyVisual?.url
                    ?: contentItem.value.getThumbnailCover()
                // Crop scales the picture to cover the whole 110 by 80 box, keeping its aspect
                // ratio, and trims whatever spills over.
                Image(
                    painter = rememberAsyncImagePainter(keyVisual),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
            }

            Column(
                Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The title may wrap to two lines, and anything longer is cut with an ellipsis.
                // The padding is zero on all sides and adds no space.
                Text(
                    text = contentItem.value.name,
                    modifier = Modifier
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                    color = colorResource(R.color.colorWhite87Opa),
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = DensityTextStyle.forDensity(LocalDensity.current).titleStyle
                )

                Spacer(modifier = Modifier.height(6.dp))

                // The author stays on one line with an ellipsis, so long names do not push the
                // genre down.
                Text(
                    text = contentItem.value.getAuthor(),
                    color = colorResource(R.color.colorWhite87Opa),
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When there is no primary genre, orEmpty shows an empty string rather than
                    // the text null.
                    Text(
                        text = contentItem.value.getGenrePrimary()?.name.orEmpty(),
                        color = colorResource(R.color.colorWhite87Opa),
                        fontSize = 11.sp
                    )
                }

            }

        }
    }
}
