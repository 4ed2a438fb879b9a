/*
 * Draws a bottom bar that shows the last read chapter's thumbnail and name beside a pill-shaped
 * action label, and calls onClick when any part of the bar is tapped. The thumbnail size is worked
 * out first: a width chosen by isCompleted, and a height that is either a default or derived from
 * ratio. The bar is a Surface with rounded top corners over the theme background, kept above the
 * navigation bar, and holds one Row of image, title and label.
 */
package io.drasavia.ui.comic.home.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage

import io.drasavia.R
import io.drasavia.model.item.ChapterItem
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.utils.compose.spaceConfig

import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

/**
 * isCompleted sets the thumbnail size, isLocked sets the label text, and a positive ratio
 * overrides the thumbnail height.
 */
@Composable
fun ReadOptionArea(
    isCompleted: Boolean,
    isLocked: Boolean,
    ratio: Float?,
    lastReadChapter: ChapterItem,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // When isCompleted is set, width and default height each come from a pair of sizes passed to
    // spaceConfig; otherwise they are fixed at 47 by 32 dp.
    val width = if (isCompleted) spaceConfig(38.dp, 47.dp) else 47.dp
    var height = if (isCompleted) spaceConfig(52.dp, 64.dp) else 32.dp

    // Ratio is taken as width over height: with width 47 dp and ratio 0.75, height becomes about
    // 62.7 dp. A null, zero or negative ratio keeps the default height and never divides by zero.
    ratio?.let {
        if (it > 0f) {
            height = width.div(it)
        }
    }

    val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

    // The background comes before navigationBarsPadding, so it also fills the inset area and shows
    // behind the rounded corners, while the surface and its click target sit above the navigation
    // bar.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .background(DrasaviaTheme.colors.background)
            .navigationBarsPadding(),
        shape = shape,
        color = DrasaviaTheme.colors.surface,
        shadowElevation = 8.dp,
        onClick = onClick
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = spaceConfig(16.dp, 24.dp),
                    vertical = spaceConfig(10.dp, 12.dp)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Crop fills the computed box whatever the image's own proportions, with the
            // placeholder and error drawables covering loading and failure.
            AsyncImage(
                model = lastReadChapter.thumbnail?.url,
                contentDescription = null,
                modifier = Modifier
                    .width(width)
                    .height(height)
                    .border(BorderStroke(1.dp, colorResource(id = R.color.stroke_04))),
                placeholder = painterResource(id = R.drawable.loading_image),
                error = painterResource(id = R.drawable.error_logo_img),
                contentScale = ContentScale.Crop
            )

            // Weight gives the title all the width left after the image and label, and one
            // ellipsized line stops long names from pushing the label off the row.
            Text(
                text = lastReadChapter.name,
                modifier = Modifier
                    .padding(
                        start = 8.dp, end = spaceConfig(12.dp, 24.dp)
                    )
                    .weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body
            )

            Column(
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(20.dp))
                    .background(AppTheme.colors.surfaceVariant)
                    .padding(
                        horizontal = spaceConfig(20.dp, 30.dp),
                        vertical = 10.dp
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A locked chapter shows the rent label instead of the continue label.
                Text(
                    text = stringResource(id = if (isLocked) R.string.cap_button_rent else R.string.continue_read),
                    color = Color.White,
                    style = AppTheme.typography.body
                )
            }
        }
    }
}

/**
 * Uses default flags and no ratio, so the thumbnail renders at 47 by 32 dp.
 */
@Preview
@Composable
internal fun ReadOptionAreaPreview() {
    DrasaviaTheme(false) {
        ReadOptionArea(
            isCompleted = false,
            isLocked = false,
            ratio = null,
            lastReadChapter = ChapterItem.mock(),
            onClick = {}
        )
    }
}
