/*
 * Describes one advertisement by placement, type, movie, action and expiry date; endCard and
 * content may be null, and freequencyCap defaults to 1 when the constructor call omits it.
 */
package io.drasavia.model

import io.drasavia.model.item.ContentItem
import java.util.Date

data class AdvertisementItem(
    val id: Int,
    val placement: String,
    val type: String,
    val movie: MovieItem,
    val endCard: EndCardItem?,
    val content: ContentItem?,
    val action: ActionItem,
    val expireAt: Date,
    val freequencyCap: Int = 1
)
