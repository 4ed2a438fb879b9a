package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import java.math.BigInteger
import java.security.KeyFactory
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher

/**
 * Answer of member/rsa/{sessionType}: a session key and the RSA public key (modulus and exponent
 * in hex) that the following sign-in, sign-up, password or email call encrypts its secrets with.
 */
data class SessionKeyModel(
    override var result: Result,
    var data: SessionKeyData
) : BaseResponse() {

    /**
     * Encrypts the session key, the id and the password, each preceded by its length as one char,
     * with RSA/PKCS#1 under the given public key; the result is lower-case hex.
     */
    fun encrypted(
        id: String,
        password: String,
        sessionKey: String,
        publicKeyModulus: String,
        publicKeyExponent: String
    ): String {
        val plain = buildString {
            listOf(sessionKey, id, password).forEach {
                // Lengths are counted in UTF-16 chars, not bytes. A length of 128 or more takes
                // two bytes once encoded as UTF-8.
                append(it.length.toChar())
                append(it)
            }
        }
        // Both values are parsed as hex. Text that is not hex throws NumberFormatException.
        val spec = RSAPublicKeySpec(BigInteger(publicKeyModulus, 16), BigInteger(publicKeyExponent, 16))
        val key = KeyFactory.getInstance("RSA").generatePublic(spec)
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // PKCS#1 padding limits the input to the key size in bytes minus 11, e.g. 245 for a
        // 2048-bit key; longer input throws. Every byte becomes two hex digits.
        return cipher.doFinal(plain.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }
}

data class SessionKeyData(
    var rsa: RSA
)
