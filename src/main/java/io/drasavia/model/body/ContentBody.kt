/*
 * Pairs a content id with its type, which defaults to "comic" when omitted.
 */
package io.drasavia.model.body

data class ContentBody(
    var contentId: Int,
    var contentType: String = "comic"
)
