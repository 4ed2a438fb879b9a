package jp.drasavia.utils;

import android.graphics.Bitmap;

public class BitmapUtil {

	/**
	 * The width x height piece of source whose top left corner is at (x, y).
	 */
	public static Bitmap cropBitmap(Bitmap source, int x, int y, int width, int height) {
		// The area from (x, y) of size width x height must lie inside source, or createBitmap
		// throws.
		return Bitmap.createBitmap(source, x, y, width, height);
	}
}
