/*
 * Shows an ad in a view whose height is always 180/320 of its width. Size, state, listener and
 * sound calls all go through one AdController, built from a shared ad context. loadAd asks that
 * context's selector for a config for this format and slot. It then wraps the config in an
 * AdDisplay covering the whole view and hands both the display and a new player view to the
 * controller. The logical size getters fall back to the fixed size once the ad is loaded, even if
 * layout has not run yet.
 */
package com.elvovia.oemad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.FrameLayout;

/**
 * これは OEM向けの 320:180 のアドビューです。<br />
 * 高さは常に幅の 180/320 です。
 */
public class OemFiveAdW320H180 extends FrameLayout implements OemFiveAdInterface {
    /**
     * Prefixes the corrupted-config error message built in loadAd.
     */
    private static final String TAG = OemFiveAdW320H180.class.getName();
    private static final OemFiveAdFormat AD_FORMAT = OemFiveAdFormat.W320_H180;
    /**
     * Fixed at construction in pixels; used for the layout params, the AdDisplay geometry and the
     * logical-size fallback.
     */
    private final int width;
    private final int height;
    private final Context context;
    private final AdContext2 adConfig;
    private final AdController adEngine;
    @Nullable
    private AdDisplay ad;

    // アドビューを利用するものは初期化時に Context を渡さないといけないので、デフォルトコンストラクタは使用禁止です。
    // 仮に呼び出された場合は例外を発生させます。
    public OemFiveAdW320H180(Context context) {
        super(context);
        throw new IllegalArgumentException("please use other constructor.");
    }

    public OemFiveAdW320H180(Context context, String slotId) {
        this(context, slotId, 0);
    }

    /**
     * @param width ここでピクセルサイズを直接指定可能です。0 の場合はデバイスの密度から決まります。
     */
    public OemFiveAdW320H180(Context context, String slotId, int width) {
        // Both public constructors that work take the ad context from the global singleton, so
        // every view shares its selector, handler, reporter, cache and settings.
        this(context, slotId, width, AdGlobals.getInstance().adContext);
    }

    private OemFiveAdW320H180(Context context, String slotId, int width, AdContext2 adConfig) {
        super(context);
        this.context = context;
        this.adConfig = adConfig;

        // A zero width means 320 density-independent units, e.g. density 2.0 gives 640 px; any
        // other value is used as given in pixels.
        this.width = width == 0 ? (int)(320 * this.adConfig.deviceInfo.getDensity()) : width;
        // Integer division truncates, e.g. width 640 gives 360, but width 333 gives 59940/320 =
        // 187.
        this.height = this.width * 180 / 320;
        this.adEngine = new AdController(this, this.context, slotId, this, adConfig.adSelector, adConfig.uiHandler, adConfig.reporter, adConfig.cache, adConfig.settings);
        // The view's layout params are set to the computed size, so the 320:180 ratio holds unless
        // a caller replaces them.
        this.setLayoutParams(new FrameLayout.LayoutParams(this.width, this.height));
    }

    @Override
    public OemFiveAdListener getListener() {
        return adEngine.getListener();
    }

    @Override
    public void setListener(OemFiveAdListener oemFiveAdListener) {
        adEngine.setListener(oemFiveAdListener);
    }

    @Override
    public String getSlotId() {
        return adEngine.slotId;
    }

    @Override
    public boolean isSoundEnabled() {
        return adEngine.soundEnabled.get();
    }

    @Override
    public void enableSound(boolean enable) {
        adEngine.enableSound(enable);
    }

    @Override
    public OemFiveAdState getState() {
        return adEngine.getState();
    }

    @Override
    public String getAdParameter() {
        return adEngine.getAdParameter();
    }

    @Override
    public void loadAd() {
        // Selection only happens when the controller accepts the start of a load; otherwise the
        // call does nothing.
        if(adEngine.startLoading()) {
            AdSelection selected = adConfig.adSelector.selectToShow(
                    AD_FORMAT,
                    getSlotId()
            );
            // Selector errors are passed on as listener error codes, with no extra message.
            if(selected.isError()) {
                adEngine.notifyLoadError(
                        (OemFiveAdListener.ErrorCode)selected.error,
                        null
                );
            } else {
                AdConfig ac = (AdConfig)selected.value;
                // A config without a creative or media cannot be shown. It is reported as an
                // internal error, and the method returns before the ad field changes.
                if(ac == null || ac.creative == null || ac.creative.media == null) {
                    adEngine.notifyLoadError(
                            OemFiveAdListener.ErrorCode.INTERNAL_ERROR,
                            TAG + ": selectToShow(" + AD_FORMAT + ", " + getSlotId() + ") chose ad"
                                    + ac + ", but config is corrupted."
                    );
                    return;
                }
                // All four size and rect arguments are the full view, so the ad fills it with no
                // offset or cropping.
                ad = new AdDisplay(
                        ac,
                        AD_FORMAT,
                        new AdDisplay.AdSize2(this.width, this.height),
                        new AdDisplay.AdRect(0, 0, this.width, this.height),
                        new AdDisplay.AdSize2(this.width, this.height),
                        new AdDisplay.AdRect(0, 0, this.width, this.height)
                );
                // The controller receives the ad before the player view that is built from the
                // same ad.
                adEngine.setAd(ad);
                adEngine.setPlayerView(new AdPlayerView(context, ad, null, this, adEngine));
            }
        }
    }

    @NonNull
    public String getAdvertiserName() {
        // Returns an empty string instead of null to honour the NonNull contract, e.g. before any
        // load or when the config has no advertiser name.
        return ad != null && ad.adConfig != null && ad.adConfig.advertiserName != null? ad.adConfig.advertiserName: "";
    }

    public int getLogicalWidth() {
        int w = getWidth();
        // getWidth() is 0 until layout, so a loaded but unlaid-out view reports its construction
        // width instead, e.g. 640 rather than 0.
        if(w == 0 && getState() == OemFiveAdState.LOADED) {
            w = width;
        }
        return w;
    }

    public int getLogicalHeight() {
        int h = getHeight();
        // Same fallback as getLogicalWidth, giving the computed height, e.g. 360.
        if(h == 0 && getState() == OemFiveAdState.LOADED) {
            h = height;
        }
        return h;
    }
}
