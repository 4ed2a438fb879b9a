package app.theme;

import androidx.compose.ui.unit.Dp;

/**
 * Corner sizes for the theme: large is 8 dp and small is 4 dp, fixed at construction.
 */
public final class DrasaviaShape {
    public final float large;
    public final float small;

    public DrasaviaShape() {
        float f2 = Dp.constructor_impl(8);
        float f3 = Dp.constructor_impl(4);
        this.large = f2;
        this.small = f3;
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
        // Dp values are compared through the Dp helper, not with raw float ==.
        if (!Dp.equals_impl0(this.large, drasaviaShape.large)) {
            return false;
        }
        if (!Dp.equals_impl0(this.small, drasaviaShape.small)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination, large weighted first, consistent with equals on both
        // fields.
        return Dp.hashCode_impl(this.small) + (Dp.hashCode_impl(this.large) * 31);
    }

    @Override
    public final String toString() {
        String impl = Dp.toString_impl(this.large);
        String impl2 = Dp.toString_impl(this.small);
        return androidx.compose.ui.autofill.a_2.p("DrasaviaShape(large=", impl, ", small=", impl2, ")");
    }
}
