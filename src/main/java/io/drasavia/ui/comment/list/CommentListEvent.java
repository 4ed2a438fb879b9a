/*
 * Common base for the events the comment list emits, such as ShowResourceMessageEvent.
 */
package io.drasavia.ui.comment.list;

public abstract class CommentListEvent {
}
