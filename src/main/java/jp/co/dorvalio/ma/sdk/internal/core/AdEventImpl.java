/*
 * Pairs an ad model with an event type to form an ad event; create is a static shortcut for the
 * constructor.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import jp.co.dorvalio.ma.sdk.api.DACMASDKAd;
import jp.co.dorvalio.ma.sdk.api.DACMASDKAdEvent;
import jp.co.dorvalio.ma.sdk.internal.core.domain.AdModel;

class AdEventImpl implements DACMASDKAdEvent {

	static DACMASDKAdEvent create(AdModel adModel, AdEventType adEventType) {
		return new AdEventImpl(adModel, adEventType);
	}

	AdModel adModel;
	AdEventType adEventType;

	public AdEventImpl(AdModel adModel, AdEventType adEventType) {
		this.adModel = adModel;
		this.adEventType = adEventType;
	}

	@Override
	public DACMASDKAd getAd() {
		return adModel;
	}

	@Override
	public AdEventType getType() {
		return adEventType;
	}

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AdEventImpl) {
            AdEventImpl that = (AdEventImpl) o;
            // The model is compared by reference, not by equals, and the type with ==. Two events
            // built from equal but distinct AdModel instances are therefore not equal.
            return (that.adModel == adModel && that.adEventType == adEventType);
        }

        return false;
    }
}
