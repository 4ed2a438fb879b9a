/*
 * Wraps OneSignal setup and tagging behind static methods that share two flags. init resets the
 * token flag and stores the debug switch that gates logging in every other method. init must run
 * first, since it starts the SDK and registers NotificationOpenedHandler for taps. setDeviceToken
 * then registers the push token with the server once per init.
 */
package jp.drasavia.push.onesignal;

import android.app.Application;
import android.content.Context;

import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;

import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONObject;

public class OneSignalManager {

	//TAG NAME
	public static final String TAG_OS_VERSION = "os_version";

	public static final String TAG_USER_GROUP_NO = "user_group_no";

	public static final String TAG_IS_NOVICE = "is_novice";

	public static final String TAG_BALANCE_COIN = "balance_coin";

	public static final String TAG_BALANCE_POINT = "balance_point";

	public static final String TAG_RENTAL_TIKET = "balance_rental_ticket";

	public static final String TAG_LAST_PURCHASE_DATE = "last_purchase_date";

	/**
	 * Cleared by init and set after the first setDeviceToken call, so later calls do nothing until
	 * the next init.
	 */
	private static boolean isDidSetDeviceToken = false;

	private static boolean mIsDebug = false;

	public static void init(Application application, boolean pushDebug){
		isDidSetDeviceToken = false;
		mIsDebug = pushDebug;
		try{
			OneSignal.startInit(application)
					.autoPromptLocation(false)
					.unsubscribeWhenNotificationsAreDisabled(true)
					.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
					.setNotificationOpenedHandler(new NotificationOpenedHandler())
					.init();
			if(mIsDebug){
				DebugLog.v("##Push## ", "[OneSignal] Init Success");
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		if(mIsDebug){
			// In debug, the device's existing tags are fetched and sent back unchanged, and
			// PUSH_TEST=YES is added.
			OneSignal.getTags(new OneSignal.GetTagsHandler() {
				@Override
				public void tagsAvailable(JSONObject allTags) {
					OneSignal.sendTags(allTags);
				}
			});
			OneSignalManager.sendTag("PUSH_TEST", "YES");
			// Sets verbose logcat output with no on-screen log dialogs.
			OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
		}
	}

	public static void sendTags(JSONObject params){
		try{
			if(mIsDebug){
				DebugLog.v("##Push## ", "[OneSignal] sendTags = " + params.toString());
			}
			OneSignal.sendTags(params);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void sendTag(String tag, String parameter){
		try{
			if(mIsDebug){
				DebugLog.v("##Push## ", "[OneSignal] sendTag key = " + tag + ", value = " + parameter);
			}
			OneSignal.sendTag(tag, parameter);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Stores the OneSignal push token and registers it once per init.
	 * @param context
	 */
	public static void setDeviceToken(Context context) {
		if(!isDidSetDeviceToken){
			try{
				OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();
				GlobalInfoUser.registrationId = status.getSubscriptionStatus().getPushToken();
				if(mIsDebug){
					DebugLog.v("##Push## ", "[OneSignal] UserId = " + status.getSubscriptionStatus().getUserId());
					DebugLog.v("##Push## ", "[OneSignal] token = " + status.getSubscriptionStatus().getPushToken());
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			// Runs even when reading the token failed, which leaves registrationId as it was, and
			// the flag is still set afterward.
			ApiUtil.setURLtoGCMDeviceToken(context);
			isDidSetDeviceToken = true;
		}
	}
}
