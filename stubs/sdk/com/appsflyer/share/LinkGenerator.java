// Stand-in for the AppsFlyer attribution SDK: invite-link builder; with no link service it answers with an error.
package com.appsflyer.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class LinkGenerator {
    /** Answer of {@link #generateLink}. */
    public interface ResponseListener {
        void onResponse(String link);

        void onResponseError(String error);
    }

    private final String mediaSource;
    private final Map<String, String> parameters = new LinkedHashMap<>();
    private String campaign;
    private String channel;

    public LinkGenerator(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public LinkGenerator addParameter(String key, String value) {
        parameters.put(key, value);
        return this;
    }

    public LinkGenerator setCampaign(String campaign) {
        this.campaign = campaign;
        return this;
    }

    public LinkGenerator setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    /** No link service in the stand-in: the listener gets an error, on the main thread. */
    public void generateLink(Context context, final ResponseListener listener) {
        if (listener == null) {
            return;
        }
        // Always an error here; AppsFlyer calls onResponse with the generated link.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResponseError("Link generation is not available");
            }
        });
    }
}
