/*
 * Holds the bitmap pixel format shared by image code; RGB_565 uses 2 bytes per pixel and no alpha.
 */
package jp.drasavia.constant;

import android.graphics.Bitmap;

public class CommonConstants {
    public static Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
}
