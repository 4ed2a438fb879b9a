package io.drasavia.utils.security

import java.security.MessageDigest

object MD5 {
    /**
     * The lower-case hex MD5 of the UTF-8 text.
     */
    @JvmStatic
    fun getHash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
