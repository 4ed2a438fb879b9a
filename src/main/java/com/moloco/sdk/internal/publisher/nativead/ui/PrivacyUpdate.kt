package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restart callback: re-runs Privacy with the captured arguments, forcing the lowest changed bit.
class PrivacyUpdate(
    val modifier: Modifier,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // Only bit 0 of changedFlags is forced: a captured 0 becomes 1, and other bits stay as
        // recorded.
        Privacy(modifier, onClick, composer, changedFlags or 1, defaultFlags)
    }
}
