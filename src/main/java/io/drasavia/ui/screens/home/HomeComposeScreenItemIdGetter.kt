/*
 * Returns a section item's own id unchanged, typed as Any.
 */
package io.drasavia.ui.screens.home

import io.drasavia.model.item.SectionItem

private object HomeComposeScreenItemIdGetter : (SectionItem) -> Any {
override fun invoke(it: SectionItem): Any = it.id
}
