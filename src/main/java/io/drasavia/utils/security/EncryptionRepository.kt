package io.drasavia.utils.security

/**
 * Contract for encrypting a string and decrypting one back; either operation may return null.
 */
interface EncryptionRepository {
    fun encrypt(anyText: String): String?

    fun decrypt(encryptedTextInBase64Format: String): String?
}
