/*
 * Section renderer that hands each SectionItem and the composer to SectionItemContent, passing a
 * fixed int instead of the changed value it receives.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composer
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.compose.SectionItemContent

object MainHomeModelLambda1: Function3<SectionItem, Composer, Int, Unit> {
  override operator fun invoke(it: SectionItem, composer: Composer, changed: Int) {
    SectionItemContent(it, composer, 8)
  }
}
