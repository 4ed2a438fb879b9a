/*
 * Binds a card that shows a new DrasaviaWebView loading the "contenturl" of the first content
 * entry.
 */
package jp.drasavia.ui.main.fragment.home;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import jp.drasavia.ui.views.DrasaviaWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class CardWebviewTypeA extends BaseCardView{

	public CardWebviewTypeA(Context context, View view) {
		super(context, view);
	}

	@Override
	public void setData(JSONObject json) {
		super.setData(json);
		try {
			// An empty list or a non-object first entry throws JSONException, and the catch hides
			// the card's whole root view.
			JSONObject data = mListContent.getJSONObject(0);
			// Any webview from a previous bind is removed before the new one is added.
			mContentView.removeAllViews();
			DrasaviaWebView content = new DrasaviaWebView(getContext());
			content.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
			content.loadUrl(getString(data, "contenturl"));
			mContentView.addView(content);
		} catch (JSONException e) {
			e.printStackTrace();
			view.setVisibility(View.GONE);
		}
	}

}
