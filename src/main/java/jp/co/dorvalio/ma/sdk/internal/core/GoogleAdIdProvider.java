/*
 * Fetches the device advertising ID through Google Play services as a one-shot Runnable and hands
 * it out through AdIdProvider. One shared instance is built lazily from the application context.
 * getAdvertisingIdInfo blocks, so run() does the lookup wherever it is executed. After run()
 * returns, isPrepared is true even when the lookup failed, and provide() then yields an empty
 * string.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import android.content.Context;
import androidx.annotation.NonNull;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

class GoogleAdIdProvider implements Runnable, AdIdProvider {

    private final Context context;
    private String adId;
    private static GoogleAdIdProvider googleAdIdProvider;
    private boolean isPrepared = false;

    @NonNull
    static GoogleAdIdProvider with(Context context) {
        if (googleAdIdProvider == null) {
            synchronized (GoogleAdIdProvider.class) {
                if (googleAdIdProvider == null) {
                    googleAdIdProvider = new GoogleAdIdProvider(context);
                }
            }
        }
        return googleAdIdProvider;
    }

    private GoogleAdIdProvider(Context context) {
        // Holding the application context keeps this static instance from referencing a
        // shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public String provide() {
        // Null covers not fetched, failed, and tracking limited; each case maps to "", which
        // Request substitutes for its macro.
        return (adId == null) ? "" : adId;
    }

    @Override
    public boolean isPrepared() {
        return isPrepared;
    }

    @Override
    public void run() {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            setAdId(getAdId(adInfo));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
        // Set after the try block so that a failed lookup also counts as prepared; anything
        // polling isPrepared stops waiting either way.
        isPrepared = true;
    }

    void setAdId(String adId) {
        this.adId = adId;
    }

    static String getAdId(AdvertisingIdClient.Info info) {
        // Null info and enabled limit-ad-tracking both give null, so no ID is handed out in either
        // case.
        boolean enableAdId = !(info == null || info.isLimitAdTrackingEnabled());
        return enableAdId ? info.getId() : null;
    }
}
