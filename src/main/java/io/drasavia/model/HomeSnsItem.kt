/*
 * Mutable pair of a media label and its URL string.
 */
package io.drasavia.model

data class HomeSnsItem(
    var media: String,
    var url: String
)
