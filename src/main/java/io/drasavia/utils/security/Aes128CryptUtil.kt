/*
 * Encrypts and decrypts strings and byte arrays with AES in CBC mode with PKCS5 padding, using the
 * UTF-8 bytes of a caller-given key and a fixed IV. Text ciphertext travels as Base64, so
 * encryptAes output feeds decryptAes under the same key. The decrypt methods swallow failures and
 * return an empty string or null. The encrypt methods rethrow failures wrapped, and the get
 * wrappers turn those into an empty string.
 */
package io.drasavia.utils.security

import io.drasavia.epub.download.OthersUtil

import java.io.IOException
import java.io.InputStream

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.text.Charsets.UTF_8

import org.apache.commons.codec.binary.Base64
import org.apache.commons.codec.binary.Hex

object Aes128CryptUtil {
    /**
     * Decoded from hex into the 16-byte IV on every call, so an identical key and plaintext always
     * give identical ciphertext.
     */
    private const val IV_EMPTY_STRING = "00000000000000000000000000000000"
    private const val CIPHER_TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val CIPHER_ALGORITHM = "AES"

    /**
     * Null input or any failure, such as bad Base64, a wrong key length or bad padding, prints the
     * stack trace and yields an empty string.
     */
    fun decryptAes(decKeyStr: String, ecryptString: String?): String {
        try {
            if (ecryptString != null) {
                val encodedBase64 = Base64.decodeBase64(ecryptString.toByteArray(UTF_8))
                // The key's UTF-8 byte length must be 16, 24 or 32, or cipher.init throws and the
                // catch returns an empty string.
                val secretKey = SecretKeySpec(decKeyStr.toByteArray(UTF_8), CIPHER_ALGORITHM)
                val ivParameterSpec = IvParameterSpec(
                    Hex.decodeHex(IV_EMPTY_STRING.toCharArray())
                )
                val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
                cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)
                val plainText = cipher.doFinal(encodedBase64)
                // Kotlin's String(ByteArray) decodes the plaintext as UTF-8, which matches how
                // encryptAes encodes it.
                return String(plainText)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Takes Base64-encoded ciphertext bytes; any failure inside the try is printed and null is
     * returned.
     */
    @Throws(IOException::class)
    fun decryptAesFile(byteArray: ByteArray?, decKeyStr: String): ByteArray? {
        var plainText: ByteArray? = null
        try {
            val encodedBase64 = Base64.decodeBase64(byteArray)
            val secretKey = SecretKeySpec(decKeyStr.toByteArray(UTF_8), CIPHER_ALGORITHM)
            val ivParameterSpec = IvParameterSpec(
                Hex.decodeHex(IV_EMPTY_STRING.toCharArray())
            )

            val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)
            plainText = cipher.doFinal(encodedBase64)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return plainText
    }

    /**
     * Works like decryptAesFile but takes raw ciphertext bytes with no Base64 step; failures
     * return null.
     */
    fun decryptByteAes(decKeyStr: String, bytesFromEncryptedString: ByteArray?): ByteArray? {
        var plainText: ByteArray? = null
        try {
            val secretKey = SecretKeySpec(decKeyStr.toByteArray(UTF_8), CIPHER_ALGORITHM)
            val ivParameterSpec = IvParameterSpec(
                Hex.decodeHex(IV_EMPTY_STRING.toCharArray())
            )
            val cipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)
            plainText = cipher.doFinal(bytesFromEncryptedString)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return plainText
    }

    @Throws(java.lang.Exception::class)
    fun encryptAes(encKeyStr: String, targetStr: String): String {
        var rec: SecretKey? = null
        val encryptBase64Str: String
        try {
            rec = SecretKeySpec(encKeyStr.toByteArray(UTF_8), CIPHER_ALGORITHM)
            val aesCipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
            aesCipher.init(
                Cipher.ENCRYPT_MODE,
                rec,
                IvParameterSpec(Hex.decodeHex(IV_EMPTY_STRING.toCharArray()))
            )
            val byteTargets = targetStr.toByteArray(UTF_8)
            // The buffer is sized for the padded output, because PKCS5 rounds up to the next
            // 16-byte block: a 5-byte "hello" gives 16 bytes, and a 16-byte input gives 32.
            val result = ByteArray(aesCipher.getOutputSize(byteTargets.size))
            // update emits only whole blocks, so it returns 0 for "hello"; doFinal then pads the
            // data and writes the rest starting at resultLength.
            val resultLength = aesCipher.update(byteTargets, 0, byteTargets.size, result, 0)
            aesCipher.doFinal(result, resultLength)
            val base64binary = Base64.encodeBase64(result)
            encryptBase64Str = String(base64binary)
        } catch (e: java.lang.Exception) {
            // Every failure, including a bad key length, is rethrown wrapped in a plain Exception.
            throw java.lang.Exception(e)
        }
        return encryptBase64Str
    }

    @Throws(java.lang.Exception::class)
    fun encryptAesFile(encKeyStr: String, os: InputStream): String {
        var rec: SecretKey? = null
        val encryptBase64Str: String
        try {
            // The whole stream is read into memory first; a null result fails at the !! and is
            // rethrown wrapped.
            val content = OthersUtil.getInputStreamToBytes(os)
            rec = SecretKeySpec(encKeyStr.toByteArray(UTF_8), CIPHER_ALGORITHM)
            val aesCipher = Cipher.getInstance(CIPHER_TRANSFORMATION)
            aesCipher.init(
                Cipher.ENCRYPT_MODE,
                rec,
                IvParameterSpec(Hex.decodeHex(IV_EMPTY_STRING.toCharArray()))
            )
            val result = ByteArray(aesCipher.getOutputSize(content!!.size))
            val resultLength = aesCipher.update(content, 0, content.size, result, 0)
            aesCipher.doFinal(result, resultLength)
            val base64binary = Base64.encodeBase64(result)
            encryptBase64Str = String(base64binary)
        } catch (e: java.lang.Exception) {
            throw java.lang.Exception(e)
        }
        return encryptBase64Str
    }

    /**
     * decryptAes already catches its own errors, so this normally just returns its result.
     */
    fun getDecryptAes(key: String, target: String): String {
        val result: String
        result = try {
            decryptAes(key, target)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
        return result
    }

    /**
     * Turns any exception from encryptAes into an empty string; a successful call never returns
     * empty, since even empty input pads to one 16-byte block.
     */
    fun getEncryptAes(key: String, target: String): String {
        val result: String
        result = try {
            encryptAes(key, target)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }
        return result
    }
}
