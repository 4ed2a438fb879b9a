package io.drasavia.ui.compose;

import androidx.compose.ui.unit.Dp;

/**
 * A tab's left edge and width, both Dp values stored as raw floats.
 */
public final class TabPosition2 {

    public final float left;

    public final float width;

    public TabPosition2(float left, float width) {
        this.left = left;
        this.width = width;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TabPosition2)) {
            return false;
        }
        TabPosition2 tabPosition2 = (TabPosition2) obj;
        // Uses Dp equality, which matches the Dp hash used below.
        if (!Dp.equals_impl0(this.left, tabPosition2.left)) {
            return false;
        }
        if (!Dp.equals_impl0(this.width, tabPosition2.width)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // left * 31 + width, so equal positions always hash equal.
        return Dp.hashCode_impl(this.width) + (Dp.hashCode_impl(this.left) * 31);
    }

    @Override
    public final String toString() {
        float leftValue = this.left;
        // right is derived, not stored: left 12.dp with width 40.dp prints right=52.dp.
        float rightValue = Dp.constructor_impl(leftValue + this.width);
        StringBuilder sb2 = new StringBuilder("TabPosition(left=");
        sb2.append((Object) Dp.toString_impl(leftValue));
        sb2.append(", right=");
        sb2.append((Object) Dp.toString_impl(rightValue));
        sb2.append(", width=");
        sb2.append(Dp.toString_impl(this.width));
        sb2.append(')');
        return sb2.toString();
    }
}
