/*
 * Handles GCM callbacks for the app. On registration it stores the token and sends it on, and on
 * unregistration it removes the token, but only when the device is marked as registered on the
 * server. Each incoming message is classed as app not running, in the background or in the
 * foreground by checking the running task list, and then goes to a matching handler. Each handler
 * skips the message if its pushno repeats the last one saved in "push.dat". It then either posts a
 * notification that opens SplashActivity or shows the message in the running app.
 */
package jp.drasavia;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import java.util.List;

import jp.drasavia.GCM.CommonUtilities;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.activity.SplashActivity;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.DebugLog;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {

	/**
	 * Set to the callback's context in onRegistered and onMessage.
	 */
	Context mContext = null;

	public GCMIntentService() {
		// The string is the sender ID passed to the base GCM service.
		super("YOUR_GCM_SENDER_ID");
	}



    /**
     * A null intent is not forwarded, so a start with no intent does nothing.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        if(intent != null) {
            super.onStart(intent, startId);
        }
    }

	/**
	 * 登録番号が取得出来た時にサーバーへ送る
	 */
	@Override
	protected void onRegistered(Context context, String registrationId) {
		DebugLog.v("!!!!!!! GCMIntentService onRegistered token = " , registrationId);
		// The token is stored in GlobalInfoUser before setGCMDeviceToken is called, because that
		// call takes no argument.
		GlobalInfoUser.registrationId = registrationId;
		mContext = context;

		SendingUtil.setGCMDeviceToken();
	}

	/**
	 * デバイスのGCM登録が破棄された事を確認
	 */
	@Override
	protected void onUnregistered(Context context, String registrationId) {
		// The token is removed from the server only if GCMRegistrar still records the device as
		// registered there.
		if (GCMRegistrar.isRegisteredOnServer(context)) {
			DebugLog.d("GCMIntentService unregisterd token = " + registrationId);
			SendingUtil.removeGCMDeviceToken();
		}
	}

	/**
	 * GCMから送られてきたプッシュ通知を解析して処理する
	 */
	@Override
	protected void onMessage(Context context, Intent intent) {
		DebugLog.v("GCMIntentService onMessage token = " + GlobalInfoUser.registrationId);
		// If the message has no extras, data is null and each handler's getString throws inside
		// its try. The catch swallows it, so the message is dropped without a notice.
		Bundle data = intent.getExtras();
		mContext = context;

		boolean  isExe = false;
		boolean  isForeGround = false;
		ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

		// Only the first task in this list counts as the foreground. If the package owns the top
		// task and its process is in the foreground, the app is treated as foreground; otherwise,
		// if it appears in a task, as background; if it is absent, as not running.
		int maxReport = 100;
		List<ActivityManager.RunningTaskInfo> taskinfoList = manager.getRunningTasks(maxReport);

		for(int i=0;i<taskinfoList.size();i++){
		  ActivityManager.RunningTaskInfo info = taskinfoList.get(i);
		  DebugLog.v("GCMIntentService info.topActivity" + info.topActivity );
		  // Apps are matched by the package of each task's top activity, and the first match ends
		  // the loop. For example, if the app's task is at index 2, isExe becomes true and
		  // isForeGround stays false, so the background handler runs.
		  if(info.topActivity.getPackageName().equals( context.getPackageName())){
		   isExe = true;

		   if(i == 0){isForeGround=CommonUtilities.isProcessForeground(manager);}

		   break;
		  }
		 }

		// This flag pair selects one of three handlers: not running, background (running but not
		// the top task, or its process not in the foreground) and foreground.
		if(!isExe){
			DebugLog.v("GCMIntentService status not execute!!");
			onMessageNotExecuteStatus(context,data);
		} else {
			if(!isForeGround){
				DebugLog.v("GCMIntentService status background!!");
				onMessageBackGroundStatus(context,data);
			} else {
				DebugLog.v("GCMIntentService status foreground!!");
				onMessageForeGroundStatus(context,data);
			}
		}
	}

	/**
	 * Deleted-message and error callbacks are ignored, so no notification or log follows them.
	 */
	@Override
	protected void onDeletedMessages(Context context, int total) {}

	@Override
	public void onError(Context context, String errorId) {}

	/**
	 * Delegates to the base class, which decides whether to retry.
	 */
	@Override
    protected boolean onRecoverableError(Context context, String errorId) {
		return super.onRecoverableError(context, errorId);
	}

	// apk未起動時にプッシュ通知が来た
	private void onMessageNotExecuteStatus(Context context, Bundle data)
	{
		try{
			DebugLog.v("GCMIntentService onMessageNotExecuteStatus data=" + data);

			String openoption = data.getString("openoption");
			String content = data.getString("content");
			String pushno = data.getString("pushno");
			String imageUrl = data.getString("bannerurl");

			// Only the last pushno is kept, so the check drops an immediate repeat only. For
			// example, A, A, B, A shows A, B, A. A message without pushno skips the check and
			// leaves the saved value unchanged.
			if(pushno != null) {
				if(PreferenceManager.instance.pref("push.dat").getString("pushno", "").equals(pushno)) return;
				else PreferenceManager.instance.pref("push.dat").setString("pushno", pushno).save();
			}
			String title = data.getString("title");

			Intent tIntent = new Intent(context, SplashActivity.class);
			tIntent.putExtra("gcm", true);

			// openoption is parsed after the pushno is saved. If openoption is missing or not a
			// number, valueOf throws and nothing is shown, but the pushno still counts as seen.
			switch (Integer.valueOf(openoption))
			{
				// Option 1 flags a bookmark open. Option 2 also carries openurl and, on this path
				// only, the extra "Notification". Any other number carries just the pushno.
				case 1:
				{
					String ticker = content;
					tIntent.putExtra("NOTIFICATION_BOOKMARK", true);
					tIntent.putExtra("NOTIFICATION_PUSH_NO", pushno);
					generateNotificationNotExit(context, ticker, title, imageUrl, tIntent);
					break;
				}
				case 2:
				{
					String ticker = content;
					String openurl = data.getString("openurl");
					tIntent.putExtra("NOTIFICATION_NOTICE", true);
					tIntent.putExtra("NOTIFICATION_NOTICE_URL", openurl);
					tIntent.putExtra("NOTIFICATION_PUSH_NO", pushno);
					tIntent.putExtra("Notification", true);
					generateNotificationNotExit(context, ticker, title, imageUrl, tIntent);
					break;
				}

				default:
				{
					String ticker = content;
					tIntent.putExtra("NOTIFICATION_PUSH_NO", pushno);
					generateNotificationNotExit(context, ticker, title, imageUrl, tIntent);
					break;
				}
			}

		} catch (Exception e){}
	}

	// apkがバックグラウンドの時にプッシュ通知が来た
	private void onMessageBackGroundStatus(Context context, Bundle data)
	{
		try{
			DebugLog.v("GCMIntentService onMessageBackGroundStatus data=" + data);
			String title = data.getString("title");
			String openoption = data.getString("openoption");
			String content = data.getString("content");
			String pushno = data.getString("pushno");
			String imageUrl = data.getString("bannerurl");

			if(pushno != null) {
				if(PreferenceManager.instance.pref("push.dat").getString("pushno", "").equals(pushno)) return;
				else PreferenceManager.instance.pref("push.dat").setString("pushno", pushno).save();
			}

			Intent tIntent = new Intent(context, SplashActivity.class);
			tIntent.putExtra("gcm", true);
			// Same extras as the not-running handler, except that case 2 omits "Notification". It
			// also builds the notification through generateNotificationRunOnBackground, which sets
			// different launch flags.
			switch (Integer.valueOf(openoption))
			{
				case 1:
				{
					String ticker = content;
					tIntent.putExtra("NOTIFICATION_BOOKMARK", true);
					tIntent.putExtra("NOTIFICATION_PUSH_NO", pushno);
					generateNotificationRunOnBackground(context, ticker, title, imageUrl, tIntent);
					break;
				}
				case 2:
				{
					String ticker = content;
					String openurl = data.getString("openurl");
					tIntent.putExtra("NOTIFICATION_NOTICE", true);
					tIntent.putExtra("NOTIFICATION_NOTICE_URL", openurl);
					tIntent.putExtra("NOTIFICATION_PUSH_NO", pushno);
					generateNotificationRunOnBackground(context, ticker, title, imageUrl, tIntent);
					break;
				}

				default:
				{
					String ticker = content;
					tIntent.putExtra("NOTIFICATION_PUSH_NO", pushno);
					generateNotificationRunOnBackground(context, ticker, title, imageUrl, tIntent);
					break;
				}
			}
		} catch (Exception e){}
	}

	// apkがフォアグラウンドの時にプッシュ通知が来た
	private void onMessageForeGroundStatus(Context context, Bundle data)
	{
		try{
			DebugLog.v("GCMIntentService onMessageForeGroundStatus data=" + data);
			// In the foreground, title and bannerurl are not read and no notification is posted.
			// Only the content goes to displayMessage, with true for option 1 and false for any
			// other number.
			String openoption = data.getString("openoption");
			String content = data.getString("content");
			String pushno = data.getString("pushno");

			if(pushno != null) {
				if(PreferenceManager.instance.pref("push.dat").getString("pushno", "").equals(pushno)) return;
				else PreferenceManager.instance.pref("push.dat").setString("pushno", pushno).save();
			}

			switch (Integer.valueOf(openoption))
			{
				case 1:
				{
					DebugLog.v("GCMIntentService onMessageForeGroundStatus 1");
					String message = content;
					CommonUtilities.displayMessage(context, message, true);
					break;
				}

				default:
				{
					String message = content;
					CommonUtilities.displayMessage(context, message, false);
					break;
				}
			}
		} catch (Exception e){}
	}

	/**
	 * アプリケーションを起動した状態から Notification を生成する時に呼び出される
	 *
	 * @param context	呼び出し元の Context
	 * @param message	プッシュ通知から受け取ったメッセージ(tickerの横に表示されるメッセージ)
	 * @param title		プッシュ通知から受け取ったNotification Titleのメッセージ
	 * @param imageUrl	バナー画像のURL
	 * @param notificationIntent	タップしたときに起動される Intent
	 */
	private void generateNotificationRunOnBackground(Context context, String message, String title, String imageUrl, Intent notificationIntent) {

		// A null or empty title falls back to the app name.
		if (title == null || "".equals(title)) {
			title = context.getString(R.string.app_name);
		}

		long when = System.currentTimeMillis();
		int icon = R.drawable.notification_icon;
		Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

		// setFlags replaces any flags already on the intent, leaving CLEAR_TASK as the only flag.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// The request code is always 0 and the intent always targets SplashActivity. So
		// FLAG_CANCEL_CURRENT cancels the earlier PendingIntent, and the newest message's extras
		// are the ones delivered.
		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

		builder.setTicker(message);
		builder.setContentTitle(title);
		builder.setContentText(message);
		builder.setSmallIcon(icon);
		builder.setLargeIcon(largeIcon);
		builder.setWhen(when);
		builder.setContentIntent(intent);
		builder.setAutoCancel(true);

		settingNotificationStyle(context, message, title, imageUrl, builder);
	}

	/**
	 * Picks the expanded style and posts the notification. A non-empty banner URL gives a picture
	 * style with the title and message as summary, and otherwise the full message is shown as big
	 * text.
	 */
	private void settingNotificationStyle(Context context, String message, String title, String imageUrl, NotificationCompat.Builder builder) {
		if (!"".equals(imageUrl)&& imageUrl != null) {
			NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle(builder);
			// The scaled banner is tried first. If it is null, the image is loaded again unscaled
			// and passed as is.
			Bitmap bitmap = getBigPicture(imageUrl);
			if(bitmap != null) {
				bigPictureStyle.bigPicture(bitmap);
			} else {
				bitmap = DefaultImageLoader.getInstance().loadImageSync(imageUrl);
				bigPictureStyle.bigPicture(bitmap);
			}
			bigPictureStyle.setBigContentTitle(title);
			bigPictureStyle.setSummaryText(message);

			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// The notification ID is always 0, so each new notification replaces the previous one
			// from this service.
			manager.notify(0, bigPictureStyle.build());
		} else {
			// 文字だけの場合
			NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);
			bigTextStyle.bigText(message);

			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.notify(0, bigTextStyle.build());
		}
	}

	/**
	 * アプリケーションを未起動の状態から Notification を生成する時に呼び出される
	 *
	 * @param context	呼び出し元の Context
	 * @param message	プッシュ通知から受け取ったメッセージ
	 * @param title		プッシュ通知から受け取ったNotification Titleのメッセージ
	 * @param imageUrl	バナー画像のURL
	 * @param notificationIntent	タップしたときに起動される Intent
	 */
	private void generateNotificationNotExit(Context context, String message, String title,String imageUrl, Intent notificationIntent) {

		if (title == null || "".equals(title)) {
			title = context.getString(R.string.app_name);
		}

		long when = System.currentTimeMillis();
		int icon = R.drawable.notification_icon;
		Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);

		// Here the launch flags are CLEAR_TOP and SINGLE_TOP instead of CLEAR_TASK. The rest of
		// the build matches generateNotificationRunOnBackground.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

		builder.setTicker(message);
		builder.setWhen(when);
		builder.setContentTitle(title);
		builder.setContentText(message);
		builder.setSmallIcon(icon);
		builder.setLargeIcon(largeIcon);
		builder.setContentIntent(intent);
		builder.setAutoCancel(true);

		settingNotificationStyle(context, message, title, imageUrl, builder);
	}

	/**
	 * Loads the banner synchronously and draws it into a fixed box of 450 by 192 scaled pixels,
	 * fitted and centered without upscaling. For example, with scaledDensity 2.0 the box is 900 by
	 * 384 px. Any area the image does not cover stays transparent in the ARGB_8888 canvas. Returns
	 * null only when the load yields no bitmap.
	 */
	private Bitmap getBigPicture(String imgUrl) {
		// スクリーンサイズ指定
		WindowManager wm = (WindowManager) getBaseContext().getSystemService(WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);

		float WIDTH = 450;
		float HEIGHT = 192;

		//  scaledDensity をかけてpxの値を取得
		float scaleDensity = metrics.scaledDensity;
		int scaleWidth = (int)(WIDTH * scaleDensity);
		int scaleHeight = (int)(HEIGHT * scaleDensity);

		Bitmap bitmap = DefaultImageLoader.getInstance().loadImageSync(imgUrl);
		if (bitmap == null) return null;

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		Matrix mat = getMatrix(width, height, scaleWidth, scaleHeight, 0, false);

		Paint bmpPaint = new Paint();
		bmpPaint.setFilterBitmap(true);
		Bitmap canvasBmp = Bitmap.createBitmap(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(canvasBmp);
		canvas.drawBitmap(bitmap, mat, bmpPaint);
		// The source is recycled once drawn, since the returned bitmap is the separate canvas
		// bitmap.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return canvasBmp;
	}

	/**
	 * 親のサイズに収まるよう中央寄せで縮小する Matrix を返す
	 *
	 * @param sw	source Width
	 * @param sh	source Height
	 * @param pw	parent Width
	 * @param ph	parent Height
	 * @param padding	parent の幅・高さから引く余白
	 * @param f		false: scaleValue > 1 のときは scaleを1にする
	 */
	private static final Matrix getMatrix(int sw, int sh, int pw, int ph,
			int padding, boolean f) {

		float scaleValue, trX, trY;
		scaleValue = getMaxScaleToParent(sw, sh, pw, ph, padding);

		// When f is false the scale is capped at 1, so a smaller image keeps its size and is only
		// centered.
		if (!f && scaleValue > 1)
			scaleValue = 1;

		final Matrix mat = new Matrix();
		mat.postScale(scaleValue, scaleValue);
		// The scaled size is truncated to int and the offset uses integer division before widening
		// to float. An odd gap of 85 therefore gives an offset of 42.
		trX = (pw - (int) (sw * scaleValue)) / 2;
		trY = (ph - (int) (sh * scaleValue)) / 2;
		mat.postTranslate(trX, trY);
		return mat;
	}

	/**
	 * Returns the smaller of the width and height ratios, so the whole source fits inside the
	 * parent less the padding. The padding is subtracted once from each dimension.
	 */
	private static final float getMaxScaleToParent(int sw, int sh, int pw,
			int ph, int padding) {
		final float tw = (float) (pw - padding) / (float) sw;
		final float th = (float) (ph - padding) / (float) sh;
		return Math.min(tw, th);
	}
}
