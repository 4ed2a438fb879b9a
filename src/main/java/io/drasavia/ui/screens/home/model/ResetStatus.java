/*
 * Stateless singleton status whose string form is "Initial".
 */
package io.drasavia.ui.screens.home.model;

/** Initial state */
public final class ResetStatus implements ThemeSelectionStatus {
    public static final ResetStatus INSTANCE = new ResetStatus();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality checks only the type, so any ResetStatus object equals INSTANCE, consistent
        // with the constant hash.
        if (!(other instanceof ResetStatus)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1598861854;
    }

    @Override
    public final String toString() {
        return "Initial";
    }
}
