package io.drasavia.ui.common.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import io.ktor.util.pipeline.h_2

@Composable
internal fun CommonTopBarCentered(title: String) {
    // Center arrangement keeps the title in the middle horizontally when it is shorter than the
    // row.
    Row(
        Modifier,
        Arrangement.Center,
        Alignment.CenterVertically
    ) {
        // Theme colors and typography are read through the current composer
        Text(
            title,
            Modifier,
            h_2.q(currentComposer).text,
            style = h_2.s(currentComposer).title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
