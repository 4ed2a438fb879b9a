package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restart callback: re-runs Rating with the captured arguments, forcing the lowest changed bit.
class PaddedRowContentLambda(
    val modifier: Modifier,
    val padding: Int,
    val spacing: Int,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // Rating takes padding first and changed flags before composer; padding, spacing and both
        // flags are Int, so misordering still compiles.
        Rating(padding, onClick, modifier, spacing, changedFlags or 1, composer, defaultFlags)
    }
}
