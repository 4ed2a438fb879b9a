/*
 * Bundles a content item with an optional chapter and coming-soon item; the mutable flag marks the
 * coming-soon kind.
 */
package io.drasavia.model.item

import io.drasavia.model.ComingSoonItem

data class PreviewContentItem(
    var isComingSoonType: Boolean,
    var content: ContentItem,
    var chapter: ChapterItem? = null,
    var comingSoonItem: ComingSoonItem? = null
)
