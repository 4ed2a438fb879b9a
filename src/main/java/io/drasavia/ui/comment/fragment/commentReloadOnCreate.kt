/*
 * Returns a function reference bound to this fragment's commentReload.
 */
package io.drasavia.ui.comment.fragment

private fun commentReloadOnCreate(fragment: CommentListFragment) = fragment::commentReload
