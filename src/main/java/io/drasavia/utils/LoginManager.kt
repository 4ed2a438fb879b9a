/*
 * Encrypts and decrypts strings through Aes128CryptUtil, with a key read from string resources;
 * any exception is printed, and the result is an empty string.
 */
package io.drasavia.utils

import io.drasavia.R
import io.drasavia.core.DrasaviaApplication
import io.drasavia.utils.security.Aes128CryptUtil

@Throws
fun decrypt(target: String?): String? {
    // A null target fails at target!! and so also yields "", not null.
    return try {
        Aes128CryptUtil.decryptAes(
            DrasaviaApplication.getInstance()!!.getString(
                R.string.app_general_pass_secret_key
            )!!, target!!
        )
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

@Throws
fun encrypt(target: String): String? {
    return try {
        Aes128CryptUtil.encryptAes(
            DrasaviaApplication.getInstance()!!.getString(
                R.string.app_general_pass_secret_key
            )!!, target
        )
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}
