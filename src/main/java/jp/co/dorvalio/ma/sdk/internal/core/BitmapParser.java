/*
 * Turns a response stream into a Bitmap with BitmapFactory.decodeStream, which returns null when
 * the bytes cannot be decoded.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

class BitmapParser implements Parser<Bitmap, InputStream> {

    private static final String TAG = BitmapParser.class.getSimpleName();

    public BitmapParser() {
    }

    @Override
    public Bitmap parse(InputStream body) {
        return BitmapFactory.decodeStream(body);
    }
}
