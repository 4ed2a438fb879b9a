/*
 * Holds a read-only list of element items, which EnterSpaceData embeds as its discover field.
 */
package io.drasavia.model

import io.drasavia.model.item.ElementItem

data class DiscoverData(
  val elements: List<ElementItem>
)
