/*
 * Trims paths, measures how a matrix scales, resizes bitmaps, saves canvas layers, closes streams
 * quietly and reads the display density. trimPath and getMatrixScale work in scratch objects taken
 * from the four CallCanceller fields instead of allocating new ones. trimPath writes its result
 * back into the caller's path. trimPath and saveCanvasLayer call Tracing.endSection on every exit.
 */
package app.util5;

import app.trace.Tracing;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import java.io.Closeable;

public abstract class GraphicsUtils {
    /**
     * Callers cast get() on these four fields to PathMeasure, Path, Path and a float array of at
     * least four entries, in that order.
     */
    public static final CallCanceller pathMeasureLocal = new CallCanceller(0);
    public static final CallCanceller tempPathLocal = new CallCanceller(1);
    public static final CallCanceller tempSegmentLocal = new CallCanceller(2);
    public static final CallCanceller tempMatrixLocal = new CallCanceller(3);
    /**
     * About 0.7071, so the vector (0.7071, 0.7071) has length 1, which getMatrixScale relies on.
     */
    public static final float SQRT2_OVER_2 = (float) (Math.sqrt(2.0d) / 2.0d);

    // Trims the path to the given start/end fractions, shifted by offset and wrapped around its length.
    public static void trimPath(Path path, float startFract, float endFract, float offset) {
        PathMeasure pathMeasure = (PathMeasure) pathMeasureLocal.get();
        Path tempPath = (Path) tempPathLocal.get();
        Path tempSegment = (Path) tempSegmentLocal.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();
        // The range from 1 to 0 returns with the path unchanged.
        if (startFract == 1.0f && endFract == 0.0f) {
            Tracing.endSection();
            return;
        }
        // A path under one unit long, or fractions whose span is within 0.01 of the whole length,
        // also returns with the path unchanged.
        if ((length < 1.0f) || Math.abs((endFract - startFract) - 1.0f) < 0.01d) {
            Tracing.endSection();
            return;
        }
        float startD = startFract * length;
        float endD = endFract * length;
        // Sorting the two distances makes reversed fractions trim the same span.
        float min = Math.min(startD, endD);
        float max = Math.max(startD, endD);
        float offsetLength = offset * length;
        float newStart = min + offsetLength;
        float newEnd = max + offsetLength;
        // Example with length 100, fractions 0.2 to 0.5 and offset 1.0: 120 and 150 both lie past
        // the end and fold to 20 and 50. floorMod returns an int, so any fraction of a unit is
        // dropped here.
        if (newStart >= length && newEnd >= length) {
            newStart = PointMath.floorMod(newStart, length);
            newEnd = PointMath.floorMod(newEnd, length);
        }
        // Example with offset -0.3: start -10 folds to 90 while end stays at 20.
        if (newStart < 0.0f) {
            newStart = PointMath.floorMod(newStart, length);
        }
        if (newEnd < 0.0f) {
            newEnd = PointMath.floorMod(newEnd, length);
        }
        if (newStart == newEnd) {
            path.reset();
            Tracing.endSection();
            return;
        }
        // Continuing that example, 90 >= 20 turns start into -10, so the span crosses zero.
        if (newStart >= newEnd) {
            newStart -= length;
        }
        tempPath.reset();
        // PathMeasure.getSegment pins its distances to 0..length, so this call keeps only the part
        // that lies on the path, here 0 to 20. The branches below add the wrapped remainder, 90 to
        // 100.
        pathMeasure.getSegment(newStart, newEnd, tempPath, true);
        // Example with offset 0.7: span 90 to 120 draws 90 to 100 above and 0 to 20 here.
        if (newEnd > length) {
            tempSegment.reset();
            pathMeasure.getSegment(0.0f, newEnd % length, tempSegment, true);
            tempPath.addPath(tempSegment);
        } else if (newStart < 0.0f) {
            tempSegment.reset();
            pathMeasure.getSegment(newStart + length, length, tempSegment, true);
            tempPath.addPath(tempSegment);
        }
        // Path.set replaces the caller's contents with the scratch result, so the reused scratch
        // paths never leave this method.
        path.set(tempPath);
        Tracing.endSection();
    }

    /**
     * Null is ignored. Runtime exceptions from close propagate, and checked ones are swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    // Maps a unit diagonal vector through the matrix and returns its resulting length.
    public static float getMatrixScale(Matrix matrix) {
        // Maps (0,0) and (0.7071, 0.7071) and returns the distance between them, so translation
        // cancels out. A uniform scale of 2 gives 2.0, and a non-uniform scale gives its stretch
        // along the diagonal.
        float[] tempArray = (float[]) tempMatrixLocal.get();
        tempArray[0] = 0.0f;
        tempArray[1] = 0.0f;
        tempArray[3] = SQRT2_OVER_2;
        tempArray[2] = SQRT2_OVER_2;
        matrix.mapPoints(tempArray);
        return (float) Math.hypot(tempArray[2] - tempArray[0], tempArray[3] - tempArray[1]);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        boolean matchesSize = bitmap.getWidth() == width && bitmap.getHeight() == height;
        if (matchesSize) {
            return bitmap;
        }
        // Scales with filtering, then recycles the source, so the caller must use only the
        // returned bitmap.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        bitmap.recycle();
        return scaledBitmap;
    }

    public static void saveCanvasLayer(Canvas canvas, RectF rectF, Paint paint) {
        // The layer only draws back onto the canvas when a later restore pops it, so callers must
        // pair this with a restore.
        canvas.saveLayer(rectF, paint);
        Tracing.endSection();
    }
}
