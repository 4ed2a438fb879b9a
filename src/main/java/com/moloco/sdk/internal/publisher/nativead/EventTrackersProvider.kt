/*
 * Supplies the event tracker requirements as a new single-element list on each call: one tracker
 * with event 1 and methods holding only 1.
 */
package com.moloco.sdk.internal.publisher.nativead

import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements.Requirements

internal object EventTrackersProvider : () -> List<Requirements.EventTracker> {
    override fun invoke(): List<Requirements.EventTracker> =
        listOf(
            Requirements.EventTracker(
                event = 1,
                methods = listOf(1),
            ),
        )
}
