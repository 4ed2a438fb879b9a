/*
 * Returns a function reference bound to this fragment's commentReloadByPayload.
 */
package io.drasavia.ui.comment.fragment

private fun commentReloadByPayloadRef(fragment: CommentListFragment) =
    fragment::commentReloadByPayload
