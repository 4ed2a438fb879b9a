/*
 * Holds one image URL, which may be null, so readers must handle its absence.
 */
package io.drasavia.model.item

data class Thumbnail(
    var url: String?
)
