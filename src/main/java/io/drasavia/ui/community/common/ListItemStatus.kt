/*
 * Holds a list item's required title, with an optional description and thumbnail URL.
 */
package io.drasavia.ui.community.common

data class ListItemStatus(val title: String, val description: String?, val thumbnailUrl: String?)
