/*
 * Turns tracking events and raw URLs into Requests and fires each one through AdsRequestClient
 * without reading a response body. Events without a tracking URL are skipped silently. An empty
 * event list only logs and, in debug mode, shows a toast. The observer only logs each outcome;
 * nothing is reported back to the caller.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

import jp.co.dorvalio.ma.sdk.api.DACMASDKAdError;
import jp.co.dorvalio.ma.sdk.internal.core.domain.TrackingEventModel;

class TrackingEventClientImpl implements TrackingEventClient {

    private final static String TAG = TrackingEventClientImpl.class.getSimpleName();
    private final AdsRequestClient client;

    public TrackingEventClientImpl(@NonNull AdsRequestClient client) {
        this.client = client;
    }

    @Override
    public void send(TrackingEventModel trackingEvent, String eventName) {
        // eventName is not used for a single event; the event object itself becomes the log and
        // toast message.
        if (trackingEvent == null) return;

        String trackingUrl = trackingEvent.getTrackingUrl();
        if (TextUtils.isEmpty(trackingUrl)) {
            return;
        }

        Request request = new Request(trackingUrl);

        sendRequest(request, trackingEvent);
    }

    @Override
    public void send(List<TrackingEventModel> trackingEvents, String eventName) {
        if (trackingEvents == null || trackingEvents.isEmpty()) {
            Logger.e(TAG, "trackingEvents is null");
            Logger.toast(client.getContext(), "nothing:" + eventName);
            return;
        }
        for (TrackingEventModel trackingEvent : trackingEvents) {
                send(trackingEvent, eventName);
        }
    }

    @Override
    public void send(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        for (String url : urls) {
            Request request = new Request(url);
            // "Other event" is the label for each raw-URL send in logs and toasts.
            sendRequest(request, "Other event");
        }
    }

    /**
     * With Void results, the callbacks only log success or failure using msg.
     */
    private void sendRequest(Request request, final Object msg) {
        Logger.d(TAG, "send : " + msg);
        Logger.toast(client.getContext(), msg);

        client.execute(request, new AdsRequestClient.Observer<Void>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(DACMASDKAdError error) {
                Logger.d(TAG, "failure " + msg);
            }

            @Override
            public void onNext(Void o) {
                Logger.d(TAG, "success " + msg);
            }
        });
    }

}
