/*
 * Identifies what is shared: a my-list by id, or a comic by type and id.
 */
package io.drasavia.ui.screens.mylist.share

sealed interface ShareContentSource {
    data class MyList(val listId: Int) : ShareContentSource
    data class Comics(val contentType: String, val contentId: Int) : ShareContentSource
}
