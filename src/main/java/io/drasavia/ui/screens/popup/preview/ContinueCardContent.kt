/*
 * Draws the inner row of the start-from-the-beginning card: a 90 by 70 dp cropped chapter
 * thumbnail on the left and a title of up to two lines on the right. The thumbnail URL comes from
 * chapterItem, while the title comes from contentItemDelegate. That state's value is read during
 * composition, so a change to it redraws the title. A tap anywhere inside the row's padding runs
 * OpenSchemeLambda, which opens chapter 1 of contentId.
 */
package io.drasavia.ui.screens.popup.preview

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import io.drasavia.R
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import app.theme.DrasaviaDimens as DensityTypography

@Composable
fun ContinueCardContent(
    context: Context,
    contentId: Int,
    chapterItem: ChapterItem,
    contentItemDelegate: MutableState<ContentItem>
) {
    // padding comes before clickable, so the 8 dp margin around the row is not part of the tap
    // target; only the area inside it responds.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(8.dp)
            .clickable(
                onClick = OpenSchemeLambda(context, contentId)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 90 by 70 dp box keeps every row the same size whether or not the thumbnail has
        // loaded.
        Box(
            modifier = Modifier
                .width(90.dp)
                .height(70.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Coil loads the image asynchronously, so the row is drawn before the thumbnail
            // arrives and the image appears once loading finishes.
            val painter = rememberAsyncImagePainter(chapterItem.thumbnail?.url)
            // A null contentDescription marks the thumbnail as decorative for accessibility. Crop
            // keeps the aspect ratio, fills the whole box and cuts off whatever overflows it.
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // The two positional arguments are verticalArrangement and horizontalAlignment. The 16 dp
        // horizontal padding also spaces the text away from the thumbnail.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            Arrangement.Top, Alignment.Start
        ) {
            // The title is taken from the first chapter, which matches OpenSchemeLambda always
            // opening chapter 1. When chapters is null or empty, the literal "Chapter 1" is shown.
            val text = contentItemDelegate.value.chapters?.firstOrNull()?.name ?: "Chapter 1"
            // The text style is looked up from the current LocalDensity on each composition.
            val typographyStyle = DensityTypography.Companion.of(LocalDensity.current)
            // The positional arguments are text, modifier and color. The explicit 20 sp lineHeight
            // takes precedence over the style's own, so the title is at most two lines, about 40
            // sp high, and longer names end in an ellipsis.
            Text(
                text,
                androidx.compose.ui.Modifier.padding(0.dp),
                androidx.compose.ui.res.colorResource(R.color.color_222222),
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = typographyStyle.textStyle
            )
        }
    }
}
