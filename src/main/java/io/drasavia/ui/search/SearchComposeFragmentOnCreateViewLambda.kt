package io.drasavia.ui.search

import androidx.compose.runtime.Composable

/**
 * Holds the fragment rather than its text, so each invocation reads the current fragment.text.
 */
internal class SearchComposeFragmentOnCreateViewLambda(
    private val fragment: SearchComposeFragment
) {
    // Content of the fragment's ComposeView; the third SearchContent parameter keeps its default
    @Composable
    operator fun invoke() =
        SearchContent(false, fragment.text)
}
