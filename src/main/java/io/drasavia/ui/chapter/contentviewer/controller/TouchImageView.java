package io.drasavia.ui.chapter.contentviewer.controller;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Page image of the paged viewers: fits the page into the view, zooms with a pinch or a double tap
 * (between 1x and 3x), pans while zoomed, and reports single taps to its TapListener so the pager
 * can turn the page or toggle the menu.
 */
public class TouchImageView extends AppCompatImageView {

    public interface TapListener {
        void onSingleTapConfirmed(MotionEvent e);

        boolean onDoubleTapConfirmed(MotionEvent e);
    }

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * The drawn matrix is base (the fit into the view) followed by zoom (pinch, double tap and
     * pan). Base is rebuilt on each size or drawable change; zoom is cleared on each new drawable.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private float currentScale = 1f;
    private TapListener tapListener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous scale event, so the new
                // absolute scale is the current one times it: 1.5 × 1.2 = 1.8.
                zoomTo(currentScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) tapListener.onSingleTapConfirmed(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A listener that returns true takes the double tap, and the zoom is left as it
                // is.
                if (tapListener != null && tapListener.onDoubleTapConfirmed(e)) return true;
                if (isZoomed()) {
                    resetZoom();
                } else {
                    zoomTo(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning only applies while zoomed.
                if (!isZoomed()) return false;
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public void setTabListener(TapListener listener) {
        this.tapListener = listener;
    }

    public boolean isZoomed() {
        // The 0.01 margin keeps float rounding from chained pinch factors from counting as zoomed
        // at 1x.
        return currentScale > MIN_SCALE + 0.01f;
    }

    public void resetZoom() {
        currentScale = MIN_SCALE;
        zoomMatrix.reset();
        applyMatrix();
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        // The target is clamped to 1..3, and the matrix factor is relative to the current scale.
        // For example, a request for 4 from scale 2 clamps to 3, giving factor 1.5.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        float factor = target / currentScale;
        currentScale = target;
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        // Back at 1x, the zoom matrix is cleared, so any pan offset left over is dropped and the
        // page sits fitted again.
        if (!isZoomed()) zoomMatrix.reset();
        applyMatrix();
    }

    /** Fits the drawable into the view, centred, keeping its aspect ratio. */
    private void fitBase() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no drawable or no laid-out size, base stays identity. onSizeChanged fits it again
        // once the view has a size.
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        // The smaller ratio fits both sides. A 1000×2000 page in a 500×800 view gets min(0.5, 0.4)
        // = 0.4, is drawn 400×800, and is offset 50 px horizontally and 0 vertically.
        float scale = Math.min(vw / (float) d.getIntrinsicWidth(), vh / (float) d.getIntrinsicHeight());
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((vw - d.getIntrinsicWidth() * scale) / 2f, (vh - d.getIntrinsicHeight() * scale) / 2f);
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // Zoom is applied after base, so pinch focus points and pan distances are in view
        // coordinates.
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called by the super constructor for android:src, before the matrices exist.
        if (zoomMatrix == null) return;
        // A new image always starts unzoomed and refitted.
        currentScale = MIN_SCALE;
        zoomMatrix.reset();
        fitBase();
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitBase();
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed the pager must not take the drag.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(isZoomed());
        // Returning true keeps this view receiving the rest of each gesture, which the detectors
        // need to recognise double taps and drags.
        return true;
    }
}
