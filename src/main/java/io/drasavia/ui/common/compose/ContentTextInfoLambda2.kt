/*
 * Stores every argument of one ContentTextInfo call so the call can be run again later as a
 * (Composer, Int) function. Each invoke repeats that call with the stored values and the current
 * composer.
 */
package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.Dp
import io.drasavia.model.item.ElementItem

internal class ContentTextInfoLambda2(
    private val item: ElementItem,
    private val space: Dp,
    private val titleContent: (@Composable ColumnScope.(text: String) -> Unit)?,
    private val lineHeightStyle: LineHeightStyle,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The flags argument of invoke is ignored. Instead, the stored changed value gets bit 0
        // set and goes through updateChangedFlags, and default is forwarded as stored.
        ContentTextInfo(item, space, titleContent, lineHeightStyle, modifier, composer, updateChangedFlags(changed or 1), default)
    }
}
