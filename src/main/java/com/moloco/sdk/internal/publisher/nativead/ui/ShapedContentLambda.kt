/*
 * Keeps the modifier, text, shape and click handler from one iconImage call and passes them back,
 * with the same flag words, whenever invoke runs.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

// Restart callback: re-runs iconImage with the captured arguments, forcing the lowest changed bit.
class ShapedContentLambda(
    val modifier: Modifier,
    val text: String,
    val shape: RoundedCornerShape,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // In this call the composer sits between onClick and the two flag words.
        iconImage(modifier, text, shape, onClick, composer, changedFlags or 1, defaultFlags)
    }
}
