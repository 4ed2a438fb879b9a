/*
 * Section renderer that calls SectionToggleItem with false; the call, trailing ints 8 and 2
 * included, matches MainHomeModelLambda14 exactly.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composer
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.SectionToggleItem

object MainHomeModelLambda8: Function3<SectionItem, Composer, Int, Unit> {
  override operator fun invoke(it: SectionItem, composer: Composer, changed: Int) {
    SectionToggleItem(it, false, composer, 8, 2)
  }
}
