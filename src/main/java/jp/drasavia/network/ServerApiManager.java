/*
 * Sends HTTP GET/POST requests through loopj clients, asynchronously or on a worker thread, with
 * form or JSON content types plus extra headers. Every success is cached under the path plus the
 * params with accessToken stripped, and offline calls replay that cache instead of sending.
 * Results go to a CommonEventListener.ApiEventListener. init must run first to provide the Context
 * used for posting.
 */
package jp.drasavia.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.util.Map;

import jp.drasavia.cache.CacheManager;
import jp.drasavia.cache.FileEntry;
import jp.drasavia.core.CommonEventListener;
import jp.drasavia.utils.DebugLog;

import cz.msebera.android.httpclient.Header;

/**
 * サーバAPIマネージャ
 *
 */
public class ServerApiManager {

	/**
	 * Set by init and shared statically.
	 */
	private static ConnectivityManager connectivityManager	= null;

	// ==================================================
	// initialize
	// ==================================================

	private static ServerApiManager	instance	= null;

	/**
	 * Lazily creates the single shared manager on first use.
	 */
	public static ServerApiManager getIns() {
		if (instance == null) {
			instance = new ServerApiManager();
		}
		return instance;
	}

	private ServerApiManager() {
		if (instance != null) {
			throw new Error("Singleton double-instantiation, should never happen!");
		}
	}

	private Context	context	= null;

	public void destroy()
	{
		context = null;
	}

	/**
	 * Must be called before any request, because both request methods pass this context to the
	 * client.
	 */
	public void init(Context context) {
		this.context = context;

		// --------------------
		// connectivity manager
		// --------------------
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	// ==================================================
	// HttpConnection
	// ==================================================

	public void asyncHttpMethod(String certification, final String path, final RequestParams params, final CommonEventListener.ApiEventListener listener, final boolean isPost) {
		asyncHttpMethod(certification, path, params, listener, isPost, null);
	}

	public void asyncHttpMethod(String certification, final String path, final RequestParams params, final CommonEventListener.ApiEventListener listener, final boolean isPost, Map<String, String> header) {
		// Every call is logged before the network check, including calls later answered from
		// cache.
		viewLogSend("asyncHttpMethod", path, params);

		// TYPE_POST is passed for GET requests too, so offline cache replay applies to both; when
		// offline no request is made.
		if (networkStateCheck(TYPE_POST, path, params, listener)) {
			AsyncHttpClient client = new AsyncHttpClient();
			try {
				client.setUserAgent(System.getProperty("http.agent"));
				// No retries: a failure goes straight to onFailure.
				client.setMaxRetriesAndTimeout(0, 300);
				client.setURLEncodingEnabled( true );

				final Looper looper = Looper.getMainLooper();

				if (isJsonType(path)) {
					client.addHeader("content-type", "application/json");
				}
				else {
					client.addHeader("content-type", "application/x-www-form-urlencoded;charset=UTF-8");
				}
				// This later call overrides the earlier true, so URL encoding ends up disabled.
				client.setURLEncodingEnabled(false);

				if (isPost) {
					// The certification header is only added for POST; GET requests go without it.
					client.addHeader("cheader", certification);
				}

				if (header != null)
				{
					for (Map.Entry<String, String> entry : header.entrySet())
					{
						client.addHeader(entry.getKey(), entry.getValue());
					}
				}

				DebugLog.v(">>> CHEADER", certification);
				AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
					@Override
					public void onProgress(long bytesWritten, long totalSize) {
					}

					@Override
					public void onSuccess(int state, Header[] headers, byte[] responseBody) {
						String ret = null;
						if (responseBody != null) {
							ret = new String(responseBody);
						}
						viewLogSuccess("asyncHttpMethod", path, params, ret);

						String paramtemp = makeAccessTokenIgnoreParamString(params != null ? params.toString() : "");

						// Caching on every success is what lets networkStateCheck answer the same
						// path and params while offline.
						CacheManager.getInstance().put(path + paramtemp, ret);

						// Only the non-null-checked listener path: callers of asyncHttpMethod must
						// pass a listener.
						listener.onListener(ret);
					}

					@Override
					public void onFailure(int state, Header[] headers, byte[] msg, Throwable error) {
						String ret = null;
						if (msg != null) {
							ret = new String(msg);
						}
						viewLogFail("asyncHttpMethod", path, params, state, ret, error);
						listener.onError(ConnectState.valueOf(state), headers, ret, error);
					}
				};

				if (isPost) {
					client.post(this.context, path, params, handler);
				}
				else {
					client.get(this.context, path, params, handler);
				}
			}
			catch (Exception e) {
			}
		}
	}


	// 同期通信
	public void syncHttpPostMethod(final String certification, final String path, final RequestParams params, final CommonEventListener.ApiEventListener listener) {
		viewLogSend("syncHttpPostMethod", path, params);
		// SyncHttpClient blocks until the response arrives, so the call runs on its own thread to
		// keep the caller free.
		new Thread(new Runnable() {

            @Override
			public void run() {
				if (networkStateCheck(TYPE_POST, path, params, listener)) {

					AsyncHttpClient client = new SyncHttpClient();
					try {
						client.setUserAgent(System.getProperty("http.agent"));
						client.setMaxRetriesAndTimeout(0, 300);
						client.setURLEncodingEnabled(true);

						final android.os.Looper looper = Looper.getMainLooper();

						if (isJsonType(path)) {
							client.addHeader("content-type", "application/json");
						}
						else {
							client.addHeader("content-type", "application/x-www-form-urlencoded;charset=UTF-8");
						}
						client.setURLEncodingEnabled(false);

						// Unlike the async method, the certification header is always sent here.
						client.addHeader("cheader", certification);

						client.post(context, path, params, new AsyncHttpResponseHandler() {
							@Override
							public void onProgress(long bytesWritten, long totalSize) {

							}

							@Override
							public void onSuccess(int state, Header[] headers, byte[] responseBody) {
								String ret = responseBody != null ? new String(responseBody) : null;
								viewLogSuccess("syncHttpPostMethod", path, params, ret);

								String paramtemp = makeAccessTokenIgnoreParamString(params != null ? params.toString() : "");

								CacheManager.getInstance().put(path + paramtemp, ret);

								if (listener != null)
									listener.onListener(ret);
							}

							@Override
							public void onFailure(int state, Header[] headers, byte[] msg, Throwable error) {
								String ret = msg != null ? new String(msg) : null;
								viewLogFail("syncHttpPostMethod", path, params, state, ret, error);
								if (listener != null)
									listener.onError(ConnectState.valueOf(state), headers, ret, error);
							}
						});

					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
        }).start();
	}

	/**
	 * True when the last four characters, lowercased, contain "json": "/list.JSON" gives true,
	 * "/list.php" gives false.
	 */
	private boolean isJsonType(String path) {
		String json = path.subSequence(path.length() - 4, path.length()).toString().toLowerCase();

		return json.contains("json");
	}

	private static final int	TYPE_POST	= 1;
	@SuppressWarnings("unused")
    private static final int	TYPE_UPLOAD	= 2;

	/**
	 * When offline, a cached non-empty response is delivered through onListener; an empty cached
	 * entry triggers no callback; a cache miss yields NOT_CONNECT. The returned connectivity flag
	 * tells the caller whether to send.
	 */
	private static boolean networkStateCheck(int type, String path, RequestParams param, final CommonEventListener.ApiEventListener listener) {
		boolean isNetworkConnected = NetworkState.getIns().isNetworkConnected();
		if (!isNetworkConnected)
		{
			String paramtemp = makeAccessTokenIgnoreParamString(param != null ? param.toString() : "");
			if (type == TYPE_POST && CacheManager.getInstance().has(path + paramtemp)) {
				FileEntry fileEntry = CacheManager.getInstance().get(path + paramtemp);
				if (fileEntry.getString() != null && !fileEntry.getString().isEmpty() ) {
					if( listener != null )  listener.onListener(CacheManager.getInstance().get(path + paramtemp).getString());
				}
			}
			else {
				if( listener != null )  listener.onError(ConnectState.NOT_CONNECT, null, null, null);
			}
		}
		return isNetworkConnected;
	}

	/**
	 * Builds the cache key from params without any accessToken entry, so a refreshed token still
	 * hits the cache; e.g. "a=1&accessToken=x&b=2" becomes "a=1&b=2&".
	 */
	public static String makeAccessTokenIgnoreParamString(String paramString) {
		String paramtemp = "";
		if (paramString != null && !paramString.equals("")) {
			String paramArray[] = paramString.split("&");
			StringBuilder sb = new StringBuilder();
			for (String temp : paramArray) {
				if (!temp.contains("accessToken"))
					sb.append(temp).append("&");
			}
			paramtemp = sb.toString();
		}
		return paramtemp;
	}

	/**
	 * Logging failures, such as a null error in toString, are printed and swallowed so the failure
	 * callback still runs.
	 */
	public static void viewLogFail(String funcName, String path, RequestParams params, int state, String msg, Throwable error) {
		try {
			ConnectState connState = ConnectState.valueOf(state);
			DebugLog.v("<API>[CallBack] -------");
			DebugLog.v("<API>[CallBack] Fail funcName", funcName);
			DebugLog.v("<API>[CallBack] Fail path", path);
			DebugLog.v("<API>[CallBack] Fail params", params);
			DebugLog.v("<API>[CallBack] Fail state", connState.name());
			DebugLog.v("<API>[CallBack] Fail ret", msg);
			DebugLog.v("<API>[CallBack] Fail error", error.toString());
			DebugLog.v("<API>[CallBack] -------");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void viewLogSuccess(String funcName, String path, RequestParams params, String msg) {
		try {
			DebugLog.v("<API>[CallBack] -------");
			DebugLog.v("<API>[CallBack] Success funcName", funcName);
			DebugLog.v("<API>[CallBack] Success path", path);
			DebugLog.v("<API>[CallBack] Success params", params);
			DebugLog.v("<API>[CallBack] Success ret", msg);
			DebugLog.v("<API>[CallBack] -------");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void viewLogSend(String funcName, String path, RequestParams params) {
		try {
			DebugLog.v("<API>[Send] -------");
			DebugLog.v("<API>[Send] funcName", funcName);
			DebugLog.v("<API>[Send] path", path);
			DebugLog.v("<API>[Send] params", params);
			DebugLog.v("<API>[Send] -------");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
