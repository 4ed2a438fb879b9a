/*
 * Pairs an integer expiration period with a content list that may be null rather than empty.
 */
package io.drasavia.model

import io.drasavia.model.item.ContentItem

data class ReadLaterData(
	val expirationPeriod: Int,
	val contents: List<ContentItem>?
)
