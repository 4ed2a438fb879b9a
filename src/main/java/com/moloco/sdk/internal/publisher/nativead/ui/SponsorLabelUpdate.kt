package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restart callback: re-runs SponsorLabel with the captured arguments, forcing the lowest changed bit.
class SponsorLabelUpdate(
    val modifier: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // Changed flags go before composer and default flags after; both are Int, so swapping them
        // would still compile.
        SponsorLabel(modifier, changedFlags or 1, composer, defaultFlags)
    }
}
