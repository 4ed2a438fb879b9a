/*
 * Stateless singleton status whose string form is "Selected".
 */
package io.drasavia.ui.screens.home.model;

/** Selected state */
public final class IdleStatus implements ThemeSelectionStatus {
    public static final IdleStatus INSTANCE = new IdleStatus();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality checks only the type, so any IdleStatus object equals INSTANCE, consistent with
        // the constant hash.
        if (!(other instanceof IdleStatus)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1397567555;
    }

    @Override
    public final String toString() {
        return "Selected";
    }
}
