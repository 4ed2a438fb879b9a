/*
 * Login request body carrying sessionKey and encString as two mutable strings.
 */
package io.drasavia.network.body

data class LoginBody(var sessionKey: String, var encString: String)
