package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restart callback: re-runs iconImageSmall with the captured arguments, forcing the lowest changed bit.
class TextButtonAltContentLambda(
    val modifier: Modifier,
    val text: String,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // Same order as iconImageMedium; the changed argument received here is discarded, so
        // restarts never see fresh flags from the caller.
        iconImageSmall(onClick, modifier, text, composer, changedFlags or 1, defaultFlags)
    }
}
