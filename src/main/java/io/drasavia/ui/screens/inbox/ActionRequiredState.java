package io.drasavia.ui.screens.inbox;

/**
 * Equality and hash depend only on isToastType, so two instances with the same flag are
 * interchangeable.
 */
public final class ActionRequiredState implements InboxLoadingState {
    public final boolean isToastType;

    public ActionRequiredState(boolean isToastType) {
        this.isToastType = isToastType;
    }

    /**
     * The same flag read as "rental unavailable": a received gift that needs a reload was no
     * ticket, so no rental with a ticket is offered and the toast shows instead.
     */
    public final boolean isRentalUnavailable() {
        return this.isToastType;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionRequiredState)) {
            return false;
        }
        return this.isToastType == ((ActionRequiredState) obj).isToastType;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isToastType);
    }

    public final String toString() {
        return "Success(isToastType=" + this.isToastType + ")";
    }
}
