/*
 * Bundles a PageItem with TimeLinePost entries; banners and user are nullable and may be missing.
 */
package io.drasavia.model

import io.drasavia.model.item.BannerItem

data class TimeLineData(
  val page: PageItem,
  val mylists: List<TimeLinePost>,
  val banners: List<BannerItem>?,
  val user: User?
)
