/*
 * Routes a tapped OneSignal notification to SplashActivity, choosing intent extras from the
 * payload's openoption. A value of 1 marks a bookmark open, 2 or 99 a notice with the openurl, and
 * anything else a plain launch with only the push number.
 */
package jp.drasavia.push.onesignal;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import jp.drasavia.core.DrasaviaApplication;
import jp.drasavia.ui.activity.SplashActivity;
import jp.drasavia.utils.JSONUtil;

import org.json.JSONObject;

public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
	@Override
	public void notificationOpened(OSNotificationOpenResult result) {
		try{
			// The activity is started from the application context, which is why
			// FLAG_ACTIVITY_NEW_TASK is set below.
			Context context = DrasaviaApplication.getIns().getApplicationContext();
			OSNotificationAction.ActionType actionType = result.action.type;
			JSONObject data = result.notification.payload.additionalData;
			String customKey = result.notification.payload.launchURL;
			// Missing keys default to an empty string. An empty openoption makes Integer.valueOf
			// throw, the catch logs it, and no activity starts.
			String mOpenOption = JSONUtil.get(data, "openoption", "");
			String mPushNo = JSONUtil.get(data, "pushno", "");
			String mOpenURL = JSONUtil.get(data, "openurl", "");

			Intent intent = new Intent(context, SplashActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("gcm", true);
			intent.putExtra("NOTIFICATION_PUSH_NO", mPushNo);

			if (Integer.valueOf(mOpenOption) == 1) {
				intent.putExtra("NOTIFICATION_BOOKMARK", true);
				context.startActivity(intent);
			} else if (Integer.valueOf(mOpenOption) == 2
					|| Integer.valueOf(mOpenOption) == 99) {//공지요청
				intent.putExtra("NOTIFICATION_NOTICE", true);
				intent.putExtra("NOTIFICATION_NOTICE_URL", mOpenURL);
				intent.putExtra("Notification", true);
				context.startActivity(intent);
			} else {
				context.startActivity(intent);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
}
