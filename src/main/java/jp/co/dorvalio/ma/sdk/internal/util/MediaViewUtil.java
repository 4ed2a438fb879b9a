package jp.co.dorvalio.ma.sdk.internal.util;

import android.view.View;
import android.view.View.MeasureSpec;

public class MediaViewUtil {

    private MediaViewUtil() {
    }

    public static class MediaSize {
        public final int width;
        public final int height;

        MediaSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return "MediaSize [width = " + width + ", height = " + height + "]";
        }

        /**
         * A size with a zero or negative side marks a size the caller should not apply.
         */
        public boolean invalid() {
            return width <= 0 || height <= 0;
        }
    }

    /**
     * Fits the media into the measure specs while keeping its aspect ratio. If either media
     * dimension is zero or negative, the result is the View default size for each spec.
     */
    public static MediaSize measureMediaSize(int widthMeasureSpec, int heightMeasureSpec,
                                             int mediaWidth, int mediaHeight) {

        int width = View.getDefaultSize(mediaWidth, widthMeasureSpec);
        int height = View.getDefaultSize(mediaHeight, heightMeasureSpec);
        if (mediaWidth > 0 && mediaHeight > 0) {

            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // both sizes are fixed; shrink one side to keep the aspect ratio
                width = widthSpecSize;
                height = heightSpecSize;

                // Cross-multiplying compares the two ratios without division. For example, media
                // 16x9 in a 400x400 box gives 16*400 > 400*9, so height becomes 400*9/16 = 225.
                if (mediaWidth * height < width * mediaHeight) {
                    width = height * mediaWidth / mediaHeight;
                } else if (mediaWidth * height > width * mediaHeight) {
                    height = width * mediaHeight / mediaWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                width = widthSpecSize;
                // Integer division truncates. A 300 wide box with 16x9 media gives 168, not
                // 168.75.
                height = width * mediaHeight / mediaWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                height = heightSpecSize;
                width = height * mediaWidth / mediaHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    width = widthSpecSize;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                width = mediaWidth;
                height = mediaHeight;
                // Height is clamped first and width second. A width clamp can therefore shrink the
                // height again, and both results stay within any AT_MOST limits.
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // too tall, decrease both width and height
                    height = heightSpecSize;
                    width = height * mediaWidth / mediaHeight;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // too wide, decrease both width and height
                    width = widthSpecSize;
                    height = width * mediaHeight / mediaWidth;
                }
            }
        }
        return new MediaSize(width, height);
    }

    /**
     * 幅の比率と高さの比率が一致するかを返す
     *
     * @return 同じ比率なら true 違う比率なら false
     */
    public static boolean sameAspectRatio(int mediaWidth1, int mediaHeight1, int mediaWidth2, int mediaHeight2) {

        // Divides by the second width and height. Zero values give infinity or NaN rather than an
        // exception, and NaN never compares equal.
        float wr = (float) mediaWidth1 / (float) mediaWidth2;
        float hr = (float) mediaHeight1 / (float) mediaHeight2;
        // Exact float equality, so ratios that differ only by rounding count as different.
        return wr == hr;
    }
}
