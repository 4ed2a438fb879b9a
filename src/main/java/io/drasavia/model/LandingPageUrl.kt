/*
 * Plain mutable holder for a single nullable rentWithTicket string.
 */
package io.drasavia.model

data class LandingPageUrl(
    var rentWithTicket: String?
)
