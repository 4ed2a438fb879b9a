/*
 * Requests a Google Mobile Ads query signal for an ad unit and hands the outcome to a
 * SignalRequest through a QueryInfoCallback. loadAd builds a default AdRequest, packs the text
 * buffer, adapterConfig and video source into a SignalRequest, maps the Unity format to an
 * AdFormat and starts QueryInfo.generate. The result arrives later on the callback, not in loadAd.
 * showAd fetches nothing: it writes an error into the video source and releases the buffer.
 */
package app.ads.signal;

import app.ads.util.AdUtils;

import android.content.Context;

import text.buffer.TextBuffer;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import config.AdapterConfig;

import request.SignalRequest;

import video.NativeVideoSource;

public final class GmaSignalProvider extends AdUtils {
    /**
     * Passed into every SignalRequest built by loadAd, so it must be set before loadAd runs.
     */
    public AdapterConfig adapterConfig;

    @Override
    public final void loadAd(Context context, String str, UnityAdFormat unityAdFormat, TextBuffer textBuffer, NativeVideoSource nativeVideoSource) {
        final AdRequest build = new AdRequest.Builder().build();
        final SignalRequest signalRequest = new SignalRequest(textBuffer, 3, this.adapterConfig, nativeVideoSource);
        // Every kind of QueryInfoCallback behaves the same way. The ad unit id and the
        // SignalRequest must both be set here, because the callback reads them when generation
        // completes.
        QueryInfoCallback queryInfoCallback = new QueryInfoCallback(0);
        queryInfoCallback.adUnitId = str;
        queryInfoCallback.callback = signalRequest;
        // Ordinal 2 and any higher ordinal both fall through to BANNER, so for example ordinal 3
        // also requests a banner signal.
        int ordinal = unityAdFormat.ordinal();
        // ordinal 0 is interstitial, 1 rewarded, everything else banner
        QueryInfo.generate(context,
                ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? AdFormat.BANNER : AdFormat.BANNER : AdFormat.REWARDED
                : AdFormat.INTERSTITIAL, build, queryInfoCallback);
    }

    @Override
    public final void showAd(Context context, UnityAdFormat unityAdFormat, TextBuffer textBuffer, NativeVideoSource nativeVideoSource) {
        // The request ends here, and releasing the buffer frees whoever waits on it without a
        // signal.
        nativeVideoSource.error = "Operation Not supported: GMA v2000 - SCAR signal retrieval without a placementId not relevant.";
        textBuffer.release();
    }
}
