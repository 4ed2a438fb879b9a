/*
 * A UI event that asks for a toast with a fixed message id. Every instance equals every other and
 * shares one hash code, so these events compare by type alone.
 */
package io.drasavia.ui.comment.history;

public final class ShowToastMessage extends UiEvent {
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowToastMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(2131951867);
    }

    @Override
    public String toString() {
        return "ShowToastRes(messageId=2131951867)";
    }
}
