/*
 * Returns a reference bound to this fragment's visibleNoResultView member.
 */
package io.drasavia.ui.comment.fragment

private fun visibleNoResultViewRef(fragment: CommentListFragment) = fragment::visibleNoResultView
