/*
 * Adapts an AdCreateLoadTimeoutManager into a plain (Long) -> Duration function by forwarding each
 * value to timeoutFor.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.internal.publisher.AdCreateLoadTimeoutManager
import kotlin.time.Duration

internal class AdDurationFunction(
    private val receiver: AdCreateLoadTimeoutManager,
) : Function1<Long, Duration> {
    override fun invoke(value: Long): Duration {
        return receiver.timeoutFor(value)
    }
}
