/*
 * Keeps the arguments of one PickUpInfo call so that call can be repeated with a supplied
 * composer.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class PickUpInfoRecompose(
    private val changed: Int,
    private val defaultMask: Int,
    private val modifier: Modifier,
    private val thumbnail: String,
    private val onClick: () -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // The arguments go in PickUpInfo's own order, with the flags first. The stored changed
        // value has 1 ORed into it, and the Int argument of invoke is ignored.
        SectionItemContent.PickUpInfo(
            updateChangedFlags(changed or 1),
            defaultMask,
            composer,
            modifier,
            thumbnail,
            onClick
        )
    }
}
