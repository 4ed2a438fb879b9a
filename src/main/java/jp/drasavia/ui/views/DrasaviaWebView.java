/*
 * Wraps the platform WebView as an in-app browser that takes its settings from XML attributes or
 * defaults, sends each link the page navigates to through a scheme and URL dispatcher, and passes
 * page lifecycle events to one OnListener. Both constructors call init, which applies the settings
 * and installs the private WebViewClient and a WebChromeClient subclass. Both clients read the
 * shared mListner field, so they stop reporting once destroy clears it. The loadUrl overrides
 * record the current URL and any extra headers, which are reused when in-page links are reloaded
 * and when onUrlReload fires. The chrome client hosts fullscreen video in the activity's decor
 * view, and a pending file-chooser callback is kept in uploadMessage until read through
 * getUploadMessage.
 */
package jp.drasavia.ui.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.manager.EventManager;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.setting.WebViewActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DebugLog;

public class DrasaviaWebView extends WebView implements WebViewActivity.OnEventListener{

    /**
     * Created in init and cleared in destroy; onKeyDown checks it for null because back presses
     * can arrive after destroy.
     */
    private MyWebChormeClient mChormeClient = null;
    private WebViewClient mViewClient = null;
    /**
     * Set only by the two loadUrl overrides, so a page reached by goBack or by the WebView's own
     * redirects does not update it.
     */
    private String mCurrentUrl = null;
    private OnListener mListner = null;
    private String mNextUrl = "";
    private Activity mActivity;
    /**
     * Request code passed to startActivityForResult when the page opens a file picker; whoever
     * receives that activity result needs the same value.
     */
    public static final int FILECHOOSER_RESULTCODE = 2888;
    /**
     * Holds the picker callback between onShowFileChooser and the activity result; it is reset to
     * null when no picker activity can be started.
     */
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * Every callback is invoked only while a listener is set, and a listener can veto navigation
     * by returning false from onUrlLoading or consume console output by returning true from
     * onConsoleMessage.
     */
    public  interface OnListener{
        boolean onUrlLoading(WebView view, String url);
        boolean onConsoleMessage(ConsoleMessage consoleMessage);
        void onPageStarted(WebView view, String url, Bitmap favicon);
        void onPageFinished(WebView view, String url);
        void onProgressChanged(WebView view, int newProgress);
        void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);
        void onPageError();
    }

    public void setOnListener(OnListener l){
        mListner = l;
    }
    /**
     * On API 11 and above, pinch zoom stays on while the on-screen zoom buttons are hidden. Older
     * versions clear a private settings field by reflection, and if that throws, built-in zoom is
     * turned off entirely. Passing false only disables zoom support and built-in controls.
     */
    public void enableZoomable(boolean enable){
        getSettings().setSupportZoom(enable);
        getSettings().setBuiltInZoomControls(enable);
        if(enable){
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    getSettings().setDisplayZoomControls(false);
                } else {
                    Field mBuiltInZoomControlsField = getSettings().getClass().getDeclaredField("mBuiltInZoomControls");
                    mBuiltInZoomControlsField.setAccessible(true);
                    mBuiltInZoomControlsField.set(getSettings(), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                getSettings().setBuiltInZoomControls(false);
            }
        }
    }
    /**
     * Scrollbars fade only when they are visible. Hidden bars are drawn as an inside overlay so
     * they take no layout space.
     */
    public void setScrollBarVisible(boolean visible){
        this.setVerticalScrollBarEnabled(visible);
        this.setHorizontalScrollBarEnabled(visible);
        this.setScrollbarFadingEnabled(visible);
        if(visible){
            this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        }else{
            this.setVerticalScrollbarOverlay(true);
            this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        }
    }
    public void enableMultipleWindows(boolean enable){
        getSettings().setSupportMultipleWindows(enable);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(enable);
    }
    /**
     * Passing false leaves the current setting untouched rather than disabling storage, so this
     * can only turn the feature on. The same holds for enableGeolocation and enableCache.
     */
    public void enableDatabase(boolean enable){
        if(enable){
            getSettings().setDatabaseEnabled(true);
            final String databasePath = "/data/data/" + getContext().getPackageName() + "/database";
            getSettings().setDatabasePath(databasePath);
        }
    }
    public void enableGeolocation(boolean enable){
        if(enable){
            getSettings().setGeolocationEnabled(true);
            getSettings().setGeolocationDatabasePath("/data/data/" + getContext().getPackageName());
        }
    }
    public void enableCache(boolean enable){
        if(enable){
            getSettings().setAllowFileAccess(true);
            getSettings().setDomStorageEnabled(true);
            getSettings().setAppCacheEnabled(true);
            // 1024*1024*8 bytes is an 8 MiB application cache limit.
            getSettings().setAppCacheMaxSize(1024*1024*8);
            final String cachePath = "/data/data/" + getContext().getPackageName() + "/cache";
            getSettings().setAppCachePath(cachePath);
        }
    }
    /**
     * Appends with a separating space, so a repeated call appends the same token again.
     */
    public void addUserAgentString(String agentString){
        String source = getSettings().getUserAgentString();
        source  = source +" "+agentString;
        getSettings().setUserAgentString(source);
    }
    /**
     * True from a back press that navigated history until the next onPageFinished, so a listener
     * can tell back navigation apart from a fresh load.
     */
    private boolean activeGoBack = false;
    public boolean getActiveGoBack(){
        return activeGoBack;
    }
    /**
     * Headers from the last loadUrl(url, headers) call. loadUrl(String) does not clear them, so
     * once set they keep being sent on in-page http and https links.
     */
    private Map<String, String> extraHeaders = null;
    public DrasaviaWebView(Context context) {
        super(context);
        init(false, false, false, false, false, false);
    }

    public DrasaviaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = null;
        boolean zoomable = false;
        boolean scrollbar = false;
        boolean cache = false;
        boolean multiwindow = false;
        boolean database = false;
        boolean geolocation = false;
        try {
            // TypedArray indices are positions in the DrasaviaWebView styleable array, so the
            // index-to-flag mapping below must follow the attribute order declared there. Each
            // flag defaults to false when its attribute is absent.
            a = context.obtainStyledAttributes(attrs, R.styleable.DrasaviaWebView);
            if (a != null) {
                zoomable = a.getBoolean(5, false);
                scrollbar = a.getBoolean(4, false);
                cache = a.getBoolean(0, false);
                multiwindow = a.getBoolean(3, false);
                database = a.getBoolean(1, false);
                geolocation = a.getBoolean(2, false);
            }
        } finally {
            // The TypedArray is recycled in finally so it is returned even if reading an attribute
            // throws.
            if (a != null)
                a.recycle();
        }
        init(zoomable, scrollbar, cache, multiwindow, database, geolocation);

    }
    private void init(boolean zoomable, boolean scrollbar, boolean cache, boolean multiwindow, boolean database, boolean geolocation){
        // Defaults are applied first and the feature flags afterwards. enableCache therefore runs
        // after setAppCacheEnabled(false) and can switch the app cache back on, while cache mode
        // stays LOAD_NO_CACHE.
        activeGoBack = false;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setPluginState(WebSettings.PluginState.ON);
        {
            final boolean enableZoom = zoomable;
            enableZoomable(enableZoom);
        }
        {
            final boolean enableScroll = scrollbar;
            setScrollBarVisible(enableScroll);
        }
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadsImagesAutomatically(true);
        getSettings().setAppCacheEnabled(false);
        getSettings().setSavePassword(false);
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        {
            final boolean enableDatabase = database;
            enableDatabase(enableDatabase);
        }
        {
            final boolean enableCache = cache;
            enableCache(enableCache);
        }
        {
            final boolean enableGeolocation = geolocation;
            enableGeolocation(enableGeolocation);
        }
        {
            final boolean enableMultipleWindows = multiwindow;
            enableMultipleWindows(enableMultipleWindows);
        }

        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setNeedInitialFocus(false);

        if (Build.VERSION.SDK_INT >= 21) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        String model = Build.MODEL;
        // Light touch is enabled on every device except one specific model running either
        // ICE_CREAM_SANDWICH release. A missing model name counts as a different model.
        if(TextUtils.isEmpty(model) || !model.equalsIgnoreCase("Galaxy Nexus") || ! (Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH || Build.VERSION.SDK_INT ==  Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)){
            getSettings().setLightTouchEnabled(true);
        }

        mViewClient = new MyWebViewClient();
        // The cast requires the view's context to be an Activity; any other context throws
        // ClassCastException during construction.
        mChormeClient = new MyWebChormeClient((Activity)getContext()){
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Below API 21 the chooser is declined by returning false. Otherwise the callback
                // is stored and the platform-built chooser intent is launched from mActivity, so
                // setWebViewActivity must have been called before the page opens a picker.
                if(android.os.Build.VERSION.SDK_INT >= 21){
                    uploadMessage = null;
                    if (uploadMessage != null)
                        uploadMessage.onReceiveValue(null);
                    uploadMessage = filePathCallback;
                    Intent contentSelectionIntent = fileChooserParams.createIntent();

                    try {
                        DrasaviaWebView.this.mActivity.startActivityForResult(contentSelectionIntent, FILECHOOSER_RESULTCODE);
                        return true;
                    } catch (ActivityNotFoundException e) {
                        // With no activity to handle the intent, the stored callback is dropped
                        // and false is returned so the WebView handles the cancelled request.
                        uploadMessage = null;
                        return false;
                    }
                }
                return false;
            }
        };
        setWebViewClient(mViewClient);
        setWebChromeClient(mChormeClient);
        if(DebugLog.isDebugMode && android.os.Build.VERSION.SDK_INT >= 19){
            setWebContentsDebuggingEnabled(true);
        }
    }
    /**
     * Records the URL and headers before delegating, which lets later link clicks and onUrlReload
     * repeat the load.
     */
    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders){
        mCurrentUrl = url;
        this.extraHeaders = additionalHttpHeaders;
        super.loadUrl(url, additionalHttpHeaders);
    }
    @Override
    public void loadUrl(String url){
        mCurrentUrl = url;
        super.loadUrl(url);
    }
    public String getCurrentUrl(){
        return mCurrentUrl;
    }

    public void setWebViewActivity(Activity activity){
        mActivity = activity;
    }
    /**
     * Exposes the pending picker callback so the code that receives the FILECHOOSER_RESULTCODE
     * result can deliver the chosen URIs to the page.
     */
    public ValueCallback<Uri[]> getUploadMessage(){

        return uploadMessage;
    }

    /**
     * Teardown order: the listener is cleared first so callbacks fired during teardown reach
     * nobody. The view is then detached and emptied, and the cache and the fullscreen state are
     * released before the platform destroy.
     */
    @Override
    public void destroy(){
        mListner = null;
        ViewGroup parent = (ViewGroup)this.getParent();
        if(parent != null){
            parent.removeView(this);
        }

        this.removeAllViews();

        // Calls the inherited WebView.clearCache(boolean), not the static clearCache(Context)
        // below; true also removes disk files.
        clearCache(true);
        if(mChormeClient != null){
            mChormeClient.destory();
        }
        mChormeClient = null;
        mViewClient = null;

        super.destroy();
    }
    /**
     * Removes all cookies, not the page cache. API 21 and above use the asynchronous removal and
     * then flush; older versions remove cookies inside a CookieSyncManager start/stop pair and
     * then force a sync.
     */
    public static void clearCache(Context ctx) {
        if(android.os.Build.VERSION.SDK_INT >= 21){
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        }else{
            final CookieSyncManager syncManager = CookieSyncManager.createInstance(ctx);
            syncManager.startSync();
            final CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            syncManager.stopSync();
            syncManager.sync();
        }
    }
    /**
     * The platform long-click handling still runs, but false is reported to the caller in every
     * case.
     */
    @Override
    public boolean performLongClick() {
        super.performLongClick();
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back walks WebView history first and marks activeGoBack. With no history, it leaves any
        // fullscreen custom view and still passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canGoBack()) {
                activeGoBack = true;
                goBack();
                return true;
            } else if (mChormeClient != null) {
                mChormeClient.onHideCustomView();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Routes page lifecycle and error callbacks to the listener and decides how each navigated URL
     * is handled.
     */
    private class MyWebViewClient extends WebViewClient{
        String startUrl;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if(mListner != null){
                mListner.onPageStarted(view, url, favicon);
            }
            this.startUrl = url;
        }

        /**
         * Every path returns true, so the WebView never loads a link itself. Ordinary http and
         * https pages are loaded again through view.loadUrl, which passes through the loadUrl
         * overrides and updates mCurrentUrl and headers.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(mListner != null){
                if(!mListner.onUrlLoading(view, url)){
                    return true;
                }
            }
            Uri uri = Uri.parse(url);
            if(url.startsWith("mailto:")){
                ActivityUtil.startEmail(getContext(), url);
            }else if (url.startsWith("drasavia://imagedownload")) {
                String imgUrl = uri.getQueryParameter("url");
                ActivityUtil.webViewImageSave(getContext(), imgUrl);
            } else if (url.startsWith("drasavia://imageViewer")) {
                // consumed without further handling
            } else if (url.startsWith("drasavia://webbrowserReload")) {
                reload();
            } else if (url.startsWith("drasavia://close")) {
                Activity a = (Activity) getContext();
                a.finish();
            } else if (url.startsWith("drasavia://webbrowserChangeChannelAuth")) {
                // Both parameters must be non-empty or the link is swallowed. A non-numeric value
                // makes Integer.valueOf throw NumberFormatException out of this method.
                String channelno =  uri.getQueryParameter("channelno");
                String mediano = uri.getQueryParameter("mediano");
                if(TextUtils.isEmpty(channelno) || TextUtils.isEmpty(mediano)){
                    return true;
                }
                Map<String, Object> param = new HashMap<>();
                param.put("channelno",Integer.valueOf(channelno));
                param.put("mediano", Integer.valueOf(mediano));
                EventManager.instance.dispatcher("vodbuypack", param);
            } else if ("true".equals(uri.getQueryParameter("outbrowser")) || "true".equals(uri.getQueryParameter("shoplogin"))) {
                ActivityUtil.startUrlScheme(getContext(), url);
                String close = uri.getQueryParameter("close");
                if(TextUtils.equals(close, "Y"))
                    ((Activity) getContext()).finish();
            } else if (url.startsWith("comicoplus://dispalert") || url.startsWith("drasavia://dispalert")) {
                String message = uri.getQueryParameter("message");
                PopupDialog.create(getContext())
                        .setContent(message)
                        .setButton(R.string.web_limited_title_popup_button)
                        .setEnableCancel(true, true, false)
                        .show();
            } else if (url.startsWith("drasavia://popupclose")) {
                Activity a = (Activity) getContext();
                a.finish();
            } else if(url.startsWith("drasavia://") || url.startsWith("comicoplus://")){
                final String isclose = uri.getQueryParameter("close");
                ActivityUtil.startUrlScheme(getContext(), url, DrasaviaWebView.this::onUrlReload);
                if(TextUtils.equals(isclose, "Y"))
                    ((Activity) getContext()).finish();
            } else if (url.equals("https://play.google.com/store/apps/details?id=jp.drasavia")) {
                ActivityUtil.startActivityMarket(getContext());
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // Links containing either ad-redirect path are sent to an external ACTION_VIEW
                // activity instead of loading in place. Launch failures are only logged.
                if(url.indexOf("noahweb.noahapps.jp/adredirect") != -1 || url.indexOf("api-dev.noahweb2" +
                        ".pj-noah.com/adredirect") != -1) {
                    // ad redirects are opened outside the web view
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        view.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if(url.indexOf("ad.mobadme.jp/cl") != -1 || url.indexOf("mobadme.jp/cl") != -1){//mobadme広告対応
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        view.getContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Other web links reload in this view, carrying the headers from the last
                    // header-bearing loadUrl call.
                    if (extraHeaders != null) {
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url);
                    }
                }
            } else if(url.startsWith("line://")){
                ActivityUtil.startActivityLine(getContext(), url);
            } else if (url.startsWith("intent://") && url.contains("jp.naver.line.android")){
                // The intent targets startUrl, limited to the package named in the URL check, and
                // is started only when isIntentRecieve reports a receiver; otherwise the link is
                // silently dropped.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(startUrl));
                intent.setPackage("jp.naver.line.android");
                if (ActivityUtil.isIntentRecieve(intent)){
                    getContext().startActivity(intent);
                }
            }
            else {
                try {
                    // Any scheme not matched above is treated as unsupported and shows the
                    // version-up prompt.
                    ActivityUtil.showVersionUpAlert(getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if(mListner != null){
                mListner.onPageFinished(view, url);
            }
            // Reset here so activeGoBack covers only the page load started by a back press.
            activeGoBack = false;
        }
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if(mListner != null){
                mListner.onPageError();
            }
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if(mListner != null){
                mListner.onPageError();
            }
        }
        /**
         * The listener first gets the generic page error, then the SSL callback with the handler.
         * This client does not call proceed or cancel on the handler, so that choice rests with
         * the listener.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if(mListner != null){
                mListner.onPageError();
            }
            if(mListner != null){
                mListner.onReceivedSslError(view, handler, error);
            }
        }
    }
    /**
     * Shows fullscreen custom views such as video, forwards console and progress events, and
     * auto-confirms JavaScript alerts. It keeps its own activity reference, passed at construction
     * and separate from the outer mActivity.
     */
    public class MyWebChormeClient extends WebChromeClient{
        private CustomViewCallback mCustomViewCollback;
        private View mCustomView;

        private FullscreenHolder mFullscreenContainer;
        private Activity mActivity;

        public MyWebChormeClient(Activity a) {
            mActivity = a;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if(mListner != null){
                if(mListner.onConsoleMessage(consoleMessage)){
                    return true;
                }
            }
            return super.onConsoleMessage(consoleMessage);
        }
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The alert is confirmed before the default handling runs, so the page script
            // continues without user input.
            result.confirm();
            return super.onJsAlert(view, url, message, result);
        }
        @Override
        public void onProgressChanged(WebView view, int newProgress){
            if(mListner != null)
                mListner.onProgressChanged(view, newProgress);
            super.onProgressChanged(view, newProgress);
        }
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Only one custom view is shown at a time; a second request is ended at once through
            // its own callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();

            }else{
                // The view is wrapped in a black, touch-consuming holder added over the whole
                // decor view. Switching to landscape also applies the fullscreen system UI flags
                // through setRequestedOrientation.
                FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
                mFullscreenContainer = new FullscreenHolder(mActivity);
                mFullscreenContainer.addView(view, android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
                decor.addView(mFullscreenContainer, android.widget.FrameLayout.LayoutParams.MATCH_PARENT);

                mCustomView = view;
                mCustomViewCollback = callback;
                setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        @Override
        public void onHideCustomView() {
            // Called by onKeyDown even when nothing is shown, so the null check makes a plain back
            // press a no-op here.
            if (mCustomView == null) {
                return;
            }
            FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
            decor.removeView(mFullscreenContainer);
            mFullscreenContainer = null;
            mCustomView = null;
            // The platform is told the view is gone only after the holder is detached, then the
            // screen returns to portrait with system bars shown.
            mCustomViewCollback.onCustomViewHidden();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        /**
         * Portrait clears fullscreen and shows system bars; any other orientation hides them.
         */
        public void setRequestedOrientation(int requestedOrientation){
            mActivity.setRequestedOrientation(requestedOrientation);
            int systemUiVisibility = mActivity.getWindow().getDecorView().getSystemUiVisibility();
            systemUiVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            // fullscreen flags are built from zero, not from the current visibility
            int fullscreenVisibility = 0;
            boolean newValue = false;
            if(requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                newValue = false;
            }else{
                newValue = true;
            }

            // Each XOR starts from zero and toggles a distinct flag once, so it acts as OR. For
            // example, a landscape request on API 19 gives HIDE_NAVIGATION | FULLSCREEN |
            // IMMERSIVE_STICKY, while portrait leaves the value at 0.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                fullscreenVisibility ^= newValue ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : 0;
            }
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                fullscreenVisibility ^= newValue ? View.SYSTEM_UI_FLAG_FULLSCREEN : 0;
            }
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                fullscreenVisibility ^= newValue ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : 0;
            }
            // System UI visibility is changed only when DrasaviaState.isLowSDK is false, but the
            // window fullscreen flags are switched in both cases. Each pair sets one flag and
            // clears its opposite so they never both apply.
            if(newValue == false){
                if(!DrasaviaState.isLowSDK)
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }else{
                if(!DrasaviaState.isLowSDK)
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(fullscreenVisibility);
                mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        }

        /**
         * Drops the activity, the view and the callback references and empties the holder without
         * detaching it from the decor view. The platform is not told the custom view was hidden.
         */
        public void destory(){
            mActivity = null;
            mCustomView = null;

            if(mFullscreenContainer != null){
                mFullscreenContainer.removeAllViews();
                mFullscreenContainer = null;
            }
            mCustomViewCollback = null;
        }

        /**
         * Fills the screen in black behind the custom view and returns true from onTouchEvent, so
         * touches do not fall through to views underneath.
         */
        class FullscreenHolder extends FrameLayout {
            public FullscreenHolder(Context ctx) {
                super(ctx);
                setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
            }
            @Override
            public boolean onTouchEvent(MotionEvent evt) {
                return true;
            }
        }
    }
    /**
     * Callback given to startUrlScheme from the custom-scheme branch. It ignores redirectUrl and
     * reloads mCurrentUrl through loadUrl(String), which sends no extra headers, then returns
     * false.
     */
    @Override
    public boolean onUrlReload(String redirectUrl) {
        loadUrl(getCurrentUrl());
        return false;
    }
}
