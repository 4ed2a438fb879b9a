package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restart callback: re-runs RatingMedium with the captured arguments, forcing the lowest changed bit.
class PaddedRowAltContentLambda(
    val modifier: Modifier,
    val padding: Int,
    val spacing: Int,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // Same order as Rating; the changed value handed to invoke is ignored, so restarts always
        // reuse changedFlags with bit 0 set.
        RatingMedium(padding, onClick, modifier, spacing, changedFlags or 1, composer, defaultFlags)
    }
}
