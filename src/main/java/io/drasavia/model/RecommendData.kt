/*
 * A title paired with a non-null list of element items.
 */
package io.drasavia.model

import io.drasavia.model.item.ElementItem

data class RecommendData(
	val title: String,
	val elements: List<ElementItem>
)
