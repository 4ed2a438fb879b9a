/*
 * Intercepts each incoming OneSignal notification before display. Depending on the publicpush
 * setting in setting.dat, it either shows the notification through displayNotification with
 * builder overrides or suppresses it.
 */
package jp.drasavia.push.onesignal;

import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaApplication;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.utils.DebugLog;

/**
 * Shows OneSignal notifications with the app's icons when public push is enabled.
 */
public class OSNotificationExtender extends NotificationExtenderService {
	@Override
	protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
		// Defaults to true, so a user who never changed the setting still gets notifications.
		boolean isOpenPush = PreferenceManager.instance.pref(DrasaviaApplication.getIns().getApplicationContext(), "setting.dat").getBoolean("publicpush", true);
		if(isOpenPush){
			DebugLog.v("##Push## ", "[OneSignal] onNotificationProcessing");
			OverrideSettings overrideSettings = new OverrideSettings();
			overrideSettings.extender = new NotificationCompat.Extender() {
				@Override
				public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
					builder.setSmallIcon(R.drawable.notification_icon);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
						builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
					}
					builder.setPriority(NotificationCompat.PRIORITY_MAX);
					// Null sound and vibration make the notification silent despite its maximum
					// priority.
					builder.setSound(null);
					builder.setVibrate(null);
					return builder;
				}
			};
			DebugLog.v("##Push## ", "[OneSignal] androidNotificationId", displayNotification(overrideSettings).androidNotificationId);
		}
		// Returning true tells OneSignal not to build its own notification, so when the setting is
		// off nothing is shown.
		return true;
	}
}
