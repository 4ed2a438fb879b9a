/*
 * Composable slot that emits nothing; invoking the shared instance adds no UI to the composition.
 */
package io.drasavia.ui.search.view

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class SearchResultEmptySlot : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    companion object {
        val instance = SearchResultEmptySlot()
    }

    override fun invoke(composer: Composer, changed: Int) {}

}
