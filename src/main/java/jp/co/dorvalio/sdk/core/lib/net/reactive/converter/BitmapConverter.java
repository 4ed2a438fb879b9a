/*
 * Maps a Response to a decoded Bitmap for use as an Observable.map operator; a failed or empty
 * response throws IllegalArgumentException, which map delivers as onError.
 */
package jp.co.dorvalio.sdk.core.lib.net.reactive.converter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import jp.co.dorvalio.sdk.core.lib.net.Response;
import jp.co.dorvalio.sdk.core.lib.reactive.Func1;

/**
 * Decodes a response body into a Bitmap.
 */
public class BitmapConverter implements Func1<Bitmap, Response> {
    @Override
    public Bitmap apply(Response response) throws Throwable {
        if (!response.isSuccess()) {
            throw new IllegalArgumentException("response fails");
        }
        byte[] data = response.getBody();
        if (data == null || data.length == 0) {
            throw new IllegalArgumentException("response is empty");
        }
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
