/*
 * Pairs one authorize URL with a registered flag that defaults to false.
 */
package io.drasavia.model

data class AuthorizeUrlData(
    var authorizeUrl: String,
    var registered: Boolean = false
) {
    override fun toString(): String {
        return "AuthorizeUrlData(authorizeUrl=$authorizeUrl, registered=$registered)"
    }
}
