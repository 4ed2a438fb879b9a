/*
 * Builds a user-agent string from the store's agent prefix, a fixed number, and the device's
 * Android release and model.
 */
package io.drasavia.appdriver

import android.os.Build
import io.drasavia.core.StoreInfo

internal object ViewableImpUserAgent : () -> String {
    override fun invoke(): String {
        return "${StoreInfo.instance.prefixAgent}/574 " +
            "(Android ${Build.VERSION.RELEASE}:${Build.MODEL})"
    }
}
