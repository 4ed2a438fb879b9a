/*
 * Request body holding ids, with titles wrapping each id as a DeleteBookshelfItem and refilled
 * from id whenever it is read empty.
 */
package io.drasavia.network.body

data class DeleteBookshelfBody(val id: List<Int>) {
    var titles = ArrayList<DeleteBookshelfItem>(id.map { DeleteBookshelfItem(it) })
        get() {
            if (field.isEmpty()) for (i in id) {
                field.add(DeleteBookshelfItem(i))
            }
            return field
        }
}
