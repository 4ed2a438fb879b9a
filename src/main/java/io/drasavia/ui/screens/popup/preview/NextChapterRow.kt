/*
 * Composes a tappable row for the next chapter, with a cropped thumbnail on the left and the
 * chapter name beside it. A tap anywhere in the row runs NextChapterOpener with the same context,
 * content id and chapter, so the picture and the opened chapter stay the same item.
 * NextChapterCard wraps this row in a card.
 */
package io.drasavia.ui.screens.popup.preview

import android.content.Context
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import io.drasavia.R
import io.drasavia.model.item.SubChapterItem
import app.theme.DrasaviaDimens as DensityTextStyle

internal class NextChapterRow(
    private val context: Context,
    private val contentId: Int,
    private val nextChapter: SubChapterItem,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // A new NextChapterOpener is built on each composition; it keeps only the values passed
        // in, so only those ids decide where the tap leads.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = 8.dp, bottom = 8.dp, start = 8.dp, end = 8.dp)
                .clickable(onClick = NextChapterOpener(context, contentId, nextChapter)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The box is fixed at 90 by 70 dp; Crop scales the thumbnail to fill it and trims the
            // overflow, so any source ratio yields the same thumbnail size.
            Box(modifier = Modifier.width(90.dp).height(70.dp), contentAlignment = Alignment.TopStart) {
                Image(
                    painter = rememberAsyncImagePainter(model = nextChapter.thumbnail.url),
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )
            }
            // The 16dp horizontal padding separates the title from the thumbnail.
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Long names stop at two lines with an ellipsis; the explicit 20sp line height
                // wins over any line height in the density-based title style.
                Text(
                    modifier = Modifier.padding(0.dp),
                    text = nextChapter.name,
                    color = colorResource(id = R.color.dp_bk_002),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 20.sp,
                    style = DensityTextStyle.from(LocalDensity.current).titleStyle
                )
            }
        }
    }
}
