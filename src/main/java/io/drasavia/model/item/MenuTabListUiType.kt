/*
 * Names eight list layouts, including content_catalog and coming_soon beyond listUiType's comment.
 */
package io.drasavia.model.item

enum class MenuTabListUiType {
    normal,
    home,
    ranking,
    daily,
    completed,
    event,
    content_catalog,
    coming_soon,
}
