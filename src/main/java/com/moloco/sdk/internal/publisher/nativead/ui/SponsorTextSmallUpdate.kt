package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restart callback: re-runs SponsorTextSmall with the captured arguments, forcing the lowest changed bit.
class SponsorTextSmallUpdate(
    val modifier: Modifier,
    val text: String,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // defaultFlags is passed untouched, unlike changedFlags; both are Int, so their order in
        // the last two slots must be kept.
        SponsorTextSmall(onClick, modifier, text, composer, changedFlags or 1, defaultFlags)
    }
}
