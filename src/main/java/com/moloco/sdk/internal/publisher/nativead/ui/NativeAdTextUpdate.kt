/*
 * Stores one set of NativeAdText arguments in fields and replays them each time the two-argument
 * invoke is called with a Composer.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import kotlin.jvm.internal.Lambda

// Restart callback: re-runs NativeAdText with the captured arguments, forcing the lowest changed bit.
class NativeAdTextUpdate(
    val modifier: Modifier,
    val text: String,
    val fontSize: Long,
    val maxLines: Int,
    val fontWeight: FontWeight,
    val lineHeight: Long,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The second argument is never read, so only the stored changedFlags and defaultFlags reach
     * NativeAdText.
     */
    override fun invoke(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        NativeAdText(modifier, text, fontSize, maxLines, fontWeight, lineHeight, onClick, composer, changedFlags or 1, defaultFlags)
    }
}
