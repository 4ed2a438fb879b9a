/*
 * Hosts the sign-in, sign-up and terms-agreement web pages in a WebView and turns their redirects
 * into activity results. On creation it makes sure a cached third-party flag exists, fetching it
 * from the member API when it is absent, then builds the start URL for the requested action and
 * loads it. AuthWebViewClient intercepts navigation: redirects to the auth URI are checked against
 * a per-launch state value and passed on for the token exchange, agreement redirects become a
 * result, and custom SMS-info URLs record JavaScript callback names. Certain page paths trigger
 * phone-state and SMS permission requests, and an SMS receiver that lives from onResume to onPause
 * pushes a received verification number back into the page.
 */
package com.pridalio.android.paycologin.auth;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.pridalio.android.paycologin.LangType;
import com.pridalio.android.paycologin.R;
import com.pridalio.android.paycologin.api.MemberApi;
import com.pridalio.android.paycologin.env.UrlMakeHelper;
import com.pridalio.android.paycologin.env.UrlManager;
import com.pridalio.android.paycologin.http.HttpExecutor;
import com.pridalio.android.paycologin.http.api.result.ApiResult;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.model.provider.ThirdPartyInfo;
import com.pridalio.android.paycologin.model.user.ProvisionTokenInfo;
import com.pridalio.android.paycologin.preference.ServiceProviderPreference;
import com.pridalio.android.paycologin.util.AppInfoUtils;
import com.pridalio.android.paycologin.util.AuthLocaleUtils;
import com.pridalio.android.paycologin.util.AuthStateUtils;
import com.pridalio.android.paycologin.util.JavascriptInvoker;
import com.pridalio.android.paycologin.util.NetworkStateUtils;
import com.pridalio.android.paycologin.util.PaycoLoginLoggerUtils;
import com.pridalio.android.paycologin.util.PaycoLoginUtils;
import com.pridalio.android.paycologin.util.PermissionUtils;
import com.pridalio.android.paycologin.util.PhoneNumberUtils;
import com.pridalio.android.paycologin.util.StringUtils;
import com.pridalio.android.paycologin.util.UrlSchemeUtils;
import com.pridalio.android.paycologin.util.Version;
import com.pridalio.android.paycologin.widget.JsAlert;
import com.pridalio.android.paycologin.widget.PaycoLoginAlertDialogBuilder;
import com.pridalio.android.paycologin.widget.TitleMenuView;

import java.util.Locale;

import org.json.JSONObject;

/**
 * @hide
 * PAYCO 웹뷰
 */
public class PaycoLoginAuthWebViewActivity extends AuthBaseActivity {
    private final static String TAG = PaycoLoginAuthWebViewActivity.class.getSimpleName();

    /**
     * Request codes are this base with flag bits ORed in: 0x1 for phone state, 0x2 for SMS, 0x3
     * for both. The base value is divisible by 4, so these two low bits are free, and masking a
     * result code with the base recovers it unchanged only for codes built this way.
     */
    private final static int BASE_REQUEST_CODE = 172240896;

    private final static int READ_PHONE_STATE = BASE_REQUEST_CODE | 0x1;

    private final static int RECEIVE_SMS = BASE_REQUEST_CODE | 0x2;

    private final static String INTENT_PROTOCOL_START = "intent:";
    private final static String INTENT_PROTOCOL_INTENT = "#Intent;";

    private final static String MARKET_PROTOCOL_START = "market:";

    private WebView webView = null;
    /**
     * Start URL that makeInfos builds and initView loads.
     */
    private String url = "";
    private AuthActionType authActionType = null;
    /**
     * Fresh random value for each makeInfos call; the auth redirect must carry the same value in
     * its state parameter or the flow fails.
     */
    private String authState = "";

    private ProvisionTokenInfo provisionTokenInfo = null;

    private TitleMenuView titleMenuView;

    /**
     * Passed unchanged to getUserTokenInfos as the success result code.
     */
    private int successResponseCode = -1;
    /**
     * Stays 0 until makeInfos sets it for LOGIN or JOIN; the SERVICE_AGREEMENT branch leaves it as
     * it is.
     */
    private int failResponseCode = 0;

    private LangType langType = LangType.KOREAN;

    /**
     * Kept so onDestroy can dismiss a JavaScript dialog still showing when the activity goes away.
     */
    private JsAlert mJsAlert;

    /**
     * Name of the page function that receives the device number; null until a phone-number
     * SMS-info URL from the sign-in server has been seen.
     */
    private String mPhoneNumberJsCallback;
    private String mSmsAuthNumberJsCallback;
    private boolean readyFillSmsInfo = false;
    /**
     * True while a permission dialog started from onPageStarted is pending, so further page starts
     * do not stack more requests.
     */
    private boolean mIsWaitingPermissionRequest = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; every localized string, dialog and server language code in this activity
        // uses this value.
        langType = PaycoLoginConfig.getLangType();

        setContentView(com.pridalio.android.paycologin.R.layout.com_pridalio_android_paycologin_auth_webview);
        titleMenuView = findViewById(com.pridalio.android.paycologin.R.id.com_pridalio_android_paycologin_title_menu_view);

        // Must follow findViewById, because attachEvents installs the listener on titleMenuView.
        attachEvents();

        // Read before checkThirdParty, since makeInfos switches on this value on both the cached
        // and the fetched path.
        authActionType = (AuthActionType)getIntent().getSerializableExtra("authActionType");

        checkThirdParty();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mJsAlert != null) {
            mJsAlert.dismiss();
            mJsAlert = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing BROADCAST_SMS as the broadcast permission means only senders that hold it can
        // deliver to this receiver; it is registered here and unregistered in onPause, so SMS are
        // read only while the activity is in the foreground.
        registerReceiver(phoneSmsNotiReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"),
                Manifest.permission.BROADCAST_SMS, null);
    }

    @Override
    public void onPause() {
        unregisterReceiver(phoneSmsNotiReceiver);
        super.onPause();
    }

    /**
     * Both outcomes end in makeInfos then initView, so the page is never loaded before the
     * third-party flag is known. Failures inside the callback use failResponseCode before
     * makeInfos has set it, so they report 0.
     */
    private void checkThirdParty() {
        final ServiceProviderPreference pref = ServiceProviderPreference.get();
        if (pref.isThirdParty() == null) {
            // The HTTP callbacks hop to the UI thread because they touch views, the preference and
            // the activity result.
            checkThirdPartyInternal(new HttpExecutor.OnResponseListener<JSONObject>() {
                @Override
                public void onFailure(@NonNull final Exception exception) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.e(TAG, "MemberApi.getThirdPartyYn() API call not success:" + exception.getMessage());
                            showWebViewError(0);
                        }
                    });
                }

                @Override
                public void onSuccess(@NonNull final ApiResult<JSONObject> apiResult) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (null != apiResult.getData()) {
                                    ThirdPartyInfo thirdPartyInfo = new ThirdPartyInfo(apiResult.getData());

                                    // Only the exact strings "Y" and "N" are cached; any other
                                    // value, including null, is treated as a failure and ends the
                                    // activity through doPostActions.
                                    if ("Y".equals(thirdPartyInfo.getThirdPartyYn())) {
                                        pref.setThirdParty(true);
                                        makeInfos(authActionType);
                                        initView();
                                    }
                                    else if ("N".equals(thirdPartyInfo.getThirdPartyYn())) {
                                        pref.setThirdParty(false);
                                        makeInfos(authActionType);
                                        initView();
                                    }
                                    else {
                                        PaycoLoginLoggerUtils.printError(TAG, apiResult.getData(), "MemberApi.getThirdPartyYn() API call not success:");
                                        doPostActions(failResponseCode);
                                    }
                                }
                                else {
                                    PaycoLoginLoggerUtils.printError(TAG, apiResult.getData(), "MemberApi.getThirdPartyYn() API data is null");
                                    doPostActions(failResponseCode);
                                }
                            }
                            catch(Exception e) {
                                PaycoLoginLoggerUtils.printError(TAG, apiResult.getData(), "MemberApi.getThirdPartyYn() API call not success:");
                                doPostActions(failResponseCode);
                            }
                        }
                    });
                }
            });
        }
        else {
            makeInfos(authActionType);
            initView();
        }
    }

    private void checkThirdPartyInternal(final HttpExecutor.OnResponseListener<JSONObject> httpExecutorListener) {
        MemberApi.getThirdPartyYn(PaycoLoginConfig.getServiceProviderCode(), PaycoLoginConfig.getClientId(), httpExecutorListener);
    }

    /**
     * The URL and fail code are chosen by action type. LOGIN adds an sdkVersion tagged with the
     * environment type, while JOIN adds the bare version string. SERVICE_AGREEMENT instead reads
     * the provision token from the launch intent and builds the terms URL from it.
     */
    private void makeInfos(@NonNull final AuthActionType authActionType) {
        // Generated before building the URL, because LOGIN and JOIN put this value into the
        // request and the redirect handler later compares against it.
        authState = AuthStateUtils.generateAuthState();

        switch (authActionType) {
            case LOGIN:
                Uri.Builder loginUriBuilder = UrlManager.getAuthLoginUrl(PaycoLoginConfig.getServiceProviderCode(),
                        PaycoLoginConfig.getClientId(),
                        PaycoLoginConfig.getAuthRedirectUri(),
                        "Y",
                        langType.getServerCode(),
                        authState).buildUpon();
                loginUriBuilder.appendQueryParameter("sdkVersion", Version.makeVersionAppendingByEnvType("1.5.6", PaycoLoginConfig.getEnvType()));

                url = loginUriBuilder.build().toString();

                failResponseCode = AuthCallbackResultCodeOffset.LOGIN_FAIL.toResultCode();

                break;
            case JOIN:
                Uri.Builder joinUriBuilder = UrlManager.getAuthJoinUrl(PaycoLoginConfig.getServiceProviderCode(),
                        PaycoLoginConfig.getClientId(),
                        PaycoLoginConfig.getAuthRedirectUri(),
                        "Y",
                        langType.getServerCode(),
                        authState).buildUpon();
                joinUriBuilder.appendQueryParameter("sdkVersion", "1.5.6");

                url = joinUriBuilder.build().toString();

                failResponseCode = AuthCallbackResultCodeOffset.JOIN_FAIL.toResultCode();

                break;
            case SERVICE_AGREEMENT:
                // Kept in a field because the agreement redirect in AuthWebViewClient attaches
                // extra info to this same object and returns it.
                provisionTokenInfo = (ProvisionTokenInfo)getIntent().getSerializableExtra("provisionTokenInfo");
                url = UrlMakeHelper.getTermsUrl(provisionTokenInfo.getProvisionToken(), langType.getServerCode());

                break;
        }
    }

    private void attachEvents() {
        titleMenuView.setTitleClickListener(new TitleMenuView.TitleClickListener() {
            @Override
            public void onTitleClicked(TitleMenuView.TitleEventType eventType) {
                // The left button follows the web history through onBackPressed, and the right
                // button closes the activity at once.
                if (TitleMenuView.TitleEventType.LEFT.equals(eventType)) {
                    onBackPressed();
                }
                else if (TitleMenuView.TitleEventType.RIGHT.equals(eventType)) {
                    finish();
                }
            }
        });
    }

    private void initView() {
        webView = findViewById(com.pridalio.android.paycologin.R.id.com_pridalio_android_paycologin_auth_webview);
        // Must be installed before loadUrl so the very first navigation and its redirects pass
        // through AuthWebViewClient.
        webView.setWebViewClient(new AuthWebViewClient());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        if (PaycoLoginConfig.isDebugEnable()) {
            // setWebContentsDebuggingEnabled is static and applies to every WebView in the
            // process, not only this one.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // The page sees a user agent built from the WebView's default plus an SDK tag and version.
        settings.setUserAgentString(AppInfoUtils.getUserAgentString(webView, "PAYCOLOGINSDK", "1.5.6"));

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Logger.d(TAG, "Show javascript alert: " + message);
                // Returning true tells the WebView this app shows the dialog and will complete the
                // JsResult itself; the dialog is kept so onDestroy can dismiss it.
                mJsAlert = JsAlert.showCheckAlert(view, message, langType, result);
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Logger.d(TAG, "Show javascript confirm alert: " + message);
                mJsAlert = JsAlert.showConfirmAlert(view, message, langType, result);
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                displayTitle(title);
                super.onReceivedTitle(view, title);
            }
        });

        Logger.d(TAG, "open url : " + url);
        webView.loadUrl(url);
    }

    /**
     * Used for both the third-party lookup failure and page load errors, each time with result
     * code 0. The check on isFinishing avoids showing a dialog on an activity that is closing. The
     * dialog's confirm button is the only path here that ends the flow.
     */
    private void showWebViewError(final int resultCode) {
        if (isFinishing()) {
            return;
        }

        findViewById(com.pridalio.android.paycologin.R.id.com_pridalio_android_paycologin_auth_webview_empty)
                .setVisibility(View.VISIBLE);

        int errorMsgId = com.pridalio.android.paycologin.R.string.com_pridalio_android_paycologin_webview_error_msg;
        // A missing data connection replaces the generic page-error text with a network message.
        if (!NetworkStateUtils.isDataConnected(this)) {
            errorMsgId = com.pridalio.android.paycologin.R.string.com_pridalio_android_paycologin_network_state_not_available;
        }

        new PaycoLoginAlertDialogBuilder(this)
                .setMessage(AuthLocaleUtils.getStringLocaleLang(this, langType, errorMsgId))
                .setPositiveButton(AuthLocaleUtils.getStringLocaleLang(this, langType, com.pridalio.android.paycologin.R.string.com_pridalio_android_paycologin_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doPostActions(resultCode);
                    }
                })
                .create().show();
    }

    @Override
    public void onBackPressed() {
        // The web history is walked back first, and only when it is empty does the default
        // behaviour close the activity. clearWebViewHistory can empty it early.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Example: a combined request uses BASE|0x3; ANDed with BASE it gives BASE, and ANDed with
        // READ_PHONE_STATE (BASE|0x1) it gives BASE|0x1, so the phone branch runs. An SMS-only
        // request, BASE|0x2, ANDed with READ_PHONE_STATE gives BASE, which matches no inner case.
        switch (requestCode & BASE_REQUEST_CODE) {
            case BASE_REQUEST_CODE:
                // Any answer to one of these requests clears the waiting flag, granted or not, so
                // the next page start may ask again.
                mIsWaitingPermissionRequest = false;
                switch (requestCode & READ_PHONE_STATE) {
                    case READ_PHONE_STATE:
                        int length = permissions.length;
                        for (int i = 0; i < length; ++i) {
                            if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                                    // Fills the number only when READ_PHONE_STATE was granted in
                                    // this answer. callJsByFillMobileNumber returns early if no
                                    // page has supplied a callback yet.
                                    callJsByFillMobileNumber();
                                }
                            }
                        }
                        break;
                }
                break;
        }
    }

    private boolean isIntentScheme(String url) {
        Logger.d(TAG, "isIntentScheme : " + url);
        if (url.startsWith(INTENT_PROTOCOL_START)) {
            final int customUrlStartIndex = INTENT_PROTOCOL_START.length();
            final int customUrlEndIndex = url.indexOf(INTENT_PROTOCOL_INTENT);
            if (customUrlEndIndex < 0) {
                return false;
            }
            else {
                String customUrl = url.substring(customUrlStartIndex, customUrlEndIndex);
                Logger.d(TAG, "customUrl :: " + customUrl);
                return true;
            }
        }
        else {
            return false;
        }
    }

    private boolean isMarketScheme(String url) {
        if (url.startsWith(MARKET_PROTOCOL_START)) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * When the finished page carries isBackButton=false, compared after trimming and ignoring
     * case, the history is cleared. Back then closes the activity instead of returning to earlier
     * pages. If parsing fails, the error is logged and the history is kept.
     */
    private void clearWebViewHistory(WebView view, String url) {
        String isBackButton = null;
        try {
            Uri uri = Uri.parse(url);
            isBackButton = uri.getQueryParameter("isBackButton");
        }
        catch (Exception e) {
            String errorLog = e.getMessage() + "|| Error URL=" + url;
            Logger.e(TAG, errorLog, e);
        }
        if (isBackButton != null && isBackButton.trim().equalsIgnoreCase("false")) {
            view.clearHistory();
        }
    }

    /**
     * Navigations are handled in a fixed order: blank pages, app-link schemes, the auth redirect,
     * the agreement redirect, the SMS-info URLs, and finally ordinary loads.
     */
    public class AuthWebViewClient extends WebViewClient {
        private boolean endsWithUrl(String url1, String url2) {
            String urlPath = Uri.parse(url1).getEncodedPath();
            return url2.equals(urlPath);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            if(null==url) {
                view.loadUrl(url);
                return false;
            }

            // Returning false lets the WebView load blank pages itself.
            if (url.startsWith("about:blank")) {
                return false;
            }

            // intent: and market: URLs are given to UrlSchemeUtils instead of being loaded as web
            // pages.
            if (UrlSchemeUtils.isIntentOrMarketScheme(url)) {
                UrlSchemeUtils.handlingIntentOrMarketScheme(view, url);
            }
            else if (url.startsWith(PaycoLoginConfig.getAuthRedirectUri())) {
                Uri uri = Uri.parse(url);
                String receivedAuthState = uri.getQueryParameter("state");

                // A missing or different state value means the redirect did not come from this
                // launch's request, so the flow ends with the fail code before any code is used.
                if (StringUtils.isBlank(receivedAuthState) || !receivedAuthState.equals(authState)) {
                    Logger.e(TAG, "AuthState does not match.");
                    doPostActions(failResponseCode);
                    return true;
                }

                String receivedCode = uri.getQueryParameter("code");
                if (StringUtils.isBlank(receivedCode)) {
                    Logger.e(TAG, "AuthWebView response code not found:url=" + url);
                    doPostActions(failResponseCode);
                    return true;
                }

                String receivedServiceExtra = uri.getQueryParameter("serviceExtra");

                // A blank serviceExtra becomes "" so the trim below and the token call always get
                // a non-null string.
                if (StringUtils.isBlank(receivedServiceExtra)) {
                    receivedServiceExtra = "";
                }
                // Both values are trimmed before the token request, which receives the fail and
                // success codes to report its outcome.
                getUserTokenInfos(receivedCode.trim(), receivedServiceExtra.trim(), failResponseCode, successResponseCode, authActionType);
            }
            else if (url.startsWith(PaycoLoginConfig.getAuthAgreementRedirectUri())) {
                Uri uri = Uri.parse(url);
                String extraInfo = uri.getQueryParameter("serviceExtra");
                if (StringUtils.isNotBlank(extraInfo)) {
                    provisionTokenInfo.setExtraInfo(extraInfo);
                }

                Intent intent = new Intent();
                intent.putExtra("provisionTokenInfo", provisionTokenInfo);
                // Returns the provision token object, with any serviceExtra from the redirect
                // added, under the agreement success code, then closes.
                setResult(AuthCallbackResultCodeOffset.AGREEMENT_SUCCESS.toResultCode(), intent);
                finish();
            }
            else if (url.startsWith(PaycoLoginConstants.AUTH_SMS_INFO_BY_PHONE_NUMBER) ||
                    url.startsWith(PaycoLoginConstants.AUTH_SMS_INFO_BY_SMS_AUTH_NUMBER)) {
                callJsByPaycoAuth(url);
            }
            else {
                // Ordinary links are loaded in this same WebView, so they also pass through the
                // checks above on later hops.
                view.loadUrl(url);
            }

            // Every branch that reaches here has dealt with the URL itself, so returning true
            // stops the WebView from loading it again.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (view == null || url == null) {
                return;
            }
            // While a permission dialog is pending, page starts request nothing more;
            // onRequestPermissionsResult clears this flag.
            if (mIsWaitingPermissionRequest) {
                return;
            }
            PermissionUtils.Request request = null;
            // The certify path asks for SMS only in the JOIN flow. In other flows it falls through
            // to the last branch, which asks for both permissions with code BASE|0x3.
            if (endsWithUrl(url, "/certificate/mobile/certify.nhn") &&
                    authActionType == AuthActionType.JOIN) {
                //SMS 읽기 권한
                request = new PermissionUtils.Request(RECEIVE_SMS, Manifest.permission.RECEIVE_SMS);
            }
            else if (endsWithUrl(url, "/joinMobileIdForPay.nhn")) {
                //전화번호 정보 읽기 권한
                request = new PermissionUtils.Request(READ_PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
            }
            else if (endsWithUrl(url, "/certificate/mobile/certify.nhn") ||
                    endsWithUrl(url, "/joinMobile.nhn") ||
                    endsWithUrl(url, "/phoneOwnerFindPwd.nhn") ||
                    endsWithUrl(url, "/certificate/phoneOwner/certifyPreprocess.nhn")) {
                //SMS 읽기 권한 + 전화번호 정보 읽기 권한
                request = new PermissionUtils.Request(
                        BASE_REQUEST_CODE | 0x3,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.RECEIVE_SMS);
            }
            if (request != null) {
                //SMS 읽기, 전화번호 정보 읽기 권한 요청
                if (PermissionUtils.requestPermissionsIfPermissionsAbsent(PaycoLoginAuthWebViewActivity.this, request)) {
                    // The flag is set only when the request call returns true.
                    mIsWaitingPermissionRequest = true;
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any load error of the main or a sub resource opens the error dialog, which ends the
            // flow with code 0 once confirmed.
            showWebViewError(0);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Runs after every finished page, so a page can drop the back history simply by
            // carrying isBackButton=false in its own URL.
            clearWebViewHistory(view, url);
            if (StringUtils.isNotBlank(view.getTitle())) {
                displayTitle(view.getTitle());
            }
        }
    }

    /**
     * A title equal to the localized error-page text is replaced with the app name; any other
     * title is shown trimmed.
     */
    private void displayTitle(String title) {
        String msg = AuthLocaleUtils.getStringLocaleLang(PaycoLoginAuthWebViewActivity.this, langType, com.pridalio.android.paycologin.R.string.com_pridalio_android_paycologin_webview_error);
        if (msg.equals(title.trim())) {
            titleMenuView.setCenterTitle(PaycoLoginConfig.getAppName());
        }
        else {
            titleMenuView.setCenterTitle(title.trim());
        }
    }

    private void callJsByPaycoAuth(String url) {
        Uri uri = Uri.parse(url);

        // The mobile number and the SMS code are handed only to pages of the sign-in server that this activity loads.
        String pageUrl = webView.getUrl();
        boolean isPaycoPage = pageUrl != null
                && UrlManager.getPaycoServerBaseUrl().equals(UrlManager.getBaseUri(Uri.parse(pageUrl)));
        // The host of the custom URL picks which callback name is stored. For the phone-number
        // host, the number is filled at once when READ_PHONE_STATE is already held; otherwise it
        // waits for the grant in onRequestPermissionsResult.
        if (isPaycoPage && uri.getHost().equals(PaycoLoginConstants.AUTH_SMS_INFO_BY_PHONE_NUMBER_HOST)) {
            mPhoneNumberJsCallback = uri.getQueryParameter(PaycoLoginConstants.AUTH_SMS_INFO_CALLBACK_KEY);
            if (PermissionUtils.hasPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                callJsByFillMobileNumber();
            }
        }
        else if (isPaycoPage && uri.getHost().equals(PaycoLoginConstants.AUTH_SMS_INFO_BY_SMS_AUTH_NUMBER_HOST)) {
            mSmsAuthNumberJsCallback = uri.getQueryParameter(PaycoLoginConstants.AUTH_SMS_INFO_CALLBACK_KEY);
        }
    }

    private void callJsByFillMobileNumber() {
        if(mPhoneNumberJsCallback == null) {
            Logger.e(TAG, "Not found javascript callback for filling phone number");
            return;
        }
        // Nothing is sent when the number is blank, so the page callback is simply not invoked.
        String mobileNumber = AppInfoUtils.getValidMobileNumber();
        if (StringUtils.isNotBlank(mobileNumber)) {
            // The number is formatted with the country calling code for the Korea locale, whatever
            // langType is.
            String formattedNumber = PhoneNumberUtils.withCountryCallingCode(Locale.KOREA, mobileNumber);
            JavascriptInvoker.invoke(webView, mPhoneNumberJsCallback, "0", formattedNumber);
        }
    }

    private void callJsBySmsAuthNumber(String authNumber) {
        // Example: for authNumber "123456" this loads javascript:fillSmsInfo("0", "123456"); the
        // page function name is fixed here rather than taken from a stored callback.
        String url = String.format("javascript:fillSmsInfo(\"0\", \"%1$s\");", authNumber);
        webView.loadUrl(url);
    }

    /**
     * The number is pushed to the page only when the body contains the bracketed marker, the
     * extracted text passes checkPhoneSmsAuthNumber and the sender equals the fixed address.
     */
    private void checkAuthMobileNumber(String body, String originatingAddress) {
        String authMobileNumber = "";
        String temp = "";
        if (StringUtils.isNotBlank(body)) {
            if (body.contains("[PAYCO]")) {
                // The text between the last '[' and the last ']' is taken. In a body that contains
                // the marker and ends "... [123456]", startIdx points just after that '[' and
                // endIdx at the ']', giving "123456".
                int startIdx = body.lastIndexOf("[") + 1;
                int endIdx = body.lastIndexOf("]");
                temp = body.substring(startIdx, endIdx);
                if (PaycoLoginUtils.checkPhoneSmsAuthNumber(temp)) {
                    if (originatingAddress.equals("15550100")) {
                        authMobileNumber = temp;
                        callJsBySmsAuthNumber(authMobileNumber);
                    }
                }
            }
        }
    }

    private BroadcastReceiver phoneSmsNotiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkPhoneSms(intent);
        }
    };

    /**
     * PDUs are decoded first, then the trimmed parts are appended one by one, with a check after
     * each. For parts "A" and "B" the checks see "A" and then "AB", each with that part's sender,
     * so a split message can match once enough text has arrived.
     */
    private void checkPhoneSms(Intent intent) {
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            StringBuilder body = new StringBuilder();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Object[] pdus = (Object[]) extras.get("pdus");
                SmsMessage[] messages = new SmsMessage[pdus.length];
                int cnt = pdus.length;

                for (int i = 0; i < pdus.length; i++) {
                    messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                }

                SmsMessage sms;
                for (int k = 0; k < cnt; k++) {
                    sms = messages[k];
                    body.append(sms.getMessageBody().trim());
                    String originatingAddress = sms.getDisplayOriginatingAddress().trim();
                    checkAuthMobileNumber(body.toString(), originatingAddress);
                }
            }
        }
        // Reset after every broadcast this receiver gets, whether or not a number was found.
        readyFillSmsInfo = false;
    }
}
