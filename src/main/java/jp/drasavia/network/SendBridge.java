/*
 * Bridges app code to ServerApiManager and FileExchangeManager: every request carries a fresh
 * certification from SendUtil, and the callbacks turn raw responses into NetworkListener calls.
 * JSON bodies are checked first for maintenance, then read by either a "result" or a "status"
 * envelope. Depending on the ReturnFlag set, a successful body also updates the access token,
 * login info or application info, and shows toasts or dialogs. The public-style overloads only
 * fill in defaults (flags NONE, no extra headers) before reaching the private bridgeAsyncHttp,
 * which does all the JSON handling.
 */
package jp.drasavia.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import java.util.EnumSet;
import java.util.Map;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.CommonEventListener;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.DebugLog;

import cz.msebera.android.httpclient.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <item>機能 : APIを呼び出すためのブリッジクラスです。<item>
 */

public class SendBridge
{
	protected static void bridgeAsyncHttpPost(String path, RequestParams param, NetworkListener listener)
	{
		bridgeAsyncHttp(path, param, listener, true);
	}

	protected static void bridgeAsyncHttpGet(String path, RequestParams param, NetworkListener listener)
	{
		bridgeAsyncHttp(path, param, listener, false);
	}

	protected static void bridgeAsyncHttpPost(String path, RequestParams param, NetworkListener listener, EnumSet<ReturnFlag> flags)
	{
		bridgeAsyncHttp(path, param, listener, true, flags, null);
	}

	protected static void bridgeAsyncHttpPost(String path, RequestParams param, NetworkListener listener, EnumSet<ReturnFlag> flags, Map<String, String> header)
	{
		bridgeAsyncHttp(path, param, listener, true, flags, header);
	}

	protected static void bridgeAsyncHttpGet(String path, RequestParams param, NetworkListener listener, EnumSet<ReturnFlag> flags)
	{
		bridgeAsyncHttp(path, param, listener, false, flags, null);
	}

	protected static void bridgeAsyncHttp(String path, RequestParams param, final NetworkListener listener, boolean isPost)
	{
		// NONE is checked by no branch, so this set gives default behaviour: server messages in
		// toasts, no saving of login or application info.
		bridgeAsyncHttp(path, param, listener, isPost, EnumSet.of(ReturnFlag.NONE), null);
	}

	private static void bridgeAsyncHttp(final String path, RequestParams param, final NetworkListener listener, boolean isPost, final EnumSet<ReturnFlag> flags, final Map<String, String> header)
	{

		// Resolved once per request and captured by both callbacks, so both error paths share the
		// same generic text.
		final String MSG_ERROR = BaseDrasaviaApplication.getIns().getString(R.string.popup_response_error);

		// The certification is rebuilt on every call because it embeds the current timestamp.
		ServerApiManager.getIns().asyncHttpMethod(SendUtil.getCertification(), path, param, new CommonEventListener.ApiEventListener()
		{

			@Override
			public boolean onListener(String msg)
			{
				JSONObject jsonobject;
				try
				{
					jsonobject = new JSONObject(msg);
				}
				catch (JSONException e1)
				{
					// A body that is not JSON reaches the listener only as JSON_EXCEPTION with the
					// generic message; onComplete is never called for it.
					if (listener != null)
						listener.onError(ConnectState.JSON_EXCEPTION, MSG_ERROR);

					e1.printStackTrace();
					return  super.onListener(msg);
				}
				DebugLog.v("【bridgeAsyncHttpPost json】", jsonobject);
				DebugLog.v("【bridgeAsyncHttpConnet POST】 ", path, param);

				// A maintenance response ends handling here: checkMainte may open the maintenance
				// screen, and the listener gets neither onComplete nor onError.
				if (jsonobject != null && checkMainte(jsonobject))
				{
					return  super.onListener(msg);
				}

				// Two envelope styles are accepted: bodies with "result" get the full flag
				// handling below, while others fall back to the bare "status" check.
				if (jsonobject.has("result"))
				{
					ConnectState state = ConnectState.NONE;
					try
					{
						state = ConnectState.valueOf(jsonobject.getInt("result"));
						if (state == ConnectState.OK)
						{
							boolean doComplete = true;

							// The access token from "common" is stored before the listener runs,
							// so onComplete already sees the new value in GlobalInfoUser.
							if (jsonobject.has("common"))
							{
								if (jsonobject.getJSONObject("common").has("accessToken"))
									GlobalInfoUser.setAccessToken(jsonobject.getJSONObject("common").getString("accessToken"));
							}

							// With this flag, an OK body whose "data" holds a "message" becomes a
							// BE_MESSAGE error, and doComplete stops onComplete from firing too.
							if (flags.contains(ReturnFlag.IF_THERE_IS_MESSAGE_DO_ERROR))
							{
								if (jsonobject.has("data"))
								{
									JSONObject jsonData = jsonobject.getJSONObject("data");
									if (jsonData.has("message"))
									{
										listener.onError(ConnectState.BE_MESSAGE, jsonData.getString("message"));
										doComplete = false;
									}
								}
							}

							// getJSONObject throws when "data" is absent; that JSONException lands
							// in the catch below and is reported as JSON_EXCEPTION.
							if (flags.contains(ReturnFlag.SAVE_LOIN_INFO))
								GlobalInfoUser.setLoginInfo(jsonobject.getJSONObject("data"));

							if (flags.contains(ReturnFlag.SAVE_APPLICATION_INFO))
								DrasaviaState.setApplicationInfo(jsonobject.getJSONObject("data"));

							if (listener != null && doComplete)
								listener.onComplete(msg);
						}
						else
						{
							boolean isShowToast = true;
							if (listener != null)
							{
								// The listener's return value decides whether a toast follows;
								// with no listener, the toast is always shown.
								isShowToast = listener.onError(state, msg);
							}

							if (isShowToast)
							{
								String message;
								// IS_CONTENT always shows the generic text, even when the server
								// sent its own "message".
								if (flags.contains(ReturnFlag.IS_CONTENT))
								{
									message = MSG_ERROR;
								} else
									if (jsonobject.has("message"))
										message = jsonobject.getString("message");
									else
										message = MSG_ERROR;

								ToastUtil.show(message);
							}
						}
					}
					catch (JSONException e)
					{
						// For IS_CONTENT the exception text is hidden behind the generic message;
						// otherwise the listener gets the raw JSONException message.
						if (flags.contains(ReturnFlag.IS_CONTENT))
						{
							String message = MSG_ERROR;
							if (listener != null)
								listener.onError(ConnectState.JSON_EXCEPTION, message);
						}
						else
						{
							if (listener != null)
								listener.onError(ConnectState.JSON_EXCEPTION, e.getMessage());
						}

						e.printStackTrace();
					}
				}
				else
				{
					ConnectState state = ConnectState.NONE;
					try
					{
						// Without "result" only "status" is read; a status other than OK goes to
						// onError.
						state = ConnectState.valueOf(jsonobject.getInt("status"));
						if (state == ConnectState.OK)
						{
							if (listener != null)
								listener.onComplete(msg);
						}
						else if (listener != null)
						{
							listener.onError(state, msg);
						}
					}
					catch (Exception e)
					{
						String message = e.getMessage();
						if (flags.contains(ReturnFlag.IS_CONTENT))
							message = MSG_ERROR;

						if (listener != null)
							listener.onError(ConnectState.EXCEPTION, message);

						e.printStackTrace();
					}
				}

				return  super.onListener(msg);
			}

			@Override
			public boolean onError(ConnectState state, Header[] headers, String msg, Throwable error)
			{
				// Prefers the server's data.message over the generic text, e.g. a body
				// {"data":{"message":"X"}} with an error yields "X".
				String errorMsg = getErrorMsg( msg, error);
				try
				{
					DebugLog.v("【bridgeAsyncHttpPost json msg】", errorMsg);
					// Hiding the progress indicator is best effort; any failure there is swallowed
					// so the error still reaches the listener.
					ProgressManager.getIns().hideProgress();
				}
				catch (Exception e)
				{
				}

				// The offline toast wins unless the caller suppressed it; only for other states
				// does SHOW_ERROR_TOAST show the parsed errorMsg.
				if (state == ConnectState.NOT_CONNECT && !flags.contains(ReturnFlag.NOT_SHOW_NETWORK_ERROR_TOAST))
				{
					msg = BaseDrasaviaApplication.getIns().getString(R.string.popup_network_not_available);
					ToastUtil.show(msg);
				}
				else if (flags.contains(ReturnFlag.SHOW_ERROR_TOAST))
				{
					ToastUtil.show(errorMsg);
				}

				// The listener gets msg, not errorMsg: the offline text when that toast was shown,
				// otherwise the raw response body (possibly null).
				if (listener != null)
					listener.onError(state, msg);

				return super.onError(state, headers, msg, error);
			}
		}, isPost, header);
	}

	protected static void bridgeSyncHttpPost(String path, RequestParams param)
	{
		// Fire-and-forget: the null listener means the response is only cached and logged by
		// ServerApiManager.
		ServerApiManager.getIns().syncHttpPostMethod(SendUtil.getCertification(), path, param, null);
	}

	protected static void bridgeAsyncHttpPostForHtml(String path, final NetworkListener listener)
	{
		// Sent as POST with no params and the path trimmed; the body is passed to onComplete
		// unparsed, so no envelope or flag handling applies.
		ServerApiManager.getIns().asyncHttpMethod(SendUtil.getCertification(), path.trim(), null, new CommonEventListener.ApiEventListener()
		{

			@Override
			public boolean onListener(String msg)
			{
				if (listener != null)
				{
					listener.onComplete(msg);
				}
				return super.onListener(msg);
			}

			@Override
			public boolean onError(ConnectState state, Header[] headers, String msg, Throwable error)
			{
				String errorMsg = getErrorMsg( msg, error);
				// Unlike bridgeAsyncHttp, the listener here receives the parsed errorMsg instead
				// of the raw body.
				if (listener != null)
					listener.onError(state, errorMsg);

				return super.onError(state, headers, msg, error);
			}
		},true);
	}

	protected static void bridgeImageUpload(final String path, String filePath, final NetworkListener listener)
	{
		// Every callback below calls listener without a null check, so callers must always pass
		// one.
		FileExchangeManager.getIns().syncImageUpload(SendUtil.getCertification(), GlobalInfoUser.accessToken, path, filePath, new CommonEventListener.ApiEventListener()
		{
			@Override
			public boolean onListener(String msg)
			{
				JSONObject jsonobject;
				try
				{
					DebugLog.v("!!!!!! bridgeImageUpload", msg);
					jsonobject = new JSONObject(msg);
				}
				catch (JSONException e1)
				{
					listener.onError(ConnectState.EXCEPTION, e1.getMessage());
					e1.printStackTrace();
					return super.onListener(msg);
				}
				DebugLog.v("[[[\t", this, " ||| ", path, "\t]]]");
				DebugLog.v(msg);

				if (jsonobject == null)
				{
					return super.onListener(msg);
				}

				// A parsed body without "result" produces no listener callback at all.
				if (jsonobject.has("result"))
				{
					ConnectState state = ConnectState.NONE;
					try
					{
						state = ConnectState.valueOf(jsonobject.getInt("result"));
						if (state == ConnectState.OK)
						{
							// Login info is saved from "data" only when "common" is also present,
							// and onComplete gets null rather than the body.
							if (jsonobject.has("common"))
							{
								if (jsonobject.getJSONObject("common").has("accessToken"))
									GlobalInfoUser.setAccessToken(jsonobject.getJSONObject("common").getString("accessToken"));

								if (jsonobject.has("data"))
									GlobalInfoUser.setLoginInfo(jsonobject.getJSONObject("data"));
							}
							listener.onComplete(null);
						}
						else
						{
							listener.onError( state, "[[[ SERVER ERROR ]]] " + state);
							final String message = jsonobject.has("message") ? jsonobject.getString("message") : "";
							// The popup is only shown when an activity exists; the worker thread
							// just posts to the main looper, where the dialog is built on the top
							// activity.
							if( BaseActivity.hasActivity() ) {
								new Thread(new Runnable() {
									@Override
									public void run() {
										new Handler( Looper.getMainLooper()).post( new Runnable() {
											@Override
											public void run() {
												PopupDialog.create( BaseActivity.getTopActivity() )
														.setEnableCancel(true,true,false)
														.setContent( message )
														.setButton( R.string.ok )
														.show();
											}
										} );
									}
								}).start();
							}
						}
					}
					catch (JSONException e)
					{
						listener.onError(ConnectState.JSON_EXCEPTION, e.getMessage());

						e.printStackTrace();
					}

				}

				return super.onListener(msg);
			}

			@Override
			public boolean onError(ConnectState state, Header[] headers, String msg, Throwable error)
			{
				String errorMsg = getErrorMsg( msg, error);
				listener.onError(state, errorMsg);

				return super.onError(state, headers, msg, error);
			}
		});
	}




	/**
	 * Returns true whenever "isMainte" is "Y", even when the maintenance screen is not started
	 * because a DialogActivity is already on top.
	 */
	private static boolean checkMainte(JSONObject jsonObj)
	{
		if (TextUtils.equals(jsonObj.optString("isMainte"), "Y"))
		{
			DebugLog.v("isDialogActivity", BaseActivity.getTopActivity() instanceof DialogActivity);
			if (!(BaseActivity.getTopActivity() instanceof DialogActivity))
			{

				ActivityUtil.startActivityMainteScreen(jsonObj.optString("message", ""));
			}
			return true;
		}

		return false;
	}

	/**
	 * Returns the generic text unless there is an error and the body parses as JSON with a
	 * non-null data.message; parse failures are printed and ignored.
	 */
	private static String getErrorMsg(String msg, Throwable error)
	{
		String errorMgs = BaseDrasaviaApplication.getIns().getString(R.string.popup_response_error);

		if (error != null)
		{
			error.printStackTrace();

			if (error instanceof java.lang.Exception)
			{
				try
				{
					JSONObject data = new JSONObject(new String(msg)).optJSONObject("data");
					if (data != null && !data.isNull("message"))
						errorMgs = data.getString("message");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return errorMgs;
	}

	/**
	 * Callers combine these in an EnumSet to steer bridgeAsyncHttp; ALL_OPTS holds every constant.
	 */
	public enum ReturnFlag
	{
		NONE, SAVE_LOIN_INFO, SAVE_APPLICATION_INFO, SHOW_ERROR_DIALOG, IS_CONTENT, SHOW_ERROR_TOAST, NOT_SHOW_NETWORK_ERROR_TOAST, IF_THERE_IS_MESSAGE_DO_ERROR;

		public static final EnumSet<ReturnFlag>	ALL_OPTS	= EnumSet.allOf(ReturnFlag.class);
	}
}
