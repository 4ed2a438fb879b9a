/*
 * Draws a home-screen banner card for the first element of a section. The card is a rounded,
 * theme-colored, clickable box. Its top band has a fixed height and layers an image at the bottom
 * end, a divider along the bottom, and a left column with an optional badge and a title. A
 * centered one-line footer text sits below the band. In inspection mode the image comes from
 * PreviewImage instead of being loaded by AsyncImage, and a tap anywhere on the card runs
 * ElementClickAction for that element.
 */
package io.drasavia.ui.screens.home.items

import io.drasavia.R
import android.graphics.Rect
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.comic.home.compose.ElementClickAction
import io.drasavia.ui.compose.TextFieldViewWithBox
import io.drasavia.ui.compose.preview.PreviewImage

@Composable
fun HomeBannerKeyvisual(section: SectionItem) {
    val context = LocalContext.current
    val isPreview = LocalInspectionMode.current
    // Only the first element is used. If elements is null or empty, the composable returns before
    // emitting anything, so the banner takes no space.
    val element = section.elements?.getOrNull(0) ?: return
    // getDimension returns pixels, so dividing by density converts the value back to dp. For
    // example, 48px at density 3.0 gives 16, which becomes 16.dp.
    val dimen = context.resources.getDimension(R.dimen.home_side_padding) / context.resources.displayMetrics.density
    val sidePadding = dimen.dp
    // This value serves as the corner radius and the text insets, and, truncated to Int, as the
    // horizontal values of the badge's second Rect.
    val padding = 16.dp
    val height = 126.dp
    // Modifier order matters here. Padding before clip keeps the side gap outside the rounded
    // shape, and clip before background and clickable keeps both the fill and the touch feedback
    // inside the rounded corners.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = sidePadding, end = sidePadding)
            .clip(RoundedCornerShape(padding))
            .background(Color(element.getThemeColorValue()))
            .clickable {
                // A new ElementClickAction is built on each tap and invoked at once with the
                // element and the current context.
                ElementClickAction(element, context, 1).invoke()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The band is fixed at 126.dp and stacks its children in declaration order, so the
            // divider draws over the image and the text column draws over both.
            Box(
                Modifier.height(height),
                contentAlignment = Alignment.TopStart
            ) {
                // fillMaxHeight with FillHeight scaling gives the image the band's height minus
                // its 10.dp top padding. Its width then follows the image's aspect ratio, and it
                // is anchored to the bottom-right corner.
                val imageModifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight()
                    .padding(start = 0.dp, top = 10.dp, end = 8.dp, bottom = 0.dp)
                    .align(Alignment.BottomEnd)
                if (isPreview) PreviewImage(
                    element.imageUrl,
                    modifier = imageModifier
                )
                else AsyncImage(
                    model = element.imageUrl,
                    contentDescription = null,
                    modifier = imageModifier,
                    contentScale = ContentScale.FillHeight,
                )
                // Aligned to the bottom edge, this full-width line separates the band from the
                // footer text below it.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomEnd),
                    thickness = 1.dp,
                    startIndent = 0.dp,
                    color = colorResource(R.color.transparentWhite),
                )
                // The column is limited to 60% of the band's width and centered vertically,
                // leaving the right side mostly to the image. A wide image can still extend under
                // the text.
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxWidth(.6f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The badge is drawn only when both badge and its label are non-null.
                    element.badge?.label?.let { innerText ->
                        TextFieldViewWithBox(
                            innerText,
                            11,
                            Color.Black,
                            Color.White,
                            Rect(10, 3, 10, 3),
                            Rect(padding.value.toInt(), 6, padding.value.toInt(), 6),
                            10,
                            false,
                            true,
                            0,
                            null,
                        )
                    }
                    // A null title becomes an empty string, so the Text is still laid out. Long
                    // titles are cut to two lines with an ellipsis.
                    Text(
                        text = element.title ?: "",
                        modifier = Modifier.padding(
                            start = padding,
                            end = padding,
                            top = 2.dp,
                            bottom = 0.dp
                        ),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = 14.sp,
                            fontWeight = FontWeight(700),
                            lineHeight = 22.sp
                        )
                    )
                }
            }
            // In the outer Column the footer sits below the band. A null additionalText still
            // yields a row with 15.dp above and below it.
            Text(
                text = element.additionalText ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = padding,
                        vertical = 15.dp
                    ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
