/*
 * Shows an in-feed ad as a frame holding a WebView that renders the selected creative's HTML
 * template, sized from the template's aspect ratio. Construction only fixes the width and builds
 * an AdController for the slot. loadAd asks the shared ad selection for an ad, derives the height
 * and display rectangles, and builds the WebView. It then hands an AdDisplay and an AdPlayerView
 * to the controller. Clicks, closes and replays inside the HTML reach the controller as
 * navigations to fixed macro URLs that the WebViewClient intercepts, while state, listener and
 * sound queries are delegated to the controller.
 */
package com.elvovia.oemad;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class OemFiveAdInFeed extends FrameLayout implements OemFiveAdInterface {
    private static final String logTag = OemFiveAdInFeed.class.toString();
    private static final OemFiveAdFormat format = OemFiveAdFormat.IN_FEED;
    private final int width;
    /**
     * Zero until loadAd computes it from the template, which is why getLogicalHeight falls back to
     * it only once the state is LOADED.
     */
    private int height = 0;
    /**
     * Package-visible controller that holds this slot's listener, state and sound flag; each
     * interface method here delegates to it.
     */
    final AdController adSlot;
    private final Context context;
    private final AdContext adContext;
    /**
     * Null until loadAd builds it; the WebView callbacks read it and report playback position 0
     * while it is still null.
     */
    @Nullable AdPlayerView adView;

    // A slot id is required; use one of the other constructors.
    public OemFiveAdInFeed(Context context) {
        super(context);
        throw new IllegalArgumentException("please use other constructor.");
    }

    public OemFiveAdInFeed(Context context, String slotId) {
        this(context, slotId, 0);
    }

    public OemFiveAdInFeed(Context context, String slotId, int width) {
        this(context, slotId, width, AdContext2.getInstance().adContext);
    }

    private OemFiveAdInFeed(Context context, String slotId, int width, AdContext adContext) {
        super(context);
        this.context = context;
        this.adContext = adContext;
        // Zero asks for the default of 320 density-independent pixels, e.g. 640 px at density 2.0;
        // the cast truncates any fraction.
        this.width = width != 0 ? width : (int)(320.0f * this.adContext.screenInfo.density());
        this.adSlot = new AdController(
            this, context, slotId, this, this.adContext.adSelection, this.adContext.loader,
            this.adContext.reporter, this.adContext.tracker, this.adContext.clock);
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
        // Returns without notifying anyone when the controller refuses another load.
        if (!adSlot.canLoad()) {
            return;
        }
        AdSelection selection = adContext.adSelection.select(format, getSlotId());
        if (selection.hasError()) {
            // The cast assumes the selection error is an ErrorCode; any other type would throw
            // ClassCastException here.
            adSlot.notifyError((OemFiveAdListener.ErrorCode)selection.error, null);
            return;
        }
        AdConfig ad = (AdConfig)selection.ad;
        if (ad == null || ad.content == null || ad.content.template == null) {
            adSlot.notifyError(
                OemFiveAdListener.ErrorCode.INTERNAL_ERROR,
                logTag + ": selectToShow(" + format + ", " + getSlotId() + ") chose ad" + ad +
                ", but config is corrupted.");
            return;
        }
        AdConfig.AdContent.CreativeTemplate template = ad.content.template;
        // Template coordinates are scaled by width / template.width with integer division, so
        // template.width must be nonzero; e.g. a 320x180 template at width 640 gives height 640 *
        // 180 / 320 = 360.
        this.height = width * template.height / template.width;
        // Arguments are the whole slot size, the creative's rectangle offset by the template's
        // x,y, the creative's scaled size, and that size as a rectangle at the origin. E.g. a
        // 320x180 template at x=10, y=20 with a 300x150 ad at width 640 gives the rect (20, 40,
        // 600, 300).
        final AdDisplay adDisplay = new AdDisplay(
            ad, format,
            new AdDisplay.AdSize2(width, height),
            new AdDisplay.AdRect(
                width * template.x / template.width,
                height * template.y / template.height,
                width * ad.size.width / template.width,
                height * ad.size.height / template.height),
            new AdDisplay.AdSize2(
                width * ad.size.width / template.width,
                height * ad.size.height / template.height),
            new AdDisplay.AdRect(0, 0, width * ad.size.width / template.width, height * ad.size.height / template.height));
        final AdConfig.AdContent.CreativeTemplate creative = ad.content.template;
        // Transparent, so only the creative is visible.
        setBackgroundColor(0);
        WebView webView = new WebView(context);
        webView.setLayoutParams(new LayoutParams(width, height));
        String html =
            "<html><head>" +
            "<meta charset='utf-8' />" +
            "</head><body style='margin:0;padding:0'>" +
            applyMacros(creative.html, ad.image, creative) +
            "</body></html>";
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // Percent scale mapping template pixels to view pixels, e.g. 640 * 100 / 320 = 200.
        webView.setInitialScale(width * 100 / creative.width);
        webView.setBackgroundColor(0);
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setVerticalScrollbarOverlay(true);
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                // Consuming the long press keeps the WebView's default long-press handling from
                // running.
                return true;
            }
        });
        // Macro URLs from the creative are intercepted and reported to the controller.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating to a macro URL; any other URL
                // returns false and the WebView loads it as usual.
                boolean eventDetected = false;
                if (url.equals("http://macro.adserver.example/click")) {
                    adSlot.onClick(adView != null ? adView.getPlaybackPosition() : 0);
                    eventDetected = true;
                } else if (url.equals("http://macro.adserver.example/close")) {
                    adSlot.onClose(adView != null ? adView.getPlaybackPosition() : 0);
                    eventDetected = true;
                } else if (url.equals("http://macro.adserver.example/replay")) {
                    adSlot.onReplay(adView != null ? adView.getPlaybackPosition() : 0);
                    eventDetected = true;
                }
                return eventDetected;
            }
        });
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        this.addView(webView);
        adView = new AdPlayerView(context, adDisplay, null, this, adSlot);
        // Existing layout params are resized in place so a parent's params subclass is kept; plain
        // ViewGroup params are created only when none are set.
        ViewGroup.LayoutParams layoutParams =  getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        setLayoutParams(layoutParams);
        // The controller gets the display and player view only at the end of a successful load,
        // after the WebView and layout are in place.
        adSlot.setAdDisplay(adDisplay);
        adSlot.setAdPlayerView(adView);
    }

    private static String applyMacros(String html, @Nullable AdConfig.AdImage image, AdConfig.AdContent.CreativeTemplate template) {
        if (image != null && image.url != null) {
            html = html.replace("{{image}}", image.url);
        }
        html = html
            .replace("{{click-url}}", "http://macro.adserver.example/click")
            .replace("{{close-url}}", "http://macro.adserver.example/close")
            .replace("{{replay-url}}", "http://macro.adserver.example/replay")
            .replace("{{description}}", template.description != null ? template.description : "")
            .replace("{{button}}", template.buttonText != null ? template.buttonText : "");
        if (template.resources != null) {
            for (AdConfig.AdImage2 resource : template.resources) {
                html = html.replace("{{resource:" + resource.id + "}}", "file://" + resource.filePath);
            }
        }
        return html;
    }

    /**
     * Prefers the measured width; only when it is still 0 and the state is LOADED does it return
     * the computed width. With no layout and no load it returns 0.
     */
    public int getLogicalWidth() {
        int actualWidth = getWidth();
        return actualWidth != 0 || getState() != OemFiveAdState.LOADED ?
            actualWidth : width;
    }
    /**
     * Same rule for height, falling back to the height computed by loadAd.
     */
    public int getLogicalHeight() {
        int actualHeight = getHeight();
        return actualHeight != 0 || getState() != OemFiveAdState.LOADED ?
            actualHeight : height;
    }
}
