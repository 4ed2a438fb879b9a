package com.eltetec.offerwall.ui.ticket;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.eltetec.offerwall.b.c.UserInfo;
import com.eltetec.offerwall.c.d.AppLog;
import com.eltetec.offerwall.ui.EltetecStandardActivity;

public class EltetecOfferwallTicketWebview extends EltetecStandardActivity {
    private static final String TAG = EltetecOfferwallTicketWebview.class.getSimpleName();
    private String title;
    private String url;
    private UserInfo userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = null;
        url = null;
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("title");
            url = savedInstanceState.getString("url");
            userInfo = (UserInfo) savedInstanceState.getSerializable("userInfo");
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                title = intent.getStringExtra("title");
                url = intent.getStringExtra("url");
                userInfo = (UserInfo) intent.getSerializableExtra("userInfo");
            }
        }
        // All three values are required: title and url feed initWebView, and UserInfo supplies the
        // title bar colour.
        if (TextUtils.isEmpty(this.title) || TextUtils.isEmpty(this.url) || userInfo == null) {
            showToast(getResources().getIdentifier("eltetec_user_info_null", "string", getPackageName()), Toast.LENGTH_SHORT);
            finish();
        } else {
            setContentView(getResources().getIdentifier("activity_eltetec_ticket_webview", "layout", getPackageName()));
            initWebView();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("title", title);
        outState.putString("url", url);
        if (userInfo != null) {
            outState.putSerializable("userInfo", userInfo);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        setTitleBar(userInfo.getTheme().getColor(), title);
        WebView webView = findViewById(getResources().getIdentifier("webview", "id", getPackageName()));
        webView.setHorizontalScrollBarEnabled(false);
        // JavaScript is enabled for the loaded pages. The client set next reacts to page start,
        // page finish and each navigation.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageClient());
        webView.loadUrl(this.url);
    }

    private class PageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoading();
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            AppLog.debug(TAG, "shouldOverrideUrlLoading(N) : " + request.getUrl().toString());
            return handleResultUrl(request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLog.debug(TAG, "shouldOverrideUrlLoading(N>) : " + url);
            return handleResultUrl(url);
        }
    }

    private boolean handleResultUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.equals("privacyokay://")) {
            // setResult must come before finish, or the caller would not receive RESULT_OK.
            setResult(Activity.RESULT_OK);
            finish();
            return true;
        }
        return false;
    }
}
