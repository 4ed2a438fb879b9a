/*
 * Carries a single mutable token string.
 */
package io.drasavia.model

data class RelayAppToWebData(

	var token: String
)
