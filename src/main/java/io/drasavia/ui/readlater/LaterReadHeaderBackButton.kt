package io.drasavia.ui.readlater

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** [LaterReadHeader] 의 뒤로가기 액션. */
internal class LaterReadHeaderBackButton(private val onBackClick: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Taps go straight to onBackClick; the icon content is a shared singleton lambda.
        IconButton(onClick = onBackClick, content = ComposableSingletons.LaterReadHeader1)
    }
}
