package io.drasavia.ui.screens.home.compose;

import androidx.compose.ui.unit.Dp;

import common.util.CommonUtilsKt;

/**
 * Holds grid dimensions in Dp; equality and hashing compare all three values.
 */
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
        // Hash combines the three fields with multiplier 31, so configs differing in any dimension
        // usually hash apart.
        int result = Dp.hashCode_impl(this.imageWidthDp) * 31;
        int partial = androidx.compose.animation.b_2.A(this.imageHeightDp, result, 31);
        return Dp.hashCode_impl(this.sectionHeightDp) + partial;
    }

    @Override
    public final String toString() {
        String width = Dp.toString_impl(this.imageWidthDp);
        String height = Dp.toString_impl(this.imageHeightDp);
        String sectionHeight = Dp.toString_impl(this.sectionHeightDp);
        // Produces text such as GridConfig(imageWidthDp=100.0.dp, imageHeightDp=...,
        // sectionHeightDp=...).
        return CommonUtilsKt.appendTwoStrings(androidx.compose.ui.autofill.a_2.t("GridConfig(imageWidthDp=", width, ", imageHeightDp=", height, ", sectionHeightDp="), sectionHeight, ")");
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
        // Dp values are compared through Dp.equals_impl0 rather than raw float operators.
        if (!Dp.equals_impl0(this.imageWidthDp, gridConfig.imageWidthDp) || !Dp.equals_impl0(this.imageHeightDp, gridConfig.imageHeightDp) || !Dp.equals_impl0(this.sectionHeightDp, gridConfig.sectionHeightDp)) {
            return false;
        }
        return true;
    }
}
