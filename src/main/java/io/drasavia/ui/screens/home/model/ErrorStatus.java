/*
 * Stateless singleton status whose string form is "Error".
 */
package io.drasavia.ui.screens.home.model;

/** Error occurred */
public final class ErrorStatus implements ThemeSelectionStatus {
    public static final ErrorStatus INSTANCE = new ErrorStatus();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Type-only equality means every ErrorStatus object equals INSTANCE, matching the fixed
        // hash code.
        if (!(other instanceof ErrorStatus)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 352311334;
    }

    @Override
    public final String toString() {
        return "Error";
    }
}
