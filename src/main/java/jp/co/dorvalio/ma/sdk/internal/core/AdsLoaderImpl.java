/*
 * Starts an ad request and turns its result into an ads manager for the app. requestAds validates
 * the request, builds an AdsManagerImpl up front, and has the request client run a VAST action
 * with this object as its observer. onNext strips ads that are errors, sending their Error
 * tracking. If any ads remain, it adds the break to the manager and notifies the loaded listener
 * the first time. onCompleted reports VAST_ASSET_NOT_FOUND if no break succeeded, and onError
 * forwards errors to the error listener. All instances share one Dispatcher bound to the main
 * looper.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.UiThread;

import java.util.Iterator;
import java.util.List;

import jp.co.dorvalio.ma.sdk.api.DACMASDKAdDisplayContainer;
import jp.co.dorvalio.ma.sdk.api.DACMASDKAdError;
import jp.co.dorvalio.ma.sdk.api.DACMASDKAdErrorEvent;
import jp.co.dorvalio.ma.sdk.api.DACMASDKAdsLoader;
import jp.co.dorvalio.ma.sdk.api.DACMASDKAdsRequest;
import jp.co.dorvalio.ma.sdk.internal.core.domain.AdBreakModel;
import jp.co.dorvalio.ma.sdk.internal.core.domain.AdModel;
import jp.co.dorvalio.ma.sdk.internal.core.domain.TrackingEventModel;
import jp.co.dorvalio.ma.sdk.internal.core.util.Preconditions;

public class AdsLoaderImpl implements DACMASDKAdsLoader, AdsRequestClient.Observer<AdBreakModel> {

	private static final String TAG = AdsLoaderImpl.class.getSimpleName();

	final AdsRequestClient client;
	/**
	 * Static and created lazily by getDispatcher, so every loader and its client share one
	 * main-thread dispatcher.
	 */
	static Dispatcher dispatcher;

	private DACMASDKAdsRequest adsRequest;
	private DACMASDKAdDisplayContainer adDisplayContainer;

	private AdsLoadedListener adsLoadedListener;
	private DACMASDKAdErrorEvent.AdErrorListener adErrorListener;

	private TrackingEventClientImpl trackingEventClient;
	private boolean isSucceedRequest = false;

	AdsManagerLoadedEventImpl adsManagerLoadedEvent;

	private static Dispatcher getDispatcher() {
		// Locking on the class ensures only one Dispatcher is created, even if loaders are
		// constructed on several threads at once.
		synchronized (AdsLoaderImpl.class) {
			if (dispatcher == null) {
				dispatcher = new Dispatcher(new Handler(Looper.getMainLooper()));
			}
		}
		return dispatcher;
	}

	public AdsLoaderImpl(Context context) {
        AdsLoaderImpl.dispatcher = getDispatcher();
		client = AdsRequestClientImpl.with(context, dispatcher);
	}

	@Override
	public void addAdsLoadedListener(AdsLoadedListener adsLoadedListener) {
		this.adsLoadedListener = adsLoadedListener;
	}

	@Override
	public void addAdErrorListener(DACMASDKAdErrorEvent.AdErrorListener adErrorListener) {
		this.adErrorListener = adErrorListener;
	}

    @Override
    public void contentComplete() {
        Logger.d(TAG, "contentComplete");
        // Does nothing if requestAds has never been called, because
        // adsManagerLoadedEvent is set there.
        if (adsManagerLoadedEvent == null) {
            return;
        }
        AdsManagerImpl adsManagerImpl = adsManagerLoadedEvent.getAdsManager();
        adsManagerImpl.contentComplete();
    }

	@Override
	@UiThread
	public void requestAds(DACMASDKAdsRequest adsRequest) {
		// Preconditions throws on a null request, container or tag URL. adsRequest is assigned
		// before the container and URL are checked.
		this.adsRequest = Preconditions.checkNotNull(adsRequest, "DACMASDKAdsRequest is null");
		this.adDisplayContainer = Preconditions.checkNotNull(adsRequest.getAdDisplayContainer(),
				"DACMASDKAdDisplayContainer is null");

		String adTagUrl = Preconditions.checkNotNull(adsRequest.getAdTagUrl(), "adTagUrl is null");

		AdsRequestClientImpl.setDefaultUserAgent(client.getContext());

		// A fresh manager and event are created for each request, and the success flag is reset.
		// Results from this request therefore go to the new manager, and the listener will be
		// notified again.
		adsManagerLoadedEvent = new AdsManagerLoadedEventImpl(createAdsManager());
		isSucceedRequest = false;

        Request request = new Request(adTagUrl);
        client.setUserAgent(adsRequest.getUserAgent());
        // VASTAction.factory makes the client build a VAST-parsing action; its results come back
        // through onNext, onCompleted and onError below.
        client.execute(request, VASTAction.factory, this);
	}

	private AdsManagerImpl createAdsManager() {
		// Replaced on every request; onNext uses it to send Error tracking for failed ads.
		trackingEventClient = new TrackingEventClientImpl(client);
        AdDisplayContainerImpl.AdUiHolder adUiHolder = null;
        // The overlay is inflated only when position display was requested and a container exists;
        // otherwise the manager receives a null holder.
        if (adDisplayContainer.isShowAdPosition() && adDisplayContainer.getAdContainer() != null) {
            adUiHolder = AdDisplayContainerImpl.getAdUiHolder(client.getContext(), adDisplayContainer.getAdContainer());
		}
		return new AdsManagerImpl(client, dispatcher, adDisplayContainer.getPlayer(),
                adUiHolder, trackingEventClient, adsRequest);
	}

	@Override
	public void onCompleted() {
		// The check is posted once more to the main thread instead of running immediately. If no
		// onNext for this request reached successAdRequest, including when every ad was empty or
		// an error, the error listener receives LOAD / VAST_ASSET_NOT_FOUND.
		dispatcher.performRunnableOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (!getSucceedRequest()) {
					DACMASDKAdError adError = new DACMASDKAdError(
							DACMASDKAdError.AdErrorType.LOAD,
							DACMASDKAdError.AdErrorCode.VAST_ASSET_NOT_FOUND);
					onError(adError);
				}
			}
		});
	}

	private synchronized void enableSucceedRequest() {
		isSucceedRequest = true;
	}

	private synchronized boolean getSucceedRequest() {
		return isSucceedRequest;
	}

	@Override
	public void onError(DACMASDKAdError adError) {
		if (adErrorListener != null) {
			Logger.d("failureAdRequest", adError);
			AdErrorEventImpl adErrorEvent = new AdErrorEventImpl(adError);
			adErrorListener.onAdError(adErrorEvent);
		}
	}

	@Override
	public void onNext(AdBreakModel adBreakModel) {
		// An empty break is dropped without sending any tracking. The success flag stays false, so
		// onCompleted later reports VAST_ASSET_NOT_FOUND.
		if (adBreakModel.isNoAd()) {
			Logger.e("Ad response", "AdModel is Empty");
            return;
		}

		// Filtering removes ads from the break's own model list, so the second isNoAd check sees
		// only what remains. For example, a break of three ads with two errors keeps one ad, while
		// three errors leave none.
		filterAdError(trackingEventClient, adBreakModel);
		if (adBreakModel.isNoAd()) {
			Logger.e("Ad response", "AdModel is only Error VAST");
		} else {
			successAdRequest(adBreakModel);
		}
	}

	static void filterAdError(TrackingEventClient trackingEventClient, AdBreakModel adBreakModel) {
		// Removing through the iterator avoids a ConcurrentModificationException, but it requires
		// getAdModels to return a modifiable list. Each error ad's Error tracking events are sent
		// before the ad is removed; sending is skipped when trackingEventClient is null.
		Iterator<AdModel> iterator = adBreakModel.getAdModels().iterator();
		while (iterator.hasNext()) {
			AdModel adModel = iterator.next();
            if (adModel.isError()) {
                List<TrackingEventModel> trackingEventModelList = adModel.getTrackingEvents("Error");
                if (trackingEventClient != null) {
                    trackingEventClient.send(trackingEventModelList, "Error");
                }
                iterator.remove();
            }
		}
	}

	private void successAdRequest(AdBreakModel adBreakModel) {
		Logger.d("successAdRequest", adBreakModel.getAdModels());
		AdsManagerImpl adsManager = adsManagerLoadedEvent.getAdsManager();
		adsManager.addAdBreakModel(adBreakModel);

		// The loaded listener is told only about the first successful break of a request; later
		// breaks are added to the same manager without a notification. The flag is set even when
		// no listener is registered.
		if (adsLoadedListener != null && !isSucceedRequest) {
			adsLoadedListener.onAdsManagerLoaded(adsManagerLoadedEvent);
		}

		enableSucceedRequest();
	}
}
