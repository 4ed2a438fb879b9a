package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restart callback: re-runs TitleMedium with the captured arguments, forcing the lowest changed bit.
class TitleMediumUpdate(
    val modifier: Modifier,
    val text: String,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // The received changed value is dropped; restarts use the flags captured at construction,
        // so 2 is passed as 3.
        TitleMedium(onClick, modifier, text, composer, changedFlags or 1, defaultFlags)
    }
}
