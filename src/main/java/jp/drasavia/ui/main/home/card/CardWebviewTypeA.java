/*
 * Loads the first content item's "contenturl" into a new DrasaviaWebView that matches the
 * container's width and wraps its height.
 */
package jp.drasavia.ui.main.home.card;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import jp.drasavia.ui.card.BaseCardView;
import jp.drasavia.ui.views.DrasaviaWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 先頭コンテンツの contenturl を WebView で表示するカード
 */
public class CardWebviewTypeA extends BaseCardView {

    public CardWebviewTypeA(Context context, View view) {
        super(context, view);
    }

    @Override
    public void setData(JSONObject data) {
        super.setData(data);

        try {
            // An empty content array makes getJSONObject(0) throw a JSONException, which hides the
            // card instead of adding a WebView. Each successful call appends another WebView to
            // mContentView.
            JSONObject content = this.mListContent.getJSONObject(0);
            DrasaviaWebView mWebView = new DrasaviaWebView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mWebView.setLayoutParams(params);
            mWebView.loadUrl(this.getString(content, "contenturl"));
            this.mContentView.addView(mWebView);

        } catch (JSONException e) {
            e.printStackTrace();
            view.setVisibility(View.GONE);
        }
    }
}
