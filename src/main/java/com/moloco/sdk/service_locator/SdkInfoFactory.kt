/*
 * Supplies an SdkInfo built with no arguments when the locator invokes it.
 */
package com.moloco.sdk.service_locator

import com.moloco.sdk.internal.SdkInfo

internal object SdkInfoFactory : () -> SdkInfo {
    override fun invoke(): SdkInfo {
        return SdkInfo()
    }
}
