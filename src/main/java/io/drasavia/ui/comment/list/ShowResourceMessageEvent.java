/*
 * Event that carries a string resource id for a short message; equality and hash use only that id,
 * so two events with id 5 are equal.
 */
package io.drasavia.ui.comment.list;

public final class ShowResourceMessageEvent extends CommentListEvent {

    public final int messageId;

    public ShowResourceMessageEvent(int messageId) {
        this.messageId = messageId;
    }

    public String toString() {
        // The text form is labelled ShowToastRes rather than with the class name.
        return "ShowToastRes(messageId=" + this.messageId + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowResourceMessageEvent)) {
            return false;
        }
        return this.messageId == ((ShowResourceMessageEvent) obj).messageId;
    }

    public int hashCode() {
        return Integer.hashCode(this.messageId);
    }
}
