/*
 * Wraps ColorSpace.Rgb construction and range queries in static helpers; b and r read the minimum
 * and maximum of component 0 only.
 */
package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

public abstract class c {
    public static float b(ColorSpace.Rgb rgb) {
        return rgb.getMinValue(0);
    }

    public static ColorSpace.Rgb.TransferParameters g(double a, double b, double c, double d, double e, double f, double g) {
        return new ColorSpace.Rgb.TransferParameters(a, b, c, d, e, f, g);
    }

    public static ColorSpace.Rgb i(String name, float[] primaries, float[] whitePoint, ColorSpace.Rgb.TransferParameters transferParameters) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, transferParameters);
    }

    /**
     * Because e_2 values are passed as the oetf and eotf, e_2 must be usable as a
     * DoubleUnaryOperator; min and max give the valid component range.
     */
    public static ColorSpace.Rgb j(String name, float[] primaries, float[] whitePoint, e_2 oetf, e_2 eotf, float min, float max) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max);
    }

    public static void n() {
    }

    public static float r(ColorSpace.Rgb rgb) {
        return rgb.getMaxValue(0);
    }
}
