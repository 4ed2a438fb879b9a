/*
 * Scales the image uniformly until it fills the view, centers it horizontally and crops from the
 * bottom edge, so the bottom always stays visible. setup switches to a MATRIX scale type
 * (CENTER_CROP in the layout editor preview), and setFrame recomputes the image matrix on each
 * frame change, before passing the frame to super.
 */
package jp.drasavia.ui.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class BottomCropImage extends AppCompatImageView {

    public BottomCropImage(@NonNull Context context) {
        super(context);
        setup();
    }

    public BottomCropImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public BottomCropImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    private void setup() {
        // The edit-mode check keeps the layout preview on a built-in crop, since the matrix in
        // setFrame is skipped there too.
        setScaleType(isInEditMode() ? ScaleType.CENTER_CROP : ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int frameLeft, int frameTop, int frameRight, int frameBottom) {
        // The matrix is computed before super.setFrame, so getWidth() and getHeight() still return
        // the previous frame. The size is taken from the new frame bounds instead.
        if (!isInEditMode() && getDrawable() != null) {
            final Matrix matrix = getImageMatrix();
            final int viewWidth = frameRight - frameLeft - getPaddingLeft() - getPaddingRight();
            final int viewHeight = frameBottom - frameTop - getPaddingTop() - getPaddingBottom();
            final int drawableWidth = getDrawable().getIntrinsicWidth();
            final int drawableHeight = getDrawable().getIntrinsicHeight();
            // True when the drawable is wider in aspect than the view, compared by
            // cross-multiplying; such images scale by height, the others by width, so the view is
            // always filled.
            final boolean doubleWise = drawableWidth * viewHeight > drawableHeight * viewWidth;
            final float widthFactor = !doubleWise ? viewWidth / (float) drawableWidth : viewHeight / (float) drawableHeight;
            // 下端を基準に切り抜く
            final float srcWidth = viewWidth / widthFactor;
            // Horizontally centered source span that ends at the drawable's bottom; for example
            // 100x200 into 100x100 gives factor 1 and source (0, 100, 100, 200), the lower half.
            final RectF srcRect = new RectF((drawableWidth - srcWidth) / 2, drawableHeight - viewHeight / widthFactor, (drawableWidth + srcWidth) / 2, drawableHeight);
            final RectF dstRect = new RectF(0, 0, viewWidth, viewHeight);
            // The source rectangle has the view's aspect, so FILL scales both axes by the same
            // factor.
            matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.FILL);
            setImageMatrix(matrix);
        }
        return super.setFrame(frameLeft, frameTop, frameRight, frameBottom);
    }
}
