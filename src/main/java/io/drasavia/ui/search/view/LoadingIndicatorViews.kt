package io.drasavia.ui.search.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.drasavia.R

/**
 * The Compose loading views, called as LoadingIndicator() for a full-screen spinner, or through
 * the views of LoadingIndicator.kt.
 */
object LoadingIndicator {
    /** A spinner centred in the space it is given. */
    @Composable
    operator fun invoke(modifier: Modifier = Modifier) = indicator(modifier)

    /** A spinner centred on a [color] background that fills the space. */
    @Composable
    fun show(color: Color = colorResource(id = R.color.DARK_LIGHT)) = ProgressView(backgroundColor = color)

    /**
     * JvmStatic and JvmName let Java call this as LoadingIndicator.indicator.
     */
    @JvmStatic
    @JvmName("indicator")
    @Composable
    fun indicator(modifier: Modifier = Modifier, color: Color = Color.Transparent) {
        // fillMaxSize is added to the caller's modifier, so the spinner centres in all the space
        // it is given.
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 3.dp)
        }
    }

    /**
     * The name is fully qualified because an unqualified ProgressView would resolve to this member
     * and call itself.
     */
    @JvmStatic
    @JvmName("ProgressView")
    @Composable
    fun ProgressView(modifier: Modifier = Modifier, backgroundColor: Color = colorResource(id = R.color.DARK_LIGHT)) =
        io.drasavia.ui.search.view.ProgressView(modifier, backgroundColor)

    /**
     * The name is qualified for the same reason, so the call reaches the package-level
     * SearchListTitle.
     */
    @JvmStatic
    @Composable
    fun SearchListTitle(title: String, modifier: Modifier) = io.drasavia.ui.search.view.SearchListTitle(title, modifier)
}
