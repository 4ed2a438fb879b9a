/*
 * Places companion ads into the host app's companion slots. populateCompanionUrl sorts the
 * companions against the content video's size. It then hands valid ones out in that order, putting
 * each into the first slot whose size rule accepts it. Type 1 companions are downloaded as bitmaps
 * through the request client and shown in an ImageView. Type 0 companions are shown in a WebView
 * that loads the companion URL. Both kinds add their view on the main thread through the
 * dispatcher, then wait until the slot's container is visible before sending creativeView
 * tracking. Clicks open the external browser and send click tracking.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.dorvalio.ma.sdk.api.DACMASDKAdDisplayContainer;
import jp.co.dorvalio.ma.sdk.api.DACMASDKAdError;
import jp.co.dorvalio.ma.sdk.api.DACMASDKCompanionAdSlot;
import jp.co.dorvalio.ma.sdk.internal.core.domain.CompanionModel;
import jp.co.dorvalio.ma.sdk.internal.core.domain.MediaModel;
import jp.co.dorvalio.ma.sdk.internal.core.util.IntentUtil;
import jp.co.dorvalio.ma.sdk.internal.util.MediaViewUtil;

/**
 * Companion広告を扱うマネージャ。
 */
final class CompanionAdManager {

    private final AdsRequestClient client;
    private final Dispatcher dispatcher;
    private final DACMASDKAdDisplayContainer container;
    private final TrackingEventClient trackingEventClient;
    /**
     * This list is sorted in place by populateCompanionUrl, so the caller's list order changes.
     */
    private final List<CompanionModel> companions;

    private static final String TAG = CompanionAdManager.class.getSimpleName();

    CompanionAdManager(AdsRequestClient client, Dispatcher dispatcher,
                              DACMASDKAdDisplayContainer container, TrackingEventClient trackingEventClient,
                              List<CompanionModel> companions) {
        this.client = client;
        this.dispatcher = dispatcher;
        this.container = container;
        this.trackingEventClient = trackingEventClient;
        this.companions = companions;
    }

    /**
     * Copies the list after sorting so that popping companions does not empty the field. The loop
     * ends when every slot is filled, when no valid companion is left, or when there are no slots.
     * A companion that fits no remaining slot is dropped, and the next one is tried.
     */
    void populateCompanionUrl(MediaModel targetMediaData) {
        sortCompanions(companions, targetMediaData);
        final List<CompanionModel> orderedCompanions = new ArrayList<>(companions);

        final Collection<DACMASDKCompanionAdSlot> companionAdSlots = container.getCompanionSlot();

        if (companionAdSlots == null || companionAdSlots.isEmpty()) return;

        final DACMASDKCompanionAdSlot[] array = new DACMASDKCompanionAdSlot[companionAdSlots.size()];

        // Copies the slots into a mutable list so filled slots can be removed without touching the
        // container's collection.
        final List<DACMASDKCompanionAdSlot> slots = new ArrayList<>(Arrays.asList(companionAdSlots.toArray(array)));

        while (!slots.isEmpty()) {
            CompanionModel companion = popValidCompanion(orderedCompanions);
            if (companion == null) return;

            for (DACMASDKCompanionAdSlot slot : slots) {
                final DACMASDKCompanionAdSlot.AppropriateCompanion appropriateCompanion = slot.getAppropriateCompanion();
                // A slot with no size rule accepts any companion; otherwise the companion's width
                // and height must be in its range.
                if (appropriateCompanion != null) {
                    if (!appropriateCompanion.isValidRange(companion.getWidth(), companion.getHeight())) {
                        continue;
                    }
                }

                final ViewGroup group = slot.getContainer();
                loadCompanion(group, companion);

                // Removing during the for-each is allowed only because break follows at once;
                // carrying on with the loop would throw ConcurrentModificationException.
                slots.remove(slot);
                break;
            }
        }
    }

    /**
     * A slot without a container is logged and skipped, but it was already removed from the list,
     * so it gets no second companion.
     */
    private void loadCompanion(ViewGroup group, CompanionModel companion) {
        if (group == null) {
            Logger.e(TAG, "group == null");
            return;
        }

        switch (companion.getType()) {
            case 1:
                Logger.d(TAG, "static resource");
                populateStaticResource(group, companion);
                break;
            case 0:
                Logger.d(TAG, "iframe resource");
                populateIFrameResource(group, companion);
                break;
            default:
                Logger.d(TAG, "unknown resource type");
                break;
        }
    }

    /**
     * The bitmap is fetched off the main thread; onNext reposts the view work to the main thread
     * because views may only be created and attached there. Load errors are only logged, and the
     * slot stays empty.
     */
    private void populateStaticResource(final ViewGroup v, final CompanionModel companion) {
        final Request request = new Request(companion.getUrl());
        client.execute(request, BitmapAction.factory, new AdsRequestClient.Observer<Bitmap>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(DACMASDKAdError adError) {
                Logger.e(TAG, "onError");
            }

            @Override
            public void onNext(Bitmap result) {

                dispatcher.performRunnableOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageView iv = new StaticResourceView(client.getContext(), companion);
                        iv.setImageBitmap(result);
                        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        iv.setAdjustViewBounds(true);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final String uri = companion.getClickThrough();
                                final Intent intent = IntentUtil.openBrowserIntent(uri);
                                // Tracking is sent only when a browser intent was built and
                                // started, so a click that opens nothing is not counted.
                                if (intent != null && v.getContext() != null) {
                                    final Context c = v.getContext();
                                    c.startActivity(intent);

                                    final List<String> clickTrackingList = companion.getClickTrackingUrls();
                                    if (!clickTrackingList.isEmpty()) {
                                        trackingEventClient.send(clickTrackingList);
                                    }
                                }
                            }
                        });

                        v.addView(iv);

                        // Called after addView, so the layout listener is registered on a
                        // container that now holds the image.
                        trackingCreativeView(v, companion);
                    }
                });
            }
        });
    }

    private void populateIFrameResource(final ViewGroup v, final CompanionModel companion) {
        dispatcher.performRunnableOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The WebView is added empty; the companion URL is loaded only in the visibility
                // callback, so nothing is fetched while the slot is hidden.
                final WebView webView = new IFrameResourceWebView(trackingEventClient,
                        client.getContext(), companion, container.getOpenAppWebView());
                v.addView(webView);

                trackingCreativeView(v, companion, new Runnable() {
                    @Override
                    public void run() {
                        final String url = companion.getUrl();
                        if (!TextUtils.isEmpty(url)) {
                            webView.loadUrl(url);
                        }
                    }
                });
            }
        });
    }

    private void trackingCreativeView(final ViewGroup parentView, final CompanionModel companion) {
        trackingCreativeView(parentView, companion, null);
    }

    /**
     * Runs on every global layout until the container reports VISIBLE; then it removes itself, so
     * the callback and the creativeView tracking each run at most once per call.
     */
    private void trackingCreativeView(final ViewGroup parentView, final CompanionModel companion, final Runnable callback) {

        final ViewTreeObserver observer = parentView.getViewTreeObserver();

        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public synchronized void onGlobalLayout() {

                int status = parentView.getVisibility();

                if (status == View.VISIBLE) {
                    // ViewTreeObserverのリスナーの削除
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        // Asks the view for a fresh observer, because the one captured at
                        // registration may no longer be alive; before Jelly Bean the method had
                        // the older name.
                        parentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        parentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    // creativeView送信
                    Logger.d(TAG, "Companion visible");
                    // For iframe companions the callback loads the URL, so the page loads at the
                    // same moment the creativeView is tracked.
                    if (callback != null) callback.run();
                    final List<String> createViewTrackingList = companion.getCreativeViewTrackingUrls();
                    if (!createViewTrackingList.isEmpty()) {
                        trackingEventClient.send(createViewTrackingList);
                    }
                }
            }
        });
    }

    /**
     * Companion広告を、コンテントビデオとのサイズ一致、有効性、アスペクト比の一致の順で優先して並べ替える。
     *
     * @param companions      並べ替えるCompanion広告群
     * @param targetMediaData 入力されたコンテントビデオ
     */
    static void sortCompanions(List<CompanionModel> companions, MediaModel targetMediaData) {

        final int targetWidth = targetMediaData.getWidth();
        final int targetHeight = targetMediaData.getHeight();

        // Order: an exact match to the content size comes first, invalid companions go last, and a
        // matching aspect ratio goes ahead of the rest. Example: for a 640x360 target, a 640x360
        // companion leads, and 1280x720 ranks ahead of 300x250 when sameAspectRatio holds for it.
        Collections.sort(companions, new Comparator<CompanionModel>() {
            @Override
            public int compare(CompanionModel lhs, CompanionModel rhs) {
                final int lWidth = lhs.getWidth();
                final int lHeight = lhs.getHeight();
                if (lWidth == targetWidth && lHeight == targetHeight) {
                    return -1;
                }

                final int rWidth = rhs.getWidth();
                final int rHeight = rhs.getHeight();
                if (rWidth == targetWidth && rHeight == targetHeight) {
                    return 1;
                }

                final boolean lhsValidCompanion = validCompanion(lhs);
                final boolean rhsValidCompanion = validCompanion(rhs);

                if (!lhsValidCompanion) {
                    return 1;
                }
                if (!rhsValidCompanion) {
                    return -1;
                }

                final boolean lAspectRatio = MediaViewUtil.sameAspectRatio(lWidth, lHeight, targetWidth, targetHeight);
                final boolean rAspectRatio = MediaViewUtil.sameAspectRatio(rWidth, rHeight, targetWidth, targetHeight);

                if (lAspectRatio) {
                    return -1;
                } else if (rAspectRatio) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * Takes companions from the front, throwing away invalid ones; returns null once the list is
     * empty, and the shortened list is kept for the next call.
     */
    private static CompanionModel popValidCompanion(List<CompanionModel> companions) {
        while (!companions.isEmpty()) {
            final CompanionModel model = companions.remove(0);
            if (validCompanion(model)) return model;
        }

        return null;
    }

    private static boolean validCompanion(CompanionModel model) {
        return model != null && model.isNormalCompanion();
    }

    private static class StaticResourceView extends ImageView implements DACMASDKCompanionAdSlot.BaseCompanionView {

        private final CompanionModel companion;

        public StaticResourceView(Context context, CompanionModel companion) {
            super(context);
            this.companion = companion;
        }

        @Override
        public CompanionModel getCompanion() {
            return companion;
        }
    }

    private static class IFrameResourceWebView extends WebView implements DACMASDKCompanionAdSlot.BaseCompanionView {
        private final CompanionModel companion;
        private final TrackingEventClient trackingEventClient;
        private final Context context;
        /**
         * When true, links to other pages open inside this WebView; when false, they go to the
         * external browser.
         */
        private final boolean isOpenAppWebView;

        public IFrameResourceWebView(TrackingEventClient trackingEventClient, Context context, CompanionModel companion,
                                     boolean openAppWebView) {
            super(context);
            this.trackingEventClient = trackingEventClient;
            this.context = context;
            this.companion = companion;
            this.isOpenAppWebView = openAppWebView;
            internalInit();
        }

        @SuppressLint("SetJavaScriptEnabled")
        private void internalInit() {
            this.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Logger.d(TAG, "shouldOverrideUrlLoading");

                    final String iframeContentUrl = companion.getUrl();
                    // Navigating to the companion's own URL reloads it in place; returning true at
                    // the end stops the WebView from loading it a second time.
                    if (iframeContentUrl.equals(url)) {
                        view.loadUrl(url);
                    } else {
                        // iframeのURL以外への遷移
                        if (isOpenAppWebView) {
                            // The default returns false, so the WebView itself loads the page.
                            return super.shouldOverrideUrlLoading(view, url);
                        } else {
                            final Intent intent = IntentUtil.openBrowserIntent(url);
                            if (intent != null) {
                                context.startActivity(intent);

                                final List<String> clickTrackingList = companion.getClickTrackingUrls();
                                if (!clickTrackingList.isEmpty()) {
                                    trackingEventClient.send(clickTrackingList);
                                }

                            } else {
                                // When no browser intent can be built, the WebView loads the page
                                // itself and no click tracking is sent.
                                return super.shouldOverrideUrlLoading(view, url);
                            }
                        }
                    }

                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // スケール調整と画像サイズ調整
                    view.loadUrl("javascript:var __meta = document.createElement('meta');" +
                            "__meta.name='viewport';" +
                            "__meta.content='width=device-width, initial-scale=1';" +
                            "document.getElementsByTagName('head')[0].appendChild(__meta);" +
                            "var css = 'img { max-width: 100%; width: 100%; height: auto; }'," +
                            "    head = document.head || document.getElementsByTagName('head')[0],"+
                            "    style = document.createElement('style');" +
                            "style.type = 'text/css';" +
                            "if (style.styleSheet){" +
                            "  style.styleSheet.cssText = css;" +
                            "} else {" +
                            "  style.appendChild(document.createTextNode(css));" +
                            "}" +
                            "head.appendChild(style);");
                    super.onPageFinished(view, url);
                }
            });
            getSettings().setJavaScriptEnabled(true);
            getSettings().setUseWideViewPort(true);
            getSettings().setLoadWithOverviewMode(true);
        }

        /**
         * Sizes the view from the companion's width and height within the given specs; if the
         * result is invalid, it falls back to normal WebView measuring.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Companionのサイズに合わせて測定する
            final MediaViewUtil.MediaSize mediaSize = MediaViewUtil.measureMediaSize(
                    widthMeasureSpec,
                    heightMeasureSpec,
                    companion.getWidth(),
                    companion.getHeight());
            if (mediaSize.invalid()) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                setMeasuredDimension(mediaSize.width, mediaSize.height);
            }
        }

        @Override
        public CompanionModel getCompanion() {
            return companion;
        }
    }
}
