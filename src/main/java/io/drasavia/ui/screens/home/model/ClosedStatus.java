/*
 * Stateless singleton status whose string form is "Delete".
 */
package io.drasavia.ui.screens.home.model;

/** Delete state */
public final class ClosedStatus implements ThemeSelectionStatus {
    public static final ClosedStatus INSTANCE = new ClosedStatus();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by type alone, so a second instance made with the implicit public
        // constructor still equals INSTANCE.
        if (!(other instanceof ClosedStatus)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -2004073651;
    }

    @Override
    public final String toString() {
        return "Delete";
    }
}
