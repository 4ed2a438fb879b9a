package io.drasavia.utils.security

import android.util.Base64

object Base64Util {
    /**
     * Base64 without line breaks.
     */
    @JvmStatic
    fun encode(data: ByteArray): ByteArray = Base64.encode(data, Base64.NO_WRAP)

    @JvmStatic
    fun decode(data: ByteArray): ByteArray = Base64.decode(data, Base64.NO_WRAP)
}
