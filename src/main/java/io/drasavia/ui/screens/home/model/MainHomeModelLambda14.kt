/*
 * Section renderer that calls SectionToggleItem with false and trailing ints 8 and 2, the same
 * call MainHomeModelLambda8 makes, so both render alike.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composer
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.SectionToggleItem

object MainHomeModelLambda14: Function3<SectionItem, Composer, Int, Unit> {
  override operator fun invoke(it: SectionItem, composer: Composer, changed: Int) {
    SectionToggleItem(it, false, composer, 8, 2)
  }
}
