package io.drasavia

import io.drasavia.utils.security.Aes128CryptUtil
import java.io.ByteArrayInputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The AES-128 coding of the keys, URLs and image files that the viewers decrypt. */
class AesCryptTest {
    /**
     * Sixteen characters, so sixteen bytes: the 128-bit key length.
     */
    private val key = "0123456789abcdef"

    @Test
    fun textEncryptedWithTheKeyDecryptsBack() {
        val secret = "https://127.0.0.1/files/chapter-1.epub?token=abc"
        val sealed = Aes128CryptUtil.getEncryptAes(key, secret)
        // Encryption must change the text, or the round trip below would pass with no encryption
        // at all.
        assertNotEquals(secret, sealed)
        assertEquals(secret, Aes128CryptUtil.getDecryptAes(key, sealed))
    }

    @Test
    fun aWrongKeyOrDamagedTextGivesAnEmptyString() {
        val sealed = Aes128CryptUtil.getEncryptAes(key, "page-key")
        assertEquals("", Aes128CryptUtil.decryptAes("fedcba9876543210", sealed))
        assertEquals("", Aes128CryptUtil.decryptAes(key, "not base64 at all"))
        assertEquals("", Aes128CryptUtil.decryptAes(key, null))
    }

    @Test
    fun anEncryptedFileDecryptsToTheSameBytes() {
        // 1000 is not a multiple of AES's 16-byte block (62.5 blocks), so a short last block must
        // come back intact.
        val image = ByteArray(1000) { (it * 7).toByte() }
        val sealed = Aes128CryptUtil.encryptAesFile(key, ByteArrayInputStream(image))
        assertArrayEquals(image, Aes128CryptUtil.decryptAesFile(sealed.toByteArray(), key))
    }
}
