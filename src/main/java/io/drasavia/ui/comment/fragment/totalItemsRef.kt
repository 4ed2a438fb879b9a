/*
 * Returns a property reference bound to this fragment's totalItems.
 */
package io.drasavia.ui.comment.fragment

private fun totalItemsRef(fragment: CommentListFragment) = fragment::totalItems
