/*
 * Forwards a captured gift item list and modifier to RankingPager, so the pager can be drawn as a
 * parameterless composable.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import collections.GiftItemList

internal class RankingPagerRecomposeLambda(private val pagerList: GiftItemList, private val modifier: Modifier) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RankingPager(pagerList = pagerList, modifier = modifier)
    }
}
