/*
 * Stateless singleton status whose string form is "Loading".
 */
package io.drasavia.ui.screens.home.model;

/** Loading state */
public final class LoadingStatus implements ThemeSelectionStatus {
    public static final LoadingStatus INSTANCE = new LoadingStatus();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality checks only the type, so any LoadingStatus object equals INSTANCE, consistent
        // with the constant hash.
        if (!(other instanceof LoadingStatus)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1084413914;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
