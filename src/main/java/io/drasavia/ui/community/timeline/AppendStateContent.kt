package io.drasavia.ui.community.timeline

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState

/** The footer of a paged list: a progress indicator while the next page loads, else nothing. */
@Composable
fun AppendStateContent(append: LoadState) {
    // Only Loading draws anything. NotLoading and Error both render nothing, so a failed append
    // shows no footer.
    if (append is LoadState.Loading) {
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }
}
