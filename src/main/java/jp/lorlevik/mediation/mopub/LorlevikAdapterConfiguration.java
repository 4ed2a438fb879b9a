/*
 * Describes the Lorlevik network to MoPub's adapter configuration with constant or SDK-reported
 * strings and offers no bidding token. initializeNetwork ignores the context and configuration and
 * signals success to the listener before it returns.
 */
package jp.lorlevik.mediation.mopub;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.BaseAdapterConfiguration;
import com.mopub.common.OnNetworkInitializationFinishedListener;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

import jp.lorlevik.fluctsdk.Lorlevik;

/**
 * MoPub adapter configuration. It reports the fixed adapter version, the network name "lorlevik" and
 * the version returned by Lorlevik.getVersion().
 */
public class LorlevikAdapterConfiguration extends BaseAdapterConfiguration {
    public static final String NETWORK_NAME = "lorlevik";

    private static final String ADAPTER_VERSION = "8.7.7";

    @Override
    public String getAdapterVersion() {
        return ADAPTER_VERSION;
    }

    @Nullable
    @Override
    public String getBiddingToken(@NonNull final Context context) {
        // No bidding token is supplied; null comes back for every context.
        return null;
    }

    @NonNull
    @Override
    public String getMoPubNetworkName() {
        return NETWORK_NAME;

    }

    @NonNull
    @Override
    public String getNetworkSdkVersion() {
        // Read live from the SDK rather than from ADAPTER_VERSION, so the two values can differ.
        return Lorlevik.getVersion();
    }

    @Override
    public void initializeNetwork(@NonNull final Context context, @Nullable Map<String, String> configuration,
                                  @NonNull OnNetworkInitializationFinishedListener listener) {
        // Nothing to set up; initialization always reports success.
        listener.onNetworkInitializationFinished(LorlevikAdapterConfiguration.class,
                MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);
    }
}
