/*
 * Combines up to two interstitial ads for one slot, a landscape one and a portrait one, each
 * created only when its format is in the shared config. loadAd loads both, and show plays the one
 * matching the current screen orientation. Each inner ad reports to its own FormatListener, which
 * re-emits events to the app's listener with this wrapper as the source. A load is reported once
 * every configured ad is loaded, and errors are held back so that a pair of failures yields one
 * callback. The reported state is a merge of the two inner states.
 */
package com.elvovia.oemad;

import android.app.Activity;
import android.support.annotation.Nullable;

import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class OemFiveAdInterstitial implements OemFiveAdInterface {
    private static final String logTag = OemFiveAdInterstitial.class.toString();
    /**
     * Each FormatListener callback reads it once into a local, so a concurrent setListener cannot
     * swap it between the null check and the call.
     */
    private AtomicReference<OemFiveAdListener> listenerRef =
        new AtomicReference<OemFiveAdListener>(null);
    /**
     * Null when the config lacks that format; every use here checks for null first.
     */
    @Nullable private final InterstitialAd landscapeAd;
    @Nullable private final InterstitialAd portraitAd;
    private final ScreenInfo screeninfo;
    /**
     * Set at the first forwarded load and not reset in this class, so the app hears at most one
     * load per instance; it also switches off error pairing.
     */
    private boolean loadNotified = false;
    /**
     * Counts errors only while both ads exist and no load has been forwarded; its parity decides
     * which errors reach the app.
     */
    private int errorCount = 0;
    private final String slotId;

    private OemFiveAdInterstitial(
        Activity activity, final String slotId, AdContext adContext
    ) {
        this.slotId = slotId;
        screeninfo = adContext.screenInfo;
        // Which inner ads exist is fixed here from the configured formats; if neither exists,
        // calls do nothing or return null or false.
        Set<OemFiveAdFormat> formats = adContext.config.formats;
        if (formats.contains(OemFiveAdFormat.INTERSTITIAL_LANDSCAPE)) {
            landscapeAd = new InterstitialAd(
                OemFiveAdFormat.INTERSTITIAL_LANDSCAPE, activity, slotId, adContext);
            // Each inner ad gets a listener tagged with its format so that error handling knows
            // which side failed.
            landscapeAd.setListener(new FormatListener(OemFiveAdFormat.INTERSTITIAL_LANDSCAPE));
        } else {
            landscapeAd = null;
        }
        if (formats.contains(OemFiveAdFormat.INTERSTITIAL_PORTRAIT)) {
            portraitAd = new InterstitialAd(
                OemFiveAdFormat.INTERSTITIAL_PORTRAIT, activity, slotId, adContext);
            portraitAd.setListener(new FormatListener(OemFiveAdFormat.INTERSTITIAL_PORTRAIT));
        } else {
            portraitAd = null;
        }
    }

    public OemFiveAdInterstitial(Activity activity, String slotId) {
        this(activity, slotId, AdContext2.getInstance().adContext);
    }

    @Override
    public OemFiveAdListener getListener() {
        return listenerRef.get();
    }

    @Override
    public void setListener(OemFiveAdListener listener) {
        listenerRef.set(listener);
    }

    @Override
    public String getSlotId() {
        return slotId;
    }

    @Override
    public boolean isSoundEnabled() {
        // Landscape's flag wins when that ad exists; false when neither format is configured.
        return
            landscapeAd != null ? landscapeAd.isSoundEnabled() :
            portraitAd != null ? portraitAd.isSoundEnabled() :
            false;
    }

    @Override
    public void enableSound(boolean shouldEnable) {
        if (landscapeAd != null) landscapeAd.enableSound(shouldEnable);
        if (portraitAd != null) portraitAd.enableSound(shouldEnable);
    }

    @Override
    public OemFiveAdState getState() {
        // Merge priority is NOT_LOADED, then LOADING, SHOWING, CLOSED and ERROR, so LOADED results
        // only when both are LOADED. With one ad configured, its state is returned directly, and
        // with neither, null.
        OemFiveAdState lState = landscapeAd != null ? landscapeAd.getState() : null;
        OemFiveAdState pState = portraitAd != null ? portraitAd.getState() : null;
        if (lState == null) {
            return pState;
        }
        if (pState == null) {
            return lState;
        }
        if (lState == OemFiveAdState.NOT_LOADED || pState == OemFiveAdState.NOT_LOADED) {
            return OemFiveAdState.NOT_LOADED;
        }
        if (lState == OemFiveAdState.LOADING || pState == OemFiveAdState.LOADING) {
            return OemFiveAdState.LOADING;
        }
        if (lState == OemFiveAdState.SHOWING || pState == OemFiveAdState.SHOWING) {
            return OemFiveAdState.SHOWING;
        }
        if (lState == OemFiveAdState.CLOSED || pState == OemFiveAdState.CLOSED) {
            return OemFiveAdState.CLOSED;
        }
        if (lState == OemFiveAdState.ERROR || pState == OemFiveAdState.ERROR) {
            return OemFiveAdState.ERROR;
        }
        return OemFiveAdState.LOADED;
    }

    @Override
    public String getAdParameter() {
        // With both ads present, the parameter comes from whichever is SHOWING or CLOSED,
        // landscape checked first; if neither is, null is returned.
        if (portraitAd != null && landscapeAd != null) {
            OemFiveAdState lState = landscapeAd.getState();
            OemFiveAdState pState = portraitAd.getState();
            if (lState == OemFiveAdState.SHOWING || lState == OemFiveAdState.CLOSED) {
                return landscapeAd.getAdParameter();
            } else if (pState == OemFiveAdState.SHOWING || pState == OemFiveAdState.CLOSED) {
                return portraitAd.getAdParameter();
            }
        } else if (landscapeAd != null) {
            return landscapeAd.getAdParameter();
        } else if (portraitAd != null) {
            return portraitAd.getAdParameter();
        }
        return null;
    }

    @Override
    public void loadAd() {
        // Both orientations load at once, so whichever matches the orientation at show time can
        // play.
        if (landscapeAd != null) landscapeAd.loadAd();
        if (portraitAd != null) portraitAd.loadAd();
    }

    public boolean show() {
        // Only the ad for the current orientation is shown; any other orientation value, or a
        // missing ad for it, returns false.
        switch (screeninfo.getOrientation()) {
        case Orientation.PORTRAIT:
            return portraitAd != null && portraitAd.show();
        case Orientation.LANDSCAPE:
            return landscapeAd != null && landscapeAd.show();
        }
        return false;
    }

    /**
     * Bridges one inner ad's events to the app listener, swapping the source for this wrapper and
     * applying the load and error rules.
     */
    private final class FormatListener implements OemFiveAdListener {
        private final OemFiveAdFormat format;
        FormatListener(OemFiveAdFormat format) {
            this.format = format;
        }
        @Override
        public final void onOemFiveAdLoad(OemFiveAdInterface ad) {
            // The merged state must be LOADED, so with both ads configured the first inner load is
            // ignored and the second triggers the single callback.
            OemFiveAdListener actualListener = listenerRef.get();
            if (actualListener != null &&
                getState() == OemFiveAdState.LOADED && !loadNotified)
            {
                loadNotified = true;
                actualListener.onOemFiveAdLoad(OemFiveAdInterstitial.this);
            }
        }
        @Override
        public final void onOemFiveAdError(OemFiveAdInterface ad, ErrorCode error) {
            OemFiveAdListener actualListener = listenerRef.get();
            if (actualListener != null) {
                boolean sendError = true;
                OemFiveAdFormat format = this.format;
                // While the other orientation is still pending, an error stays silent because that
                // load may still succeed; it is still counted, so the other's error makes the pair.
                if (landscapeAd != null && portraitAd != null && !loadNotified) {
                    OemFiveAdState lState = landscapeAd.getState();
                    OemFiveAdState pState = portraitAd.getState();
                    // E.g. landscape fails while portrait is LOADING: the count becomes 1 and
                    // nothing is sent. Portrait then fails with landscape at ERROR, the count
                    // becomes 2, and that second error is forwarded.
                    errorCount += 1;
                    if (format == OemFiveAdFormat.INTERSTITIAL_LANDSCAPE && (
                            pState == OemFiveAdState.NOT_LOADED ||
                            pState == OemFiveAdState.LOADING))
                    {
                        sendError = false;
                    } else if (format == OemFiveAdFormat.INTERSTITIAL_PORTRAIT && (
                            lState == OemFiveAdState.NOT_LOADED ||
                            lState == OemFiveAdState.LOADING))
                    {
                        sendError = false;
                    } else {
                        // Once both have settled, only even counts are forwarded. A lone
                        // configured ad, or one that has already loaded, forwards every error.
                        new StringBuilder()
                            .append("lState = ")
                            .append(lState)
                            .append(", pState = ")
                            .append(pState)
                            .append(", count = ")
                            .append(errorCount);
                        // Only every second error of the pair is forwarded.
                        if (errorCount % 2 != 0) {
                            sendError = false;
                        }
                    }
                }
                if (sendError) {
                    // The forwarded code is that of the failure being handled, such as the second
                    // of a pair.
                    actualListener.onOemFiveAdError(OemFiveAdInterstitial.this, error);
                }
            }
        }
        @Override
        public final void onOemFiveAdClick(OemFiveAdInterface ad) {
            // The remaining callbacks forward unchanged, replacing only the source with this
            // wrapper.
            OemFiveAdListener actualListener = listenerRef.get();
            if (actualListener != null) {
                actualListener.onOemFiveAdClick(OemFiveAdInterstitial.this);
            }
        }
        @Override
        public final void onOemFiveAdClose(OemFiveAdInterface ad) {
            OemFiveAdListener actualListener = listenerRef.get();
            if (actualListener != null) {
                actualListener.onOemFiveAdClose(OemFiveAdInterstitial.this);
            }
        }
        @Override
        public final void onOemFiveAdStart(OemFiveAdInterface ad) {
            OemFiveAdListener actualListener = listenerRef.get();
            if (actualListener != null) {
                actualListener.onOemFiveAdStart(OemFiveAdInterstitial.this);
            }
        }
        @Override
        public final void onOemFiveAdPause(OemFiveAdInterface ad) {
            OemFiveAdListener actualListener = listenerRef.get();
            if (actualListener != null) {
                actualListener.onOemFiveAdPause(OemFiveAdInterstitial.this);
            }
        }
        @Override
        public final void onOemFiveAdResume(OemFiveAdInterface ad) {
            OemFiveAdListener actualListener = listenerRef.get();
            if (actualListener != null) {
                actualListener.onOemFiveAdResume(OemFiveAdInterstitial.this);
            }
        }
        @Override
        public final void onOemFiveAdViewThrough(OemFiveAdInterface ad) {
            OemFiveAdListener actualListener = listenerRef.get();
            if (actualListener != null) {
                actualListener.onOemFiveAdViewThrough(OemFiveAdInterstitial.this);
            }
        }
        @Override
        public final void onOemFiveAdReplay(OemFiveAdInterface ad) {
            OemFiveAdListener actualListener = listenerRef.get();
            if (actualListener != null) {
                actualListener.onOemFiveAdReplay(OemFiveAdInterstitial.this);
            }
        }
    }
}
