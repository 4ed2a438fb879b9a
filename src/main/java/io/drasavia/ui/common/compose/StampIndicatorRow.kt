/*
 * Builds the indicator row for a stamp pager as a callable object. invoke emits one icon and then
 * one image per label, and each is tied to a page through pagerState. Page numbers are offset by
 * one: the icon is page 0, and label index i is page i + 1. Clicks launch scrolls in scope.
 * Highlighting reads pagerState.currentPage, so the row recomposes when the page changes.
 */
package io.drasavia.ui.common.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.size.Precision
import io.drasavia.R
import io.drasavia.ui.community.comicListDetail.component.sectionPaddingHorizontal
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.screens.home.compose.clickableModifier
import kotlinx.coroutines.CoroutineScope

/**
 * Tab row of the stamp pager: a history icon for page 0, then one image per entry of [stampLabels].
 * Tapping an entry scrolls the pager to its page; the current page gets a highlighted background.
 */
class StampIndicatorRow(
    val pagerState: PagerState,
    val scope: CoroutineScope,
    val stampLabels: ArrayList<String>,
    val context: Context
) {

    /**
     * Emits its children directly with no layout of its own, so the caller's parent decides how
     * they are arranged.
     */
    @Composable
    operator fun invoke() {
        val pageBackground = if (pagerState.currentPage == 0)
            DrasaviaTheme.colors.selectedBackground
        else
            Color.Transparent
        val historyIcon = painterResource(id = R.drawable.r_ic_history)
        val historyTint = DrasaviaTheme.colors.iconTint
        val horizontalPadding = sectionPaddingHorizontal()

        // Modifier order matters here. The outer padding is spacing outside the click area, the
        // 32.dp size includes the highlighted background, and the inner 4.dp padding insets the
        // icon within that background.
        Icon(
            painter = historyIcon,
            contentDescription = null,
            tint = historyTint,
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .size(32.dp)
                .clickableModifier(remember(scope, pagerState) { ScrollOrAuthorClick(0, scope, pagerState) })
                .background(pageBackground, RoundedCornerShape(4.dp))
                .padding(4.dp)
        )

        // With three labels, for example, the images map to pages 1, 2 and 3. The remember keys
        // include targetPage, so each image keeps its own handler across recompositions.
        stampLabels.forEachIndexed { index, stampLabel ->
            val targetPage = index + 1
            val background = if (pagerState.currentPage == targetPage)
                DrasaviaTheme.colors.selectedBackground
            else
                Color.Transparent
            // Each label string is used as the image data. The image is decoded at exactly 96 by
            // 96 pixels and cropped to fill the 32.dp box.
            val stampRequest = ImageRequest.Builder(context)
                .data(stampLabel)
                .size(96, 96)
                .precision(Precision.EXACT)
                .build()
            val placeholderPainter = painterResource(id = R.drawable.r_default_stamp)
            AsyncImage(
                model = stampRequest,
                contentDescription = null,
                placeholder = placeholderPainter,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .padding(end = sectionPaddingHorizontal())
                    .size(32.dp)
                    .clickableModifier(remember(scope, pagerState, targetPage) { PageScrollClick(scope, pagerState, targetPage) })
                    .background(background, RoundedCornerShape(4.dp))
                    .padding(4.dp)
            )
        }
    }

}
