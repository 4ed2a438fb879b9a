/*
 * Static helpers that build a grapheme-cluster segment finder for a character sequence and paint,
 * and cast an untyped object to SegmentFinder.
 */
package androidx.compose.foundation.text.input.internal;

import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

public abstract class k_2 {
    public static GraphemeClusterSegmentFinder createGraphemeClusterSegmentFinder(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    /**
     * Throws ClassCastException if the object is not a SegmentFinder; null passes the cast and is
     * returned as null.
     */
    public static SegmentFinder toSegmentFinder(Object segmentFinder) {
        return (SegmentFinder) segmentFinder;
    }

    // Intentionally empty.
    public static void noOp() {}
}
