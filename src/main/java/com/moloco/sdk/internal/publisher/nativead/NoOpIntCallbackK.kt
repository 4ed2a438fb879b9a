/*
 * Accepts any Int and does nothing, for places needing an (Int) -> Unit.
 */
package com.moloco.sdk.internal.publisher.nativead

internal object NoOpIntCallbackK : Function1<Int, Unit> {
    override fun invoke(value: Int) {
    }
}
