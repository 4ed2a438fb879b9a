package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restart callback: re-runs RatingStar with the captured arguments, forcing the lowest changed bit.
class ToggleContentLambda(
    val modifier: Modifier,
    val enabled: Boolean,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // RatingStar takes enabled before modifier; the incoming changed is ignored, so a captured
        // 4 is passed as 5 on every restart.
        RatingStar(enabled, modifier, composer, changedFlags or 1, defaultFlags)
    }
}
