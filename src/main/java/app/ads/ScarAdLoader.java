/*
 * Builds and starts banner, interstitial and rewarded ad loads through one of three backends
 * chosen by mode: 0 looks up a QueryInfo by placement id, 1 uses a GmaSignalStore, any other value
 * a ScarSignalStore. Each method creates the ad object, wires a listener linking the caller's
 * handler to that ad, then posts the load instead of running it inline. Banners go out as LoadTask
 * with codes 1–3; interstitial and rewarded ads go out as CallbackRunnable types 0–5, with this
 * loader as target, the ad as payload and the load options as extra.
 */
package app.ads;

import adapter.AdapterConfig;

import android.content.Context;

import app.ads.util.AdUtils;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.d;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import gmaads.BannerAd;
import gmaads.BannerAdListener;
import gmaads.FullscreenAd;
import gmaads.InterstitialAdListener;
import gmaads.RewardedAdListener;

import gmaquery.QueryBannerAd;
import gmaquery.QueryBannerListener;
import gmaquery.QueryFullscreenAd;
import gmaquery.QueryInterstitialListener;
import gmaquery.QueryRewardedListener;

import gmasignals.GmaSignalStore;

import java.util.concurrent.ConcurrentHashMap;

import loadoptions.AdLoaderConfig;
import loadoptions.LoadOptions;

import scarads.ScarBannerAd;
import scarads.ScarBannerListener;
import scarads.ScarFullscreenAd;
import scarads.ScarInterstitialListener;
import scarads.ScarRewardedListener;

import scarsignals.ScarSignalStore;

import tasks.LoadTask;

import util.ContextChecker;

public final class ScarAdLoader implements d {
    /**
     * Fixed at construction and checked on every call to pick the backend: 0, 1, or anything else.
     */
    public final int mode;
    public final ConcurrentHashMap queryInfoMap;
    /**
     * Must be set before any load, and its expected type depends on mode: an AdapterConfig whose
     * data is a ConcurrentHashMap from placement id to QueryInfo for 0, a GmaSignalStore for 1, a
     * ScarSignalStore otherwise; a mismatch fails with ClassCastException at the cast.
     */
    public Object adapter;
    public AdLoaderConfig adLoaderConfig;
    public AdUtils queryInfoProvider;
    /**
     * Passed unchanged into every ad object the loader builds.
     */
    public final com.unity3d.scar.adapter.common.b_2 scarContext;

    public ScarAdLoader(com.unity3d.scar.adapter.common.b_2 scarContext, int i) {
        this.mode = i;
        this.queryInfoMap = new ConcurrentHashMap();
        this.scarContext = scarContext;
    }

    /**
     * Banner load: the ad object takes the banner view, width and height, and gets a fresh AdView
     * built from the given context before its listener is set.
     */
    @Override // com.unity3d.scar.adapter.common.d
    public final void a(Context context, BannerView bannerView, LoadOptions unityAdsLoadOptions, int width, int height, ScarBannerAdHandler scarBannerAdHandler) {
        switch (this.mode) {
            case 0:
                String placementId = unityAdsLoadOptions.placementId;
                Object obj = ((AdapterConfig) this.adapter).data;
                // A placement with no stored QueryInfo yields null, which is passed on to the ad
                // as is.
                QueryInfo queryInfo = (QueryInfo) ((ConcurrentHashMap) obj).get(placementId);
                com.unity3d.scar.adapter.common.b_2 scarContext = this.scarContext;
                QueryBannerAd queryBannerAd = new QueryBannerAd(context, unityAdsLoadOptions, queryInfo, scarContext);
                queryBannerAd.bannerView = bannerView;
                queryBannerAd.width = width;
                queryBannerAd.height = height;
                queryBannerAd.adView = new com.google.android.gms.ads.AdView(context);
                QueryBannerListener queryBannerListener = new QueryBannerListener(scarBannerAdHandler, queryBannerAd);
                queryBannerAd.listener = queryBannerListener;
                // The listener is assigned before posting, so it is already set when the posted
                // task can run.
                ContextChecker.post(new LoadTask(queryBannerAd, 1));
                return;
            case 1:
                GmaSignalStore gmaSignalStore = (GmaSignalStore) this.adapter;
                com.unity3d.scar.adapter.common.b_2 scarContext1 = this.scarContext;
                BannerAd bannerAd = new BannerAd(context, unityAdsLoadOptions, gmaSignalStore, scarContext1, 0);
                bannerAd.bannerView = bannerView;
                bannerAd.width = width;
                bannerAd.height = height;
                bannerAd.adView = new com.google.android.gms.ads.AdView(context);
                BannerAdListener bannerAdListener = new BannerAdListener(scarBannerAdHandler, bannerAd);
                bannerAd.listener = bannerAdListener;
                // Same steps as mode 0, except the ad draws on the signal store and the task code
                // is 2.
                ContextChecker.post(new LoadTask(bannerAd, 2));
                return;
            default:
                ScarSignalStore scarSignalStore = (ScarSignalStore) this.adapter;
                com.unity3d.scar.adapter.common.b_2 scarContext2 = this.scarContext;
                ScarBannerAd scarBannerAd = new ScarBannerAd(context, unityAdsLoadOptions, scarSignalStore, scarContext2, 1);
                scarBannerAd.bannerView = bannerView;
                scarBannerAd.width = width;
                scarBannerAd.height = height;
                scarBannerAd.adView = new AdView(context);
                ScarBannerListener scarBannerListener = new ScarBannerListener(scarBannerAdHandler, scarBannerAd);
                scarBannerAd.listener = scarBannerListener;
                ContextChecker.post(new LoadTask(scarBannerAd, 3));
                return;
        }
    }

    /**
     * Interstitial load: besides the listener classes, the only difference from c is constructor
     * argument 0 instead of 1, and the posted CallbackRunnable type is the even one of each pair
     * (0, 2, 4).
     */
    @Override // com.unity3d.scar.adapter.common.d
    public final void b(Context context, LoadOptions unityAdsLoadOptions, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        switch (this.mode) {
            case 0:
                String placementId = unityAdsLoadOptions.placementId;
                Object obj = ((AdapterConfig) this.adapter).data;
                QueryInfo queryInfo = (QueryInfo) ((ConcurrentHashMap) obj).get(placementId);
                com.unity3d.scar.adapter.common.b_2 scarContext = this.scarContext;
                QueryFullscreenAd queryAd = new QueryFullscreenAd(context, unityAdsLoadOptions, queryInfo, scarContext, 0);
                QueryInterstitialListener queryListener = new QueryInterstitialListener(scarInterstitialAdHandler, queryAd);
                queryAd.listener = queryListener;
                // Posting defers the load: type 0 makes run() call load on this QueryFullscreenAd
                // with its own callback.
                ContextChecker.post(new CallbackRunnable(this, 0, queryAd, unityAdsLoadOptions));
                return;
            case 1:
                GmaSignalStore gmaSignalStore = (GmaSignalStore) this.adapter;
                com.unity3d.scar.adapter.common.b_2 scarContext1 = this.scarContext;
                FullscreenAd fullscreenAd = new FullscreenAd(context, unityAdsLoadOptions, gmaSignalStore, scarContext1, 0);
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener(scarInterstitialAdHandler, fullscreenAd);
                fullscreenAd.listener = interstitialAdListener;
                ContextChecker.post(new CallbackRunnable(this, 2, fullscreenAd, unityAdsLoadOptions));
                return;
            default:
                ScarSignalStore scarSignalStore = (ScarSignalStore) this.adapter;
                com.unity3d.scar.adapter.common.b_2 scarContext2 = this.scarContext;
                ScarFullscreenAd scarAd = new ScarFullscreenAd(context, unityAdsLoadOptions, scarSignalStore, scarContext2, 0);
                ScarInterstitialListener scarListener = new ScarInterstitialListener(scarInterstitialAdHandler, scarAd);
                scarAd.listener = scarListener;
                ContextChecker.post(new CallbackRunnable(this, 4, scarAd, unityAdsLoadOptions));
                return;
        }
    }

    /**
     * Rewarded load: mirrors b with constructor argument 1, rewarded listener classes and the odd
     * CallbackRunnable types 1, 3 and 5.
     */
    @Override // com.unity3d.scar.adapter.common.d
    public final void c(Context context, LoadOptions unityAdsLoadOptions, ScarRewardedAdHandler scarRewardedAdHandler) {
        switch (this.mode) {
            case 0:
                String placementId = unityAdsLoadOptions.placementId;
                Object obj = ((AdapterConfig) this.adapter).data;
                // Same placement lookup as in the other methods; a missing entry gives a null
                // QueryInfo.
                QueryInfo queryInfo = (QueryInfo) ((ConcurrentHashMap) obj).get(placementId);
                com.unity3d.scar.adapter.common.b_2 scarContext = this.scarContext;
                QueryFullscreenAd queryAd = new QueryFullscreenAd(context, unityAdsLoadOptions, queryInfo, scarContext, 1);
                QueryRewardedListener queryListener = new QueryRewardedListener(scarRewardedAdHandler, queryAd);
                queryAd.listener = queryListener;
                ContextChecker.post(new CallbackRunnable(this, 1, queryAd, unityAdsLoadOptions));
                return;
            case 1:
                GmaSignalStore gmaSignalStore = (GmaSignalStore) this.adapter;
                com.unity3d.scar.adapter.common.b_2 scarContext1 = this.scarContext;
                FullscreenAd fullscreenAd = new FullscreenAd(context, unityAdsLoadOptions, gmaSignalStore, scarContext1, 1);
                RewardedAdListener rewardedAdListener = new RewardedAdListener(scarRewardedAdHandler, fullscreenAd);
                fullscreenAd.listener = rewardedAdListener;
                ContextChecker.post(new CallbackRunnable(this, 3, fullscreenAd, unityAdsLoadOptions));
                return;
            default:
                ScarSignalStore scarSignalStore = (ScarSignalStore) this.adapter;
                com.unity3d.scar.adapter.common.b_2 scarContext2 = this.scarContext;
                ScarFullscreenAd scarAd = new ScarFullscreenAd(context, unityAdsLoadOptions, scarSignalStore, scarContext2, 1);
                ScarRewardedListener scarListener = new ScarRewardedListener(scarRewardedAdHandler, scarAd);
                scarAd.listener = scarListener;
                // Type 5 makes run() load this ScarFullscreenAd with a RunCallback using code 7.
                ContextChecker.post(new CallbackRunnable(this, 5, scarAd, unityAdsLoadOptions));
                return;
        }
    }
}
