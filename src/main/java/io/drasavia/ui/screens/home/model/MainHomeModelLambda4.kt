/*
 * Section renderer that passes the item to SectionItemHeader with null as the second argument,
 * followed by the composer and two fixed ints; the incoming changed value is dropped.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composer
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.screens.home.compose.SectionItemHeader

object MainHomeModelLambda4: Function3<SectionItem, Composer, Int, Unit> {
  override operator fun invoke(it: SectionItem, composer: Composer, changed: Int) {
    SectionItemHeader(
      it,
      null,
      composer,
      8,
      2,
    )
  }
}
