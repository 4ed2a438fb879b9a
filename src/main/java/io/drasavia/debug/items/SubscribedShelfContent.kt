/*
 * Composable that calls createBookshelf with the title Subscribed and a LibrarySubscriptionLoader,
 * remembered across recompositions until onProgressChanged changes.
 */
package io.drasavia.debug.items

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class SubscribedShelfContent(private val onProgressChanged: (Boolean) -> Unit) {
    @Composable
    operator fun invoke(content: () -> Unit) {
        createBookshelf(
            "Subscribed",
            remember(onProgressChanged) { LibrarySubscriptionLoader(onProgressChanged) }
        )
    }
}
