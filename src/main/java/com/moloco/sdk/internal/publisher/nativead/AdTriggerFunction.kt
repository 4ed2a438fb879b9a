/*
 * Wraps a NativeAdForMediationImpl as a no-argument function that calls performClick with 3 on
 * every invocation.
 */
package com.moloco.sdk.internal.publisher.nativead

internal class AdTriggerFunction(
    private val receiver: com.moloco.sdk.internal.publisher.nativead.NativeAdForMediationImpl,
) : () -> Unit {
    override fun invoke() {
        receiver.performClick(3)
    }
}
