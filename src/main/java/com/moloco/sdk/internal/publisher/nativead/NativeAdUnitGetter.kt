/*
 * Returns the receiver's current bid, which may be null, on each invocation.
 */
package com.moloco.sdk.internal.publisher.nativead

internal class NativeAdUnitGetter(
    private val receiver: NativeAdForMediationImpl,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return receiver.bid
    }
}
