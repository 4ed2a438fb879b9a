/*
 * Shows a 300:250 ad in a frame whose size is fixed at construction. The width defaults to 300
 * density-independent pixels, the height follows the ratio, and the layout params are set right
 * away. loadAd selects an ad for the slot, checks that it carries 300x250 content, and hands the
 * controller an AdDisplay plus an AdPlayerView. Listener, state and sound calls delegate to the
 * controller.
 */
package com.elvovia.oemad;

import android.content.Context;
import android.widget.FrameLayout;

public class OemFiveAdW300H250 extends FrameLayout implements OemFiveAdInterface {
    private static final String logTag = OemFiveAdW300H250.class.toString();
    private static final OemFiveAdFormat format = OemFiveAdFormat.W300_H250;
    private final int width;
    private final int height;
    private final AdController adSlot;
    private final Context context;
    private final AdContext adContext;

    // A slot id is required; use one of the other constructors.
    public OemFiveAdW300H250(Context context) {
        super(context);
        throw new IllegalArgumentException("please use other constructor.");
    }

    public OemFiveAdW300H250(Context context, String slotId) {
        this(context, slotId, 0);
    }

    public OemFiveAdW300H250(Context context, String slotId, int width) {
        this(context, slotId, width, AdContext2.getInstance().adContext);
    }

    private OemFiveAdW300H250(Context context, String slotId, int width, AdContext adContext) {
        super(context);
        this.context = context;
        this.adContext = adContext;
        // Zero picks the default, e.g. 600 px at density 2.0.
        this.width = width != 0 ? width : (int)(300.0f * this.adContext.screenInfo.density());
        // Keeps the 300:250 ratio, e.g. width 600 gives 600 * 250 / 300 = 500; integer division
        // truncates.
        this.height = this.width * 250 / 300;
        this.adSlot = new AdController(
            this, context, slotId, this, this.adContext.adSelection, this.adContext.loader,
            this.adContext.reporter, this.adContext.tracker, this.adContext.clock);
        setLayoutParams(new LayoutParams(this.width, this.height));
    }

    @Override
    public OemFiveAdListener getListener() {
        return adSlot.getListener();
    }

    @Override
    public void setListener(OemFiveAdListener listener) {
        adSlot.setListener(listener);
    }

    @Override
    public String getSlotId() {
        return adSlot.slotId;
    }

    @Override
    public boolean isSoundEnabled() {
        return adSlot.soundEnabled.get();
    }

    @Override
    public void enableSound(boolean shouldEnable) {
        adSlot.enableSound(shouldEnable);
    }

    @Override
    public OemFiveAdState getState() {
        return adSlot.getState();
    }

    @Override
    public String getAdParameter() {
        return adSlot.getAdParameter();
    }

    @Override
    public void loadAd() {
        if (!adSlot.canLoad()) {
            return;
        }
        AdSelection selection = adContext.adSelection.select(format, getSlotId());
        if (selection.hasError()) {
            // An error that is not an ErrorCode would make this cast throw.
            adSlot.notifyError((OemFiveAdListener.ErrorCode)selection.error, null);
            return;
        }
        AdConfig ad = (AdConfig)selection.ad;
        if (ad == null || ad.content == null || ad.content.w300h250 == null) {
            adSlot.notifyError(
                OemFiveAdListener.ErrorCode.INTERNAL_ERROR,
                logTag + ": selectToShow(" + format + ", " + getSlotId() + ") chose ad" + ad +
                ", but config is corrupted.");
            return;
        }
        // The slot and its rectangle span the whole frame, while the creative is scaled to the
        // full width at its own aspect, so its height may differ from the slot's. A 640x360 ad at
        // width 600 gets 360 * 600 / 640 = 337. ad.size.width must be nonzero.
        AdDisplay adDisplay = new AdDisplay(
            ad, format,
            new AdDisplay.AdSize2(width, height),
            new AdDisplay.AdRect(0, 0, width, height),
            new AdDisplay.AdSize2(
                width,
                ad.size.height * width / ad.size.width),
            new AdDisplay.AdRect(
                0, 0,
                width,
                ad.size.height * width / ad.size.width));
        adSlot.setAdDisplay(adDisplay);
        // No WebView is added in this format; the player view is created with this frame and the
        // controller and handed over right after the display.
        adSlot.setAdPlayerView(new AdPlayerView(context, adDisplay, null, this, adSlot));
    }
}
