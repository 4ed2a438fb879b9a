/*
 * Draws a back-icon button whose taps call the callback captured at construction.
 */
package io.drasavia.ui.readlater

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.res.painterResource
import io.drasavia.R
import androidx.compose.runtime.Composable

/** [LaterReadHeader] 의 뒤로가기 액션. */
internal class LaterReadHeaderBackButton(private val onBackClick: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Taps go straight to onBackClick.
        IconButton(onClick = onBackClick) {
            // No content description is given, so screen readers get no label for this icon.
            Icon(painterResource(R.drawable.back_icon), contentDescription = null)
        }
    }
}
