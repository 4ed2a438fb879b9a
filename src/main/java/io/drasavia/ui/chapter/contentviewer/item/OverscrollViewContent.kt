package io.drasavia.ui.chapter.contentviewer.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R

/**
 * The hint under the viewer's tail while over-scroll is on: pulling further up opens the next
 * chapter.
 */
@Composable
fun OverscrollViewContent() {
    // Full width with both lines centred. The text is white, so it needs a dark background behind
    // it.
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(text = "\u2191", color = Color.White)
        Text(text = stringResource(R.string.viewer_overscroll_next), color = Color.White)
    }
}
