/*
 * Section renderer that passes each SectionItem and the composer to SectionItemPlaceholder,
 * replacing the incoming changed value with a fixed int.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composer
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.items.SectionItemPlaceholder

object MainHomeModelLambda5: Function3<SectionItem, Composer, Int, Unit> {
  override operator fun invoke(it: SectionItem, composer: Composer, changed: Int) {
    SectionItemPlaceholder(it, composer, 8)
  }
}
