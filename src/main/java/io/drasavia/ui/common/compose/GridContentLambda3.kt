/*
 * Stores the arguments of one GridContent call, including its click callback, so the call can be
 * repeated with a given composer. Each invoke reuses the stored changed value with bit 0 set and
 * passes default unchanged, ignoring its own flags.
 */
package io.drasavia.ui.common.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import io.drasavia.model.item.ElementItem

internal class GridContentLambda3(
    private val item: ElementItem,
    private val imageWidth: Float,
    private val imageHeight: Float,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        GridContent(item, imageWidth, imageHeight, modifier, onClick, composer, updateChangedFlags(changed or 1), default)
    }
}
