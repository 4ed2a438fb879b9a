/*
 * Captures a ranking title, a gift item list and a button handler, then renders RankingContent
 * with exactly those values whenever this parameterless composable is invoked.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.runtime.Composable
import collections.GiftItemList

internal class RankingContentRecomposeLambda(
    private val rankingTitle: String,
    private val rankingList: GiftItemList,
    private val onClickButton: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RankingContent(
            rankingTitle = rankingTitle,
            rankingList = rankingList,
            onClickButton = onClickButton
        )
    }
}
