package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restart callback: re-runs TitleSmall with the captured arguments, forcing the lowest changed bit.
class TitleSmallUpdate(
    val modifier: Modifier,
    val text: String,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // Order matches TitleMedium: onClick, modifier, text, composer, then changed and default
        // flags, which are both Int and swappable without error.
        TitleSmall(onClick, modifier, text, composer, changedFlags or 1, defaultFlags)
    }
}
