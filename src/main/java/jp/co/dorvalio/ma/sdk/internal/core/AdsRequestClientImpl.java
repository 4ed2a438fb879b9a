/*
 * Builds one shared client that prepares ad requests and hands them to a Dispatcher as Action
 * objects. The first with() call creates the instance and starts the advertising-ID provider on
 * the dispatcher. Each execute() first runs prepareRequest, which attaches that provider and a
 * User-Agent header, and then submits the action. The User-Agent is put together from two static
 * strings: a prefix, the platform default, which setDefaultUserAgent fills once on the UI thread,
 * and a suffix that setUserAgent can override.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import android.content.Context;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import android.webkit.WebSettings;
import android.webkit.WebView;

import jp.co.dorvalio.ma.sdk.internal.core.util.Preconditions;

/**
 * AdsRequestClientの実装。
 * {@link Action}を使ってリクエストを実行する。
 * {@link Action}は依頼されたリクエストをさばくオブジェクトのこと。
 */
class AdsRequestClientImpl implements AdsRequestClient {

    final Dispatcher dispatcher;
    @NonNull
    private final GoogleAdIdProvider adIdProvider;
    final Context context;
    final PersistentCookieStore cookieStore;
    /**
     * Static, so it is shared by every caller; it stays null until setDefaultUserAgent succeeds on
     * the UI thread, and getUserAgent then leaves it out.
     */
    static String prefixUserAgent = null;
    /**
     * Static, so setUserAgent on the instance changes the User-Agent of every later request; null
     * means the fixed SDK token is used.
     */
    static String suffixUserAgent = null;

    static AdsRequestClientImpl instance;

    /**
     * Lazy singleton guarded by the class lock; only the first call's context and dispatcher are
     * used, and later arguments are ignored.
     */
    public static AdsRequestClientImpl with(Context context, Dispatcher dispatcher) {
        synchronized (AdsRequestClientImpl.class) {
            if (AdsRequestClientImpl.instance == null) {
                AdsRequestClientImpl.instance = new AdsRequestClientImpl(context, dispatcher);
                AdsRequestClientImpl.instance.internalInit();
            }
        }
        return AdsRequestClientImpl.instance;
    }

    @UiThread
    static void setDefaultUserAgent(Context context) {
        // Returns early off the UI thread, on a null context, or once the prefix is set, so the
        // default is read at most once and later calls cost nothing.
        if (!Preconditions.isUiThread() || context == null || prefixUserAgent != null) {
            return;
        }
        // API 17 and newer can read the default without building a WebView; older releases create
        // a throwaway WebView, which must happen on the UI thread.
        if (Build.VERSION.SDK_INT >= 17) {
            prefixUserAgent = WebSettings.getDefaultUserAgent(context);
        } else {
            prefixUserAgent = new WebView(context).getSettings().getUserAgentString();
        }
    }

    private AdsRequestClientImpl(Context context, Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
        // Keeps only the application context, so the singleton holds no Activity; the cookie store
        // and ID provider are given the context exactly as passed in.
        this.context = context.getApplicationContext();
        this.cookieStore = new PersistentCookieStore(context);
        this.adIdProvider = GoogleAdIdProvider.with(context);
    }

    private void internalInit() {
        // Hands the ad-ID provider to the dispatcher right after construction, so the ID can be
        // resolved before requests need it.
        dispatcher.performRunnable(adIdProvider);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public <T> Action<T> execute(Request request, Action.Factory<T> factory, Observer<T> observer) {
        return execute(request, factory.create(this, dispatcher, request, observer));
    }

    @Override
    public <T> Action<T> execute(Request request, Observer<T> observer) {
        return execute(request, new Action<>(this, dispatcher, request, observer));
    }

    /**
     * Prepares the request before submitting, so the action always carries the headers and ID
     * provider; it returns the same action so the caller can track it.
     */
    private <T> Action<T> execute(Request request, Action<T> action) {
        prepareRequest(request);
        dispatcher.sendRequestSubmit(action);
        return action;
    }

    @Override
    public void prepareRequest(Request request) {
        // 入力された request でGoogle広告識別子を扱えるようにする
        request.setAdIdProvider(adIdProvider);

        // Userエージェントをセット
        if (request.getHeaders().containsKey("User-Agent")) {
            // A User-Agent the caller already set is kept unchanged, but the ad-ID provider above
            // is attached in either case.
            return;
        }
        request.addHeader("User-Agent", getUserAgent());
    }

    @Override
    public void setUserAgent(String userAgent) {
        AdsRequestClientImpl.suffixUserAgent = userAgent;
    }

    @Override
    public PersistentCookieStore getCookieStore() {
        return cookieStore;
    }

    /**
     * DefaultのUserAgentの文字列に、設定されたUserAgentまたはSDKを表す文字列を連結させて返す。
     *
     * @return DefaultのUserAgentに設定されたUserAgentまたはSDKを表す文字列を連結させたもの
     */
    private String getUserAgent() {
        // Example: prefix "P" and no suffix gives "P DACMASDK/0.8.1"; no prefix and suffix "S"
        // gives just "S", with no leading space.
        final StringBuilder builder = new StringBuilder();
        if (prefixUserAgent != null) {
            builder.append(prefixUserAgent).append(" ");
        }
        if (suffixUserAgent == null) {
            builder.append("DACMASDK/0.8.1");
        } else {
            builder.append(suffixUserAgent);
        }
        return builder.toString();
    }
}
