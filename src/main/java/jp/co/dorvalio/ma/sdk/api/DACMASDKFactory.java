/*
 * Creates the SDK's implementation objects behind its public interfaces through one shared factory
 * instance. Each create call returns a new object, and only the ads loader needs a Context.
 */
package jp.co.dorvalio.ma.sdk.api;

import android.content.Context;

import jp.co.dorvalio.ma.sdk.internal.core.AdDisplayContainerImpl;
import jp.co.dorvalio.ma.sdk.internal.core.AdsLoaderImpl;
import jp.co.dorvalio.ma.sdk.internal.core.AdsRequestImpl;
import jp.co.dorvalio.ma.sdk.internal.core.CompanionAdSlotImpl;

public class DACMASDKFactory {

    /**
     * Built eagerly when the class loads, so getInstance always returns this same instance.
     */
    private static final DACMASDKFactory sdkFactory = new DACMASDKFactory();

    public static DACMASDKFactory getInstance(){
        return sdkFactory;
    }

    public DACMASDKAdDisplayContainer createAdDisplayContainer() {
        return new AdDisplayContainerImpl();
    }

    public DACMASDKAdsLoader createAdsLoader(Context context) {
        return new AdsLoaderImpl(context);
    }

    public DACMASDKAdsRequest createAdsRequest() {
        return new AdsRequestImpl();
    }


    public DACMASDKCompanionAdSlot createCompanionAdSlot() {
        return new CompanionAdSlotImpl();
    }
}
