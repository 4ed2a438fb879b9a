/*
 * Implements the LazyListScope callback by building the key, content-type and row-content
 * functions over one shared message list and passing all of them to scope.items.
 */
package io.drasavia.ui.screens.inbox.message

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import collections.GiftItemList
import io.drasavia.debug.items.ItemKeyProvider
import io.drasavia.model.MessageItem

/**
 * Fills a LazyColumn with one entry per message, keyed by the message id.
 */
class MessageListBuilder(
    private val messages: GiftItemList,
    private val context: Context
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val idSelector: (MessageItem) -> Any = { item -> item.id }
        val keySelector: (Int) -> Any = MessageKeySelector(idSelector, messages)
        val itemEquals = ItemKeyProvider(messages, 10)
        val contentFunc = MessageItemContent(messages, context)
        // The row count comes from messages.size when invoke runs, so an empty list adds no rows.
        scope.items(
            count = messages.size,
            key = keySelector,
            contentType = itemEquals,
            itemContent = contentFunc
        )
    }
}
