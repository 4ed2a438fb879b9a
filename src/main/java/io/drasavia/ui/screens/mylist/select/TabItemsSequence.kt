/*
 * Gives a lazy sequence over the items the view model returns for a page index.
 */
package io.drasavia.ui.screens.mylist.select

import io.drasavia.model.item.ContentItem

private class TabItemsSequence(private val vm: MyListSelectViewModel) : (Int) -> Sequence<ContentItem> {
    override fun invoke(pageIndex: Int): Sequence<ContentItem> {
        return vm.getItems(pageIndex).asSequence()
    }
}
