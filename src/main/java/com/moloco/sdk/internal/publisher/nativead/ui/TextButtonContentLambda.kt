package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restart callback: re-runs iconImageMedium with the captured arguments, forcing the lowest changed bit.
class TextButtonContentLambda(
    val modifier: Modifier,
    val text: String,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // Order follows iconImageMedium, which takes onClick before modifier; flags that already
        // hold bit 0, such as 3, pass unchanged.
        iconImageMedium(onClick, modifier, text, composer, changedFlags or 1, defaultFlags)
    }
}
