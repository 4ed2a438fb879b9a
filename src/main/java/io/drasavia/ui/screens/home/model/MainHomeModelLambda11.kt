/*
 * Section renderer that draws the item through SectionItemCard with 3 as its second argument,
 * forwarding the composer and fixed ints instead of changed.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composer
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.compose.SectionItemCard

object MainHomeModelLambda11: Function3<SectionItem, Composer, Int, Unit> {
  override operator fun invoke(it: SectionItem, composer: Composer, changed: Int) {
    SectionItemCard(it, 3, composer, 56, 0)
  }
}
