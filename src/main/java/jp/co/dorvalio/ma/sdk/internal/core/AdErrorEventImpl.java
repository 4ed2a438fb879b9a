/*
 * Wraps a DACMASDKAdError so it can be delivered to an AdErrorListener, with equality based on the
 * wrapped error.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import jp.co.dorvalio.ma.sdk.api.DACMASDKAdError;
import jp.co.dorvalio.ma.sdk.api.DACMASDKAdErrorEvent;

public class AdErrorEventImpl implements DACMASDKAdErrorEvent {

    private DACMASDKAdError adError;

    AdErrorEventImpl(DACMASDKAdError adError) {
        this.adError = adError;

    }

    @Override
    public DACMASDKAdError getError() {
        return adError;
    }

    @Override
    public String toString() {
        return adError.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (o instanceof AdErrorEventImpl) {
            AdErrorEventImpl that = (AdErrorEventImpl) o;
            // Two events are equal when they wrap the same object, both wrap null, or both errors
            // are non-null and equal by equals.
            return (that.adError == adError
                    || (that.adError != null && adError != null && that.adError.equals(adError)));
        }
        return false;
    }
}
