/*
 * Describes a thumbnail by type and required url, with targetSegment left optional.
 */
package io.drasavia.model.item

data class ThumbnailItem(
    var type: String,
    var url: String,
    var targetSegment: String?
)
