/*
 * Shows the first element of a home section as a full-width, tappable banner whose height follows
 * that element's width-to-height ratio, with a grey background until the image loads. A tap runs
 * the element's own click action and then logs a home click with its order.
 */
package io.drasavia.ui.screens.home.items

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import io.drasavia.analysis.analyticsHomeClick
import io.drasavia.model.item.SectionItem
import jp.drasavia.R

/**
 * topPadding is in dp and is applied above the banner, 20 by default.
 */
@Composable
fun HomeBannerImage(section: SectionItem, topPadding: Int = 20) {
    val context = LocalContext.current
    // Remembered across recompositions; onSuccess turns it off, switching the background to
    // transparent, so a failed load keeps the grey.
    var showShimmer by remember { mutableStateOf(true) }
    val shimmerColor =
        if (showShimmer) colorResource(id = R.color.gray060)
        else colorResource(id = R.color.transparent)

    // With null or empty elements the function returns before emitting anything, so no banner or
    // padding appears.
    val item = section.elements?.getOrNull(0) ?: return

    // A missing side counts as 1, so 750x300 gives 2.5 (height = width / 2.5), while 750 with no
    // height gives 750.
    val targetRatio = ((item.width ?: 1).toFloat() / (item.height ?: 1))

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = topPadding.dp)
    ) {
        AsyncImage(
            model = item.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(targetRatio)
                .clickable {
                    // The element's action runs before the analytics call, in that order.
                    item.onClick(context)
                    section.analyticsHomeClick(item.realOrder)
                }
                .background(color = shimmerColor),
            onSuccess = {
                showShimmer = false
            }
        )
    }
}
