/*
 * Section renderer that draws the item through SectionItemCard with 2 as its second argument;
 * MainHomeModelLambda11 makes the same call with 3.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composer
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.compose.SectionItemCard

object MainHomeModelLambda10: Function3<SectionItem, Composer, Int, Unit> {
  override operator fun invoke(it: SectionItem, composer: Composer, changed: Int) {
    SectionItemCard(it, 2, composer, 56, 0)
  }
}
