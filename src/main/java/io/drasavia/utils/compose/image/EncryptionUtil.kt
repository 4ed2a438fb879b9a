/*
 * Encrypts or decrypts a whole file into another file with AES in CBC mode with PKCS5 padding.
 * Both public entry points go through doCrypto and differ only in cipher mode. Because getKey and
 * the IV never change, anything encrypt writes can be read back by decrypt.
 */
package io.drasavia.utils.compose.image

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.InvalidKeyException
import java.security.Key
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object EncryptionUtil {

    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
    private const val ALGORITHM = "AES"

    /**
     * Overwrites output with the ciphertext of input; padding makes the result 1 to 16 bytes
     * longer than the input.
     */
    @Throws(IOException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun encrypt(input: File, output: File) {
        doCrypto(Cipher.ENCRYPT_MODE, input, output)
    }

    /**
     * Reverses encrypt; the input must be a file written by encrypt, since key and IV are fixed
     * here.
     */
    @Throws(IOException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun decrypt(input: File, output: File) {
        doCrypto(Cipher.DECRYPT_MODE, input, output)
    }

    @Throws(IOException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    private fun doCrypto(cipherMode: Int, input: File, output: File) {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        val key = EncryptionUtil.getKey()

        // The same IV must be used for both directions, otherwise the first decrypted block comes
        // out wrong.
        cipher.init(cipherMode, key, IvParameterSpec(ByteArray(16)))

        // Streams chunk by chunk, so large files are never held in memory; FileOutputStream
        // truncates an existing output file.
        FileInputStream(input).use { inputStream ->
            FileOutputStream(output).use { outputStream ->
                val cipherInputStream = CipherInputStream(inputStream, cipher)
                // The final padded block is only processed when the cipher stream reaches the end
                // of input, so copyTo must run to completion.
                cipherInputStream.use { it.copyTo(outputStream) }
            }
        }
    }

    /**
     * Builds a 128-bit AES key from the UTF-8 bytes of a fixed string: copyOf(16) cuts a longer
     * byte array to its first 16 bytes and pads a shorter one with zero bytes.
     */
    fun getKey(): Key {
        val keyString = "YourEncryptionKey"
        return SecretKeySpec(keyString.toByteArray().copyOf(16), ALGORITHM)
    }


    private const val IV_EMPTY_STRING = "00000000000000000000000000000000"

}
