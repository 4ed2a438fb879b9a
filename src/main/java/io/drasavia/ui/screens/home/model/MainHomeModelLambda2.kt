/*
 * Section renderer that passes each SectionItem and the composer to SectionItemList; the changed
 * argument it receives is not forwarded, a fixed int is.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composer
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.compose.SectionItemList

object MainHomeModelLambda2: Function3<SectionItem, Composer, Int, Unit> {
  override operator fun invoke(it: SectionItem, composer: Composer, changed: Int) {
    SectionItemList(it, composer, 8)
  }
}
