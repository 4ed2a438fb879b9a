/*
 * Section renderer that accepts a SectionItem, a composer and an int and emits nothing, so the
 * section stays blank.
 */
package io.drasavia.ui.screens.home.model

import androidx.compose.runtime.Composer
import io.drasavia.model.item.SectionItem

object EmptySectionContent: Function3<SectionItem, Composer, Int, Unit> {
  override operator fun invoke(it: SectionItem, composer: Composer, changed: Int) {
    // Renders nothing for this section.
  }
}
