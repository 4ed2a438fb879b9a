/*
 * Combines discover data with a list of recommend data into one value.
 */
package io.drasavia.model

data class EnterSpaceData(
  val discover: DiscoverData,
  val recommends: List<RecommendData>
)
