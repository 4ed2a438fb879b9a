/*
 * Renders one pager page from the group at that index: its title, at most its first five elements,
 * and a more button that opens the group.
 */
package io.drasavia.ui.screens.home.compose

import android.content.Context
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import collections.GiftItemList
import io.drasavia.model.item.GroupItem
import listext.toGiftItemList

internal class RankingPagerPageLambda(private val pagerList: GiftItemList, private val context: Context) :
    @Composable PagerScope.(Int) -> Unit {
    @Composable
    override fun invoke(pagerScope: PagerScope, index: Int) {
        val item = pagerList[index] as GroupItem
        // checkNotNull throws IllegalStateException if the title or the elements list is null.
        RankingContent(
            rankingTitle = checkNotNull(item.title),
            rankingList = checkNotNull(item.elements).take(5).toGiftItemList(),
            onClickButton = RankingPagerOpenLambda(item = item, context = context)
        )
    }
}
