/*
 * Holds a post's commented flag together with its total comment count.
 */
package io.drasavia.ui.community.common

data class CommentStatus(
    val commented:Boolean,
    val totalComments:Int,
)
