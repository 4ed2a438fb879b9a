/*
 * Renders a preview of the next sub-chapter in Compose: a header row with a cropped thumbnail and
 * the chapter name, above a rounded card that stacks an optional dimmed background image under a
 * progress bar and a line giving the time since the last read. The sub-chapter feeds the header
 * and the chapter supplies the background image. The MutableState content item supplies progress
 * and last-read time through its activity. Because invoke reads contentItem.value during
 * composition, giving that state a new value recomposes the card.
 */
package io.drasavia.ui.screens.popup.preview

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import io.drasavia.R
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.SubChapterItem
import io.drasavia.utils.getMD5CacheKey
import app.theme.DrasaviaDimens as DensityTextStyle

/**
 * Body of PreviewCard (the card for the next chapter): a header row with its thumbnail and name,
 * then a panel showing the reader's progress and time since last read. It is shown by calling the
 * instance like a composable.
 */
class PreviewCardBody(
    private val nextChapter: SubChapterItem,
    private val chapterItem: ChapterItem,
    private val contentItem: MutableState<ContentItem>
) {
    /**
     * Must run inside a composition, since it reads LocalContext and LocalDensity from the
     * caller's composition.
     */
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Box(
                    modifier = Modifier.width(90.dp).height(70.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The thumbnail loads asynchronously and is cropped to fill the fixed 90 by 70
                    // dp box, so the header height does not depend on the image's aspect ratio.
                    Image(
                        painter = rememberAsyncImagePainter(nextChapter.thumbnail.url),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }

                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // With softWrap false the name does not wrap at the width limit, and text that
                    // overflows ends in an ellipsis.
                    Text(
                        text = nextChapter.name,
                        modifier = Modifier
                            .padding(0.dp),

                        color = colorResource(id = R.color.popup_main),
                        style = DensityTextStyle.Companion.fromDensity(LocalDensity.current).titleStyle,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2,
                        lineHeight = 20.sp,
                    )
                }
            }

            val cardShape = RoundedCornerShape(8.dp)
            // The card takes all the space left below the header, and its children are stacked, so
            // their order decides what draws on top.
            Card(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp),
                shape = cardShape
            ) {
                // Dimmed background taken from the chapter's third image
                val bgImg = chapterItem.images?.getOrNull(2)
                if (bgImg != null) {
                    // Memory caching is off while disk and network caching stay on. The disk key
                    // is getMD5CacheKey of the URL, so the same URL maps to the same disk entry.
                    val imageRequest = ImageRequest.Builder(LocalContext.current)
                        .data(bgImg.imgUrl)
                        .memoryCachePolicy(CachePolicy.DISABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .diskCacheKey(bgImg.imgUrl.getMD5CacheKey())
                        .networkCachePolicy(CachePolicy.ENABLED)
                        .build()

                    AsyncImage(
                        model = imageRequest,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    // Drawn after the image, this 40% black layer darkens it under the bar and
                    // text that follow. It is added only when a background image exists.
                    Box(modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)))
                }

                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // If the locator, its locations or its progression is null, the bar uses 0.5.
                    val progress = contentItem.value.activity.lastReadChapterLocator?.locations?.progression?.toFloat() ?: 0.5F
                    val modifier = Modifier
                        .fillMaxWidth()
                        .height(14.dp)
                        .padding(horizontal = 40.dp)
                    // Keyed on progress, so a new draw object is built only when the progress
                    // value changes, not on every recomposition.
                    val onDraw = remember(progress) {
                        ProgressCanvasDraw(progress)
                    }
                    Canvas(modifier, onDraw)
                    Spacer(modifier = Modifier.height(10.dp))
                    // The elapsed-time line appears only when lastReadAt is set; otherwise the
                    // card holds just the progress bar.
                    contentItem.value.activity.lastReadAt?.time?.let { time ->
                        val diff = System.currentTimeMillis() - time
                        // Days, hours and minutes are each floored from the same Long difference,
                        // so they are totals, not remainders of one another.
                        val diffDays = diff / (1000 * 60 * 60 * 24) // 1일을 기준으로 일 수를 계산
                        val diffHours = diff / (1000 * 60 * 60)
                        val diffMinutes = diff / (1000 * 60)
                        val message = StringBuilder("I read it ").run {
                            when {
                                diffDays > 0 -> append("${diffDays}day ago")
                                diffHours > 0 -> append("${diffHours}hour ago")
                                else -> append("${diffMinutes}min ago")
                            }
                        }
                        // message is the StringBuilder that append returns through when and run,
                        // so toString yields the whole sentence.
                        Text(
                            text = message.toString(),
                            modifier = Modifier
                                .fillMaxWidth(),
                            color = colorResource(id = R.color.marks),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
