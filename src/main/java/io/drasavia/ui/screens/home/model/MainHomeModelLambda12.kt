/*
 * Section renderer that passes each SectionItem and the composer to SectionBannerItem, with a
 * fixed int rather than the incoming changed value.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composer
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.SectionBannerItem

object MainHomeModelLambda12: Function3<SectionItem, Composer, Int, Unit> {
  override operator fun invoke(it: SectionItem, composer: Composer, changed: Int) {
    SectionBannerItem(it, composer, 8)
  }
}
