package io.drasavia.ui.search.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import io.drasavia.R

/**
 * Full-size empty state for a screen whose content came back empty.
 */
@Composable
fun showNoContent() {
    // The box fills the space, so the message centres in the whole area rather than hugging its
    // own size.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text = stringResource(R.string.no_contents), color = Color.Gray)
    }
}
