/*
 * Exposes the receiver's adLoader and reads it again on every call, so later loads are seen.
 */
package com.moloco.sdk.internal.publisher.nativead

internal class NativeAdMarkupGetter(
    private val receiver: com.moloco.sdk.internal.publisher.nativead.NativeAdForMediationImpl,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return receiver.adLoader
    }
}
