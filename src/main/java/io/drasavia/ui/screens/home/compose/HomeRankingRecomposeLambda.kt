/*
 * Wraps a captured section and modifier in a parameterless composable that passes both unchanged
 * to HomeRanking each time it runs.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.runtime.Composable
import io.drasavia.model.item.SectionItem
import androidx.compose.ui.Modifier

internal class HomeRankingRecomposeLambda(private val section: SectionItem, private val modifier: Modifier) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HomeRanking(
            section = section,
            modifier = modifier
        )
    }
}
