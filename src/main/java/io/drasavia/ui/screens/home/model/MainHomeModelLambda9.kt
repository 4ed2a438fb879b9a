/*
 * Section renderer that calls SectionToggleItem with true and trailing ints 56 and 0; the call
 * matches MainHomeModelLambda13 exactly.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composer
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.SectionToggleItem

object MainHomeModelLambda9: Function3<SectionItem, Composer, Int, Unit> {
  override operator fun invoke(it: SectionItem, composer: Composer, changed: Int) {
    SectionToggleItem(it, true, composer, 56, 0)
  }
}
