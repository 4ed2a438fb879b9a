/*
 * Stores one element and its thumbnail size so ElementThumbnail can be called again with those
 * values. The flags passed to invoke are ignored in favour of the stored changed value with bit 0
 * set.
 */
package io.drasavia.ui.common.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import io.drasavia.model.item.ElementItem

internal class ElementThumbnailLambda2(
    private val element: ElementItem,
    private val thumbnailWidth: Float,
    private val thumbnailHeight: Float,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        ElementThumbnail(element, thumbnailWidth, thumbnailHeight, composer, updateChangedFlags(changed or 1))
    }
}
