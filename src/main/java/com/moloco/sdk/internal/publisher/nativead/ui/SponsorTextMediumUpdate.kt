package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restart callback: re-runs SponsorTextMedium with the captured arguments, forcing the lowest changed bit.
class SponsorTextMediumUpdate(
    val modifier: Modifier,
    val text: String,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // Only bit 0 is forced; other captured changedFlags bits pass through as recorded, so
        // 0b100 becomes 0b101.
        SponsorTextMedium(onClick, modifier, text, composer, changedFlags or 1, defaultFlags)
    }
}
