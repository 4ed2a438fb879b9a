/*
 * Returns a function reference bound to this fragment's commentReload.
 */
package io.drasavia.ui.comment.fragment

private fun commentReloadOnCreateAlt(fragment: CommentListFragment) = fragment::commentReload
