/*
 * Holds a single token string, mutable so it can be replaced later.
 */
package io.drasavia.model

data class TokenData(
    var token: String
)
