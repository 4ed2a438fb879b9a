/*
 * Section renderer that calls SectionItemGrid with null and true after the item and trailing ints
 * 392 and 2, where MainHomeModelLambda6 passes false.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composer
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.compose.SectionItemGrid

object MainHomeModelLambda7: Function3<SectionItem, Composer, Int, Unit> {
  override operator fun invoke(it: SectionItem, composer: Composer, changed: Int) {
    SectionItemGrid(it, null, true, composer, 392, 2)
  }
}
