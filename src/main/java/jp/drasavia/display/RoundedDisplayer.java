package jp.drasavia.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows loaded images with each corner rounded by its own radius in px (top left, top right,
 * bottom right, bottom left); 0 keeps a corner square.
 */
public class RoundedDisplayer implements BitmapDisplayer {

	private final float[] radii;

	public RoundedDisplayer(int topLeft, int topRight, int bottomRight, int bottomLeft) {
		// Path.addRoundRect takes an x and a y radius for each corner, clockwise from top left.
		// Both are equal here, so every corner is a circular arc: (8, 8, 0, 0) rounds only the top
		// corners by 8 px.
		radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		// Every drawable made by this displayer shares the one radii array, which is never changed
		// after construction.
		imageAware.setImageDrawable(new RoundedDrawable(bitmap, radii));
	}

	/**
	 * Options for the image loaders (memory and disk cache on) that round the corners.
	 */
	public static DisplayImageOptions getDisplayImageOption(Context context, int topLeft, int topRight, int bottomRight, int bottomLeft, Bitmap.Config config, ImageScaleType scaleType) {
		return builder(topLeft, topRight, bottomRight, bottomLeft, config, scaleType).build();
	}

	/**
	 * As above, showing the drawable or colour resource defaultResId while loading, for an empty
	 * url and on failure.
	 */
	public static DisplayImageOptions getDisplayImageOption(Context context, int defaultResId, int topLeft, int topRight, int bottomRight, int bottomLeft, Bitmap.Config config, ImageScaleType scaleType) {
		return builder(topLeft, topRight, bottomRight, bottomLeft, config, scaleType)
				.showImageOnLoading(defaultResId)
				.showImageForEmptyUri(defaultResId)
				.showImageOnFail(defaultResId)
				.build();
	}

	private static DisplayImageOptions.Builder builder(int topLeft, int topRight, int bottomRight, int bottomLeft, Bitmap.Config config, ImageScaleType scaleType) {
		return new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(config)
				.imageScaleType(scaleType)
				.displayer(new RoundedDisplayer(topLeft, topRight, bottomRight, bottomLeft));
	}

	/**
	 * Draws the bitmap scaled to the bounds and clipped to the rounded outline.
	 */
	protected static class RoundedDrawable extends Drawable {
		private final Bitmap bitmap;
		private final float[] radii;
		private final BitmapShader shader;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Path path = new Path();

		RoundedDrawable(Bitmap bitmap, float[] radii) {
			this.bitmap = bitmap;
			this.radii = radii;
			// CLAMP repeats the edge pixels outside the bitmap. The local matrix below maps the
			// bitmap exactly onto the bounds, so nothing outside it is drawn.
			shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			paint.setShader(shader);
		}

		@Override
		protected void onBoundsChange(android.graphics.Rect bounds) {
			super.onBoundsChange(bounds);
			// The path and the matrix are built only here. Until bounds are set, the path is empty
			// and draw shows nothing.
			RectF rect = new RectF(bounds);
			Matrix matrix = new Matrix();
			// FILL stretches without keeping the aspect ratio: a 100x50 bitmap in 200x200 bounds
			// is scaled 2x across and 4x down.
			matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), rect, Matrix.ScaleToFit.FILL);
			shader.setLocalMatrix(matrix);
			path.reset();
			path.addRoundRect(rect, radii, Path.Direction.CW);
		}

		@Override
		public void draw(Canvas canvas) {
			canvas.drawPath(path, paint);
		}

		@Override
		public int getIntrinsicWidth() {
			// The intrinsic size is the bitmap's pixel size, so a wrap_content view takes that
			// size.
			return bitmap.getWidth();
		}

		@Override
		public int getIntrinsicHeight() {
			return bitmap.getHeight();
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}

		@Override
		public int getOpacity() {
			// Translucent because the rounded corners are transparent and the alpha can be
			// lowered.
			return PixelFormat.TRANSLUCENT;
		}
	}
}
