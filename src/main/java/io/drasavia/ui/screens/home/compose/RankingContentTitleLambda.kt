/*
 * Draws a ranking's heading as a single Text in the theme's section title style.
 */
package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.drasavia.ui.compose.theme.DrasaviaTheme

internal class RankingContentTitleLambda(private val rankingTitle: String) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The two chained padding calls give 12 dp on the start side plus 6 dp above and 6 dp
        // below.
        Text(
            modifier = Modifier
                .padding(start = 12.dp)
                .padding(vertical = 6.dp),
            text = rankingTitle,
            style = DrasaviaTheme.typography.sectionTitle,
        )
    }
}
