/*
 * Section renderer that calls SectionItemGrid with null and false after the item;
 * MainHomeModelLambda7 differs by passing true and other trailing ints.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composer
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.compose.SectionItemGrid

object MainHomeModelLambda6: Function3<SectionItem, Composer, Int, Unit> {
  override operator fun invoke(it: SectionItem, composer: Composer, changed: Int) {
    SectionItemGrid(it, null, false, composer, 8, 6)
  }
}
