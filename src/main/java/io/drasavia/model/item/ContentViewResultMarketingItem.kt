/*
 * Holds whether this content view counts as the first read.
 */
package io.drasavia.model.item

data class ContentViewResultMarketingItem(
    var isFirstRead: Boolean
)
