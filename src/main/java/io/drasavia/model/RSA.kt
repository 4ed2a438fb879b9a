/*
 * Holds a session key plus a public key's modulus and exponent, all as mutable strings.
 */
package io.drasavia.model

data class RSA(

	var sessionKey: String,

	var publicKeyModulus: String,

	var publicKeyExponent: String
)
