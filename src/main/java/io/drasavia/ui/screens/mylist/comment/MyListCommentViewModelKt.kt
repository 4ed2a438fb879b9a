package io.drasavia.ui.screens.mylist.comment

import io.drasavia.model.CommentsItem

/**
 * A null, empty or "valid" status (any case) counts as visible.
 */
internal val CommentsItem.isVisible: Boolean
		get() =
				status?.lowercase().isNullOrEmpty() || status?.lowercase() == "valid"

// Returns the first sort order that differs from this one.
fun CommentSort.nextSort(): CommentSort =
		CommentSort.entries.first { it != this }
