/*
 * Draws a fixed-size, rounded thumbnail card for an element. ComposeThumbnailView turns an
 * ElementItem into plain arguments for ComposeThumbnailImage. ComposeThumbnailImage loads the
 * image URL with Coil's AsyncImage over a gray background, which clears once loading succeeds. It
 * then layers an optional logo and a border on top, and adds ranking text below whenever a ranking
 * is given.
 */
package io.drasavia.ui.common.compose

import android.util.Size
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.drasavia.model.item.ElementItem
import io.drasavia.ui.compose.outlineTextView
import jp.drasavia.R

/**
 * A null imageUrl becomes an empty string and a null original becomes false before delegating; the
 * default Size(80, 114) is later read as dp, not pixels.
 */
@Composable
fun ComposeThumbnailView(element: ElementItem, size: android.util.Size = Size(80, 114)) {
    ComposeThumbnailImage(
        imgUrl = element.imageUrl ?: "",
        size = size,
        description = "",
        gaugeUsable = element.gaugeUsable,
        isOriginal = element.original ?: false,
        rankingNo = element.ranking
    )
}

@Composable
fun ComposeThumbnailImage(
    imgUrl: String,
    size: android.util.Size = Size(80, 114),
    description: String? = "",
    gaugeUsable: Boolean? = false,
    isOriginal: Boolean? = false,
    rankingNo: String? = null
) {
    // Remembered across recompositions; only onSuccess sets it to false, so the gray background
    // stays if the image never loads.
    var showShimmer: Boolean by remember { mutableStateOf(true) }
    val bgColor = if (showShimmer) {
        colorResource(id = R.color.gray060)
    } else {
        colorResource(id = R.color.transparent)
    }

    val isOriginalFixed = isOriginal ?: false
    // A non-empty ranking adds 6 to the outer height for the text row, e.g. the default 114
    // becomes 120dp while the image area stays 114dp.
    val height = if (rankingNo.isNullOrEmpty()) {
        size.height
    } else {
        size.height + 6
    }

    Box(
        modifier = Modifier
            .width(size.width.dp)
            .height(height.dp)
    ) {
        // Clipping here gives the image and logo the same 4dp rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(size.height.dp)
                .clip(RoundedCornerShape(4.dp))
        ) {
            AsyncImage(
                model = imgUrl,
                contentDescription = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(size.height.dp)
                    .background(bgColor),
                onSuccess = {
                    showShimmer = false
                },
                contentScale = ContentScale.Crop
            )

            // Box children default to top-start alignment, so the logo sits in the top-left corner
            // at its own size.
            if (isOriginalFixed) {
                Image(
                    painter = painterResource(R.drawable.original_logo),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize(),
                    contentScale = ContentScale.Crop
                )
            }

            // Declared last so the border is drawn above the image and logo.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(4.dp))
                    .border(BorderStroke(2.dp, colorResource(id = R.color.black_a5)))
            )
        }

        // Bottom-start of the outer box puts the text in the extra strip, overlapping the image's
        // lower edge.
        rankingNo?.let {
            outlineTextView(
                it, 48,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 2.dp)
            )
        }
    }
}
