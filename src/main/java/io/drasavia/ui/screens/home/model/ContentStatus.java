/*
 * Stateless singleton status whose string form is "Success".
 */
package io.drasavia.ui.screens.home.model;

/** Success state */
public final class ContentStatus implements ThemeSelectionStatus {
    public static final ContentStatus INSTANCE = new ContentStatus();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any ContentStatus equals any other, which keeps equals consistent with the constant hash
        // below.
        if (!(other instanceof ContentStatus)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1119406431;
    }

    @Override
    public final String toString() {
        return "Success";
    }
}
