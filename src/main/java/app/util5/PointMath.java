/*
 * Small float and point helpers. floorMod is the wrap-around step trimPath uses to fold path
 * distances into 0..length. propagateKeyPath adds a resolved KeyPath to a match list when a key's
 * name matches the search at a given depth.
 */
package app.util5;

import app.content.FragmentClickAction;
import app.keypath.KeyPath;
import app.math.FloatOps;

import android.graphics.PointF;

import java.util.ArrayList;

// Utility class for point and float calculations
public abstract class PointMath {
    public static final PointF tempPoint = new PointF();

    public static PointF addPoints(PointF p1, PointF p2) {
        PointF result = new PointF();
        result.set(p1.x + p2.x, p1.y + p2.y);
        return result;
    }

    public static float clamp(float value, float min, float max) {
        // If min exceeds max, min wins: clamp(5, 3, 1) returns 3.
        return Math.max(min, Math.min(max, value));
    }

    public static int floorMod(float value, float modulus) {
        // Both arguments are truncated toward zero first, so floorMod(-10.5f, 100f) works on -10
        // and returns 90. A modulus under 1 truncates to 0, and the division then throws
        // ArithmeticException.
        int intMod = (int) modulus;
        int intValue = (int) value;
        int floorDiv = intValue / intMod;

        // If the signs are different and there is a remainder, adjust the floor division
        boolean differentSigns = (intMod ^ intValue) < 0;
        boolean hasRemainder = intValue % intMod != 0;

        if (differentSigns && hasRemainder) {
            floorDiv--;
        }

        int floorModulus = intValue - (intMod * floorDiv);
        return floorModulus;
    }

    public static float lerp(float start, float end, float fraction) {
        return FloatOps.subMulAdd(end, start, fraction, start);
    }

    public static void propagateKeyPath(KeyPath searchRegion, int depth, ArrayList matches, KeyPath previousKeyPath, FragmentClickAction key) {
        if (searchRegion.matches(depth, key.getName())) {
            String name = key.getName();
            // A null previous path throws NullPointerException before anything is added.
            previousKeyPath.getClass();
            KeyPath copy = new KeyPath(previousKeyPath);
            copy.keys.add(name);
            // The match carries the extended keys plus the key they resolved to. A name that
            // doesn't match leaves matches unchanged.
            KeyPath resolved = new KeyPath(copy);
            resolved.resolvedKey = key;
            matches.add(resolved);
        }
    }
}
