/*
 * Supplies popup content that renders a banner item through HomeItemContent, reading forceScroll
 * from the SCROLL generator each time it composes.
 */
package io.drasavia.ui.common.compose

import androidx.compose.runtime.Composable
import io.drasavia.model.item.BannerItem

object ComposePopupLambda1 {
  val content: @Composable (BannerItem) -> Unit = { item ->
    PopupItemContent.HomeItemContent(
      item = item,
      forceScroll = ComposePopupModel.PopupGenerator.SCROLL.isScroll()
    )
  }
}
