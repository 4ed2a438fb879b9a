/*
 * Shows a web page inside a fragment. newInstance stores the URL and an auth flag in the
 * arguments. onCreateView builds a DrasaviaWebView with zoom off and an extra user-agent token,
 * then loads the relayed URL with a cheader header. The header map is built once and reused by
 * pagereload, which loads the same URL again and needs onCreateView to have run first.
 */
package jp.drasavia.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.ui.views.DrasaviaWebView;
import jp.drasavia.utils.DrasaviaUtil;

public class WebViewDialogFragment extends BaseFragment {

	private DrasaviaWebView mWebView;
	private Context context;
	private String mWebUrl = "";
	private Map<String, String> extraHeaders = null;

	/**
	 * Returns null for a null or empty URL, so callers must check the result before using it.
	 */
	public static final WebViewDialogFragment newInstance(String url, boolean auth) {
		if(TextUtils.isEmpty(url)){
			return null;
		}
		WebViewDialogFragment fragment = new WebViewDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putString("WEB_URL", url);
		bundle.putBoolean("WEB_AUTH", auth);
		fragment.setArguments(bundle);
		return  fragment;
	}

	@Override
	public View onCreateView(LayoutInflater parent, ViewGroup viewgroup, Bundle savedInstanceState)
	{
		mWebUrl = getArguments().getString("WEB_URL");
		boolean auth = getArguments().getBoolean("WEB_AUTH");

		mWebView = new DrasaviaWebView(getContext());
		mWebView.enableZoomable(false);
		mWebView.addUserAgentString("drasaviaUA");
		// The certification value is read once and kept for this instance's later loads.
		if(extraHeaders == null){
			extraHeaders = new HashMap<String, String>();
			extraHeaders.put("cheader", DrasaviaUtil.getCertification());
		}
		if(auth){
			mWebView.loadUrl(GlobalInfoPath.getURLtoRelayAppToWeb(mWebUrl), extraHeaders);
		}else{
			mWebView.loadUrl(GlobalInfoPath.getURLtoRelayAppToWeb(mWebUrl), extraHeaders);
		}
		return mWebView;
	}

	/**
	 * Reloads by loading the relayed URL again with the stored headers. A call made before the
	 * view exists fails inside the try and is only printed.
	 */
	public void pagereload() {
		try{
			if (extraHeaders == null) {
				extraHeaders = new HashMap<String, String>();
				extraHeaders.put("cheader", DrasaviaUtil.getCertification());
			}
			mWebView.loadUrl(GlobalInfoPath.getURLtoRelayAppToWeb(mWebUrl), extraHeaders);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
