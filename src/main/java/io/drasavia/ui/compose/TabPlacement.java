/*
 * A value type that holds a tab's left offset and width as floats, with equality, hashing and text
 * form all built from those two values.
 */
package io.drasavia.ui.compose;

import androidx.compose.animation.SharedCallSequences;

public final class TabPlacement {

    public final float left;

    public final float width;

    public TabPlacement(float left, float width) {
        this.left = left;
        this.width = width;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabPlacement)) {
            return false;
        }
        TabPlacement other = (TabPlacement) obj;
        // Compares the raw floats with Float.compare, matching the Float hash used below.
        if (Float.compare(this.left, other.left) != 0) {
            return false;
        }
        // The width is checked the same way: two NaN widths compare as equal, and 0.0 is treated
        // as different from -0.0.
        if (Float.compare(this.width, other.width) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // left is weighted by 31 so that swapped values hash differently. For example, left 1 with
        // width 2 differs from left 2 with width 1.
        return Float.hashCode(this.width) + (Float.hashCode(this.left) * 31);
    }

    @Override
    public final String toString() {
        float leftValue = this.left;
        // The right edge is derived as left plus width; for example, left 10 and width 40 give 50.
        float rightValue = leftValue + this.width;
        StringBuilder sb = new StringBuilder("TabPosition(left=");
        SharedCallSequences.v(sb, ", right=", leftValue);
        SharedCallSequences.v(sb, ", width=", rightValue);
        SharedCallSequences.v(sb, ")", this.width);
        return sb.toString();
    }
}
