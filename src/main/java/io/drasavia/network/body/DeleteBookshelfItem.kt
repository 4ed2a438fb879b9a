/*
 * Mutable single-id item that DeleteBookshelfBody places in its titles list.
 */
package io.drasavia.network.body

data class DeleteBookshelfItem(var id: Int)
