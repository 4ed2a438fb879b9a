package io.drasavia.ui.screens.home.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R

/** Fixed parts of [HomeTopBar], built once. */
object HomeTopBarSingletons {
    /**
     * Inside the search surface: the search icon and the hint, both in the surface's content
     * colour. The surface itself handles the click.
     */
    val searchBarContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // No tint is given, so the icon follows the surrounding content colour. There is no
            // description because the hint text beside it says the same.
            Icon(
                painter = painterResource(R.drawable.ico_search),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            // A single line, so a long hint never makes the bar taller.
            Text(text = stringResource(R.string.abc_search_hint), maxLines = 1)
        }
    }
}
