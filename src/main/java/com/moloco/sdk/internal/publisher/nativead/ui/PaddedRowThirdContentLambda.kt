package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restart callback: re-runs RatingSmall with the captured arguments, forcing the lowest changed bit.
class PaddedRowThirdContentLambda(
    val modifier: Modifier,
    val padding: Int,
    val spacing: Int,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // padding, spacing, changedFlags and defaultFlags are all Int, so any misordering against
        // RatingSmall compiles but passes wrong values.
        RatingSmall(padding, onClick, modifier, spacing, changedFlags or 1, composer, defaultFlags)
    }
}
