/*
 * Stores a ranking number string, an element and a modifier, and when invoked as a composable
 * renders RankingItem with them unchanged.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasavia.model.item.ElementItem

internal class RankingItemRecomposeLambda(private val rankingNo: String, private val item: ElementItem, private val modifier: Modifier) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RankingItem(
            rankingNo = rankingNo,
            item = item,
            modifier = modifier
        )
    }
}
