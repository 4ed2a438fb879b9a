/*
 * Reports the pager's page count as the captured list's current size.
 */
package io.drasavia.ui.screens.home.compose

import collections.GiftItemList

internal class RankingPagerStateCountLambda(private val pagerList: GiftItemList) : () -> Int {
    override fun invoke(): Int = pagerList.size
}
