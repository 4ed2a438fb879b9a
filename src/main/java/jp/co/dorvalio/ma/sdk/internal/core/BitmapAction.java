/*
 * Action that downloads a URL and decodes the body into a Bitmap. The static factory lets
 * AdsRequestClient.execute build it with a fresh BitmapParser. run() reports the decoded image
 * through sendSuccess, or a LOAD error when the response fails.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import android.graphics.Bitmap;

import java.io.InputStream;

import jp.co.dorvalio.ma.sdk.api.DACMASDKAdError;

/**
 * {@link Bitmap}を取得する{@link Action}
 */
class BitmapAction extends Action<Bitmap> {

    // ファクトリ
    static Action.Factory<Bitmap> factory = new Action.Factory<Bitmap>() {
        @Override
        public Action<Bitmap> create(AdsRequestClient impl, Dispatcher dispatcher, Request request, AdsRequestClient.Observer<Bitmap> observer) {
            return new BitmapAction(impl, dispatcher, request, new BitmapParser(), observer);
        }
    };

    private final Parser<Bitmap, InputStream> parser;
    private static final String TAG = BitmapAction.class.getSimpleName();

    BitmapAction(AdsRequestClient impl, Dispatcher dispatcher, Request request,
                 Parser<Bitmap, InputStream> parser, AdsRequestClient.Observer<Bitmap> listener) {
        super(impl, dispatcher, request, listener);
        this.parser = parser;
    }

    @Override
    public void run() {
        // getBody comes from Action; it fetches the original request and passes the stream to the
        // parser.
        final Response<Bitmap> response = getBody(origRequest, parser);

        if (response.isSuccess()) {
            sendSuccess(response.getResult());
        } else {
            // Every failure, whatever its cause, is reported as LOAD with UNKNOWN_ERROR.
            sendError(DACMASDKAdError.AdErrorType.LOAD, DACMASDKAdError.AdErrorCode.UNKNOWN_ERROR);
        }
    }
}
