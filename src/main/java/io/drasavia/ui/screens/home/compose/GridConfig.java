/*
 * Holds three dp measurements of a grid layout as an immutable value with field-by-field equality,
 * a matching hash and a readable string form.
 */
package io.drasavia.ui.screens.home.compose;

import androidx.compose.animation.SharedCallSequences;

public final class GridConfig {
    public final float imageWidthDp;
    public final float imageHeightDp;
    public final float sectionHeightDp;

    public GridConfig(float imageWidthDp, float imageHeightDp, float sectionHeightDp) {
        this.imageWidthDp = imageWidthDp;
        this.imageHeightDp = imageHeightDp;
        this.sectionHeightDp = sectionHeightDp;
    }

    @Override
    public final int hashCode() {
        // The hash starts from imageWidthDp times 31, is passed with imageHeightDp to
        // SharedCallSequences.A, and has the hash of sectionHeightDp added last.
        int result = Float.hashCode(this.imageWidthDp) * 31;
        int partial = SharedCallSequences.A(this.imageHeightDp, result, 31);
        return Float.hashCode(this.sectionHeightDp) + partial;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GridConfig(imageWidthDp=");
        // Each call receives the label of the next field together with the value of the current
        // one, because the opening prefix already ends in imageWidthDp=.
        SharedCallSequences.v(sb, ", imageHeightDp=", this.imageWidthDp);
        SharedCallSequences.v(sb, ", sectionHeightDp=", this.imageHeightDp);
        SharedCallSequences.v(sb, ")", this.sectionHeightDp);
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GridConfig)) {
            return false;
        }
        GridConfig gridConfig = (GridConfig) other;
        // Float.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==, which
        // keeps equals consistent with the Float.hashCode values used in hashCode.
        if (Float.compare(this.imageWidthDp, gridConfig.imageWidthDp) != 0 || Float.compare(this.imageHeightDp, gridConfig.imageHeightDp) != 0 || Float.compare(this.sectionHeightDp, gridConfig.sectionHeightDp) != 0) {
            return false;
        }
        return true;
    }
}
