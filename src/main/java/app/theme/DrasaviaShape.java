/*
 * Immutable pair of sizes, fixed at 8 for large and 4 for small, with value equality, hashing and
 * a text form. equals and hashCode both work on the two floats, so equal shapes hash alike.
 */
package app.theme;

import androidx.compose.animation.SharedCallSequences;

public final class DrasaviaShape {
    public final float large;
    public final float small;

    public DrasaviaShape() {
        this.large = 8f;
        this.small = 4f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrasaviaShape)) {
            return false;
        }
        DrasaviaShape drasaviaShape = (DrasaviaShape) obj;
        // Dp values are compared with Float.compare, not with raw float ==.
        if (Float.compare(this.large, drasaviaShape.large) != 0) {
            return false;
        }
        if (Float.compare(this.small, drasaviaShape.small) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Large is weighted by 31 before small is added, so swapping the two values generally
        // changes the hash.
        return Float.hashCode(this.small) + (Float.hashCode(this.large) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DrasaviaShape(large=");
        SharedCallSequences.v(sb, ", small=", this.large);
        SharedCallSequences.v(sb, ")", this.small);
        return sb.toString();
    }
}
