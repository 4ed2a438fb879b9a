/*
 * Turns incoming Firebase data messages into a system notification or an in-app message, depending
 * on whether the app's task is absent, in the background or in the foreground. onMessageReceived
 * works out that state from the running task list and passes the message to one of three handlers.
 * Each handler drops a message whose pushno is empty or equals the last number saved in push.dat,
 * and saves the new number before showing anything. The two non-foreground handlers build a
 * SplashActivity intent whose extras depend on openoption. They then post a notification, fetching
 * and fitting a banner picture when bannerurl is set.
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
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import jp.drasavia.GCM.CommonUtilities;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.ui.activity.SplashActivity;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.DebugLog;

public class DrasaviaFirebaseMessagingService extends FirebaseMessagingService {

	private static final String TAG = "MyFirebaseMsgService";

	/**
	 * Scales a sw×sh source uniformly to fit inside a pw×ph parent and centres it; with
	 * enableMagnify false the scale is capped at 1, so small images keep their size. Example:
	 * 900×384 into 450×192 gives scale 0.5 and offset (0,0), while 300×100 gives min(1.5,
	 * 1.92)=1.5, capped to 1, offset (75,46).
	 */
	private final static Matrix getMatrix(final int sw, final int sh, final int pw, final int ph, final int padding, final boolean enableMagnify) {
		float sc = getMaxScaleToParent(sw, sh, pw, ph, padding);
		if (!enableMagnify && sc > 1) sc = 1.0f;

		Matrix mat = new Matrix();
		mat.postScale(sc, sc);
		mat.postTranslate((pw - (int)(sw*sc))/2, (ph - (int)(sh*sc))/2);

		return mat;
	}

	/**
	 * The smaller of the two ratios is returned so that both dimensions fit; padding is subtracted
	 * once from each parent dimension before dividing.
	 */
	private final static float getMaxScaleToParent(int sw, int sh, int pw, int ph, int padding) {
		float hScale = (float) (pw - padding) / sw;
		float vScale = (float) (ph - padding)/ sh;

		return Math.min(hScale, vScale);
	}

	/**
	 * Called when message is received.
	 * 푸시 메시지 (openoption)
	 * 1 북마크 업데이트
	 * 2 공지사항
	 * 그 외 일반 푸시
	 *
	 * data - key : value
	 * title : 푸시 타이틀 명 (타이틀 명이 없을시 기본 타이틀 명을 사용)
	 * content : 푸시메시지 내용
	 * pushno : 푸시구분번호
	 * openurl : 공지사항 URL
	 * bannerurl : 알림 이미지 URL
	 * openoption : 구분 값.
	 */
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Log.d(TAG, "From: " + remoteMessage.getFrom());

		// Check if message contains a data payload.
		if (remoteMessage.getData().size() > 0) {
			Log.d(TAG, "Message data payload: " + remoteMessage.getData());
		}

		// Check if message contains a notification payload.
		if (remoteMessage.getNotification() != null) {
			Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
		}

		//1. 실행 여부 확인
		ActivityManager am = (ActivityManager)this.getSystemService(ACTIVITY_SERVICE);
		// Only the first 100 tasks are checked; index 0 is the most recent task, which marks the
		// app as foreground only while its process is in the foreground.
		List<ActivityManager.RunningTaskInfo> taskinfoList = am.getRunningTasks(100);

		boolean isExe = false;
		boolean isForeGround = false;
		// The first task whose top activity is in this package marks the app as running; if that
		// task is not at index 0, the app counts as background without asking CommonUtilities.
		for(int i=0;i<taskinfoList.size();i++)
		{
			ActivityManager.RunningTaskInfo info = taskinfoList.get(i);
			DebugLog.v("GCMIntentService info.topActivity" + info.topActivity);
			if(info.topActivity.getPackageName().equals(this.getPackageName()))
			{
				isExe = true;
				if(i==0)
				{
					isForeGround = CommonUtilities.isProcessForeground(am);
				}
				break;
			}
		}

		//2. 푸시 내용별 처리
		if(!isExe)
		{
			//0. 실행 중이 아님
			DebugLog.v("GCMIntentService status not execute!!");
			//다 보여준다.
			onMessageNotExecuteStatus(remoteMessage);
		}
		else if(!isForeGround)
		{
			//1. 실행 중 but 백그라운드 실행 중
			DebugLog.v("GCMIntentService status background!!");
			//다 보여준다.
			onMessageBackGroundStatus(remoteMessage);
		}
		else
		{
			//2. 실행 중 and 포그라운드 실행 중
			DebugLog.v("GCMIntentService status foreground!!");
			// In the foreground no system notification is built; the message goes to the running
			// app instead.
			onMessageForeGroundStatus(remoteMessage);
		}
	}


	/**
	 * Handles messages when no task of this app was found. Any exception, such as the
	 * NumberFormatException from a missing or non-numeric openoption, is caught and printed here,
	 * so nothing is shown.
	 */
	private void onMessageNotExecuteStatus(RemoteMessage remoteMessage)
	{
		try{
			Map<String, String> data = remoteMessage.getData();
			DebugLog.v("GCMIntentService onMessageNotExecuteStatus data=" + data);

			String openoption = data.get("openoption");
			String message = data.get("content");
			String pushNo = data.get("pushno");
			String imgUrl = data.get("bannerurl");

			if(!TextUtils.isEmpty(pushNo))
			{
				/**
				 * 이전 푸시번호와 동일하면 푸시 표시 하지 않는다.
				 */
				if(!(PreferenceManager.instance.pref("push.dat").getString("pushno", "")).equals(pushNo)) {

					// The number is saved before the notification is built, so a repeat with the
					// same pushno is dropped even if this one fails afterwards.
					PreferenceManager.instance.pref("push.dat").setString("pushno", pushNo).save();

					String title = data.get("title");
					Intent notificationIntent = new Intent(this, SplashActivity.class);
					notificationIntent.putExtra("gcm", true);
					// openoption 1 adds the bookmark flag, 2 adds the notice flag and openurl, and
					// any other number carries only the push number.
					switch (Integer.valueOf(openoption)) {
						case 1: //북마크 업데이트
							notificationIntent.putExtra("NOTIFICATION_BOOKMARK", true);
							notificationIntent.putExtra("NOTIFICATION_PUSH_NO", pushNo);
							generateNotificationNotExit(this, message, title, imgUrl, notificationIntent);
							break;
						case 2: //공지사항
							String url = data.get("openurl");
							notificationIntent.putExtra("NOTIFICATION_NOTICE", true);
							notificationIntent.putExtra("NOTIFICATION_NOTICE_URL", url);
							notificationIntent.putExtra("NOTIFICATION_PUSH_NO", pushNo);
							// Only this not-running path adds the Notification extra for notices;
							// the background handler leaves it out.
							notificationIntent.putExtra("Notification", true);
							generateNotificationNotExit(this, message, title, imgUrl, notificationIntent);
							break;
						default:
							notificationIntent.putExtra("NOTIFICATION_PUSH_NO", pushNo);
							generateNotificationNotExit(this, message, title, imgUrl, notificationIntent);
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}


	/**
	 * Same duplicate check and openoption mapping as the not-running handler, but the
	 * notification's intent uses the task-clearing flag instead. A bad openoption also ends in the
	 * catch after pushno is already saved.
	 */
	private void onMessageBackGroundStatus(RemoteMessage remoteMessage)
	{
		try{
			Map<String, String> data = remoteMessage.getData();
			DebugLog.v("GCMIntentService onMessageBackGroundStatus data=" + data);

			String title = data.get("title");
			String openoption = data.get("openoption");
			String message = data.get("content");
			String pushNo = data.get("pushno");
			String imgUrl = data.get("bannerurl");

			if(!TextUtils.isEmpty(pushNo))
			{
				if(!(PreferenceManager.instance.pref("push.dat").getString("pushno", "")).equals(pushNo)) {
					PreferenceManager.instance.pref("push.dat").setString("pushno", pushNo).save();

					Intent notificationIntent = new Intent(this, SplashActivity.class);
					notificationIntent.putExtra("gcm", true);
					switch (Integer.valueOf(openoption)) {
						case 1: //북마크 업데이트
							notificationIntent.putExtra("NOTIFICATION_BOOKMARK", true);
							notificationIntent.putExtra("NOTIFICATION_PUSH_NO", pushNo);
							generateNotificationRunOnBackground(this, message, title, imgUrl, notificationIntent);
							break;
						case 2: //공지사항
							String url = data.get("openurl");
							notificationIntent.putExtra("NOTIFICATION_NOTICE", true);
							notificationIntent.putExtra("NOTIFICATION_NOTICE_URL", url);
							notificationIntent.putExtra("NOTIFICATION_PUSH_NO", pushNo);
							generateNotificationRunOnBackground(this, message, title, imgUrl, notificationIntent);
							break;
						default:
							notificationIntent.putExtra("NOTIFICATION_PUSH_NO", pushNo);
							generateNotificationRunOnBackground(this, message, title, imgUrl, notificationIntent);
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * openoption 1 passes true to displayMessage and any other number passes false; title,
	 * bannerurl and openurl are not read on this path.
	 */
	private void onMessageForeGroundStatus(RemoteMessage remoteMessage)
	{
		try{
			Map<String, String> data = remoteMessage.getData();
			DebugLog.v("GCMIntentService onMessageForeGroundStatus data=" + data);

			String openoption = data.get("openoption");
			String message = data.get("content");
			String pushNo = data.get("pushno");

			if(!TextUtils.isEmpty(pushNo))
			{
				DebugLog.v("KEY_PUSH_NO", (PreferenceManager.instance.pref("push.dat").getString("pushno", "")).equals(pushNo), pushNo, (PreferenceManager.instance.pref("push.dat").getString("pushno", "")));
				// 푸시번호가 이전과 같을 때는 푸시 처리를 하지 않는다. 사용자에게 안내도 하지 않음.
				if(!(PreferenceManager.instance.pref("push.dat").getString("pushno", "")).equals(pushNo)) {
					PreferenceManager.instance.pref("push.dat").setString("pushno", pushNo).save();
					switch(Integer.valueOf(openoption)){
						case 1: //북마크 업데이트
							CommonUtilities.displayMessage(this, message, true);
							break;
						default:
							CommonUtilities.displayMessage(this, message, false);
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}



	/**
	 * A missing or empty title falls back to app_name. setFlags replaces any earlier intent flags
	 * with FLAG_ACTIVITY_CLEAR_TASK alone.
	 */
	private void generateNotificationRunOnBackground(Context context, String message, String title, String imgUrl, Intent notificationIntent){
		if(title == null || "".equals(title)){
			title = context.getString(R.string.app_name);
		}

		long when = System.currentTimeMillis();
		int icon = R.drawable.notification_icon;
		Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent for
		// SplashActivity and makes a new one carrying the current extras. FLAG_IMMUTABLE stops
		// other apps from filling in the intent.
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
		settingNotificationStyle(context, message, title, imgUrl, builder);
	}

	/**
	 * Every notification is posted under id 0, so each new push replaces the one before it.
	 * Without a banner URL it uses expandable big text. Otherwise it tries the fitted picture and,
	 * when that returns null, loads the raw image again, which may also be null.
	 */
	private void settingNotificationStyle(Context context, String message, String title, String imgUrl, NotificationCompat.Builder builder){
		// Because the literal is tested first, a null imgUrl reaches the null check without
		// throwing.
		if("".equals(imgUrl) || imgUrl == null){
			NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);
			bigTextStyle.bigText(message);
			NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(0, bigTextStyle.build());
		}else{
			NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle(builder);
			Bitmap bigPictureImg = getBigPicture(imgUrl);
			if(bigPictureImg != null) {
				bigPictureStyle.bigPicture(bigPictureImg);
			}else{
				bigPictureStyle.bigPicture(DefaultImageLoader.getInstance().loadImageSync(imgUrl));
			}
			bigPictureStyle.setBigContentTitle(title);
			bigPictureStyle.setSummaryText(message);
			NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(0, bigPictureStyle.build());
		}
	}

	/**
	 * 앱이 실행되고 있지 않을 경우 표시 처리를 해준다.
	 */
	private void generateNotificationNotExit(Context context, String message, String title, String imgUrl, Intent notificationIntent) {
		if(title == null || "".equals(title)){
			title = context.getString(R.string.app_name);
		}

		long when = System.currentTimeMillis();
		int icon = R.drawable.notification_icon;
		Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		// SINGLE_TOP with CLEAR_TOP replaces the flags here: an existing SplashActivity is reused
		// and activities above it are removed, instead of a second copy being stacked.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
		settingNotificationStyle(context, message, title, imgUrl, builder);
	}


	/**
	 * Loads the banner synchronously on the calling thread and redraws it centred on a new 450×192
	 * dp ARGB_8888 bitmap, shrinking but never enlarging it. Example: at scaledDensity 2.0 the
	 * canvas is 900×384 px, and a 1800×600 image scales by min(0.5, 0.64)=0.5 to 900×300, drawn 42
	 * px from the top.
	 */
	private Bitmap getBigPicture(String imgUrl){

		//화면 사이즈를 가져온다
		WindowManager wm = (WindowManager)this.getBaseContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);

		//dp에 따라 이미지 사이즈 조정
		float density = metrics.scaledDensity;
		int dpWidth = (int)(450 * density);
		int dpHeight = (int)(192 * density);

		Bitmap bigPicture = DefaultImageLoader.getInstance().loadImageSync(imgUrl);
		// 이미지를 불러오지 못하면 호출한 쪽에서 처리한다
		if(bigPicture == null){
			return null;
		}

		int bmpWidth = bigPicture.getWidth();
		int bmpHeight = bigPicture.getHeight();

		Paint bmpPaint = new Paint();
		bmpPaint.setFilterBitmap(true);

		Matrix mat = getMatrix(bmpWidth, bmpHeight, dpWidth, dpHeight, 0, false);
		Bitmap canvasBmp = Bitmap.createBitmap(dpWidth, dpHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(canvasBmp);
		canvas.drawBitmap(bigPicture, mat, bmpPaint);

		// The source bitmap is recycled once drawn, because only the canvas copy is returned.
		if(bigPicture != null && !bigPicture.isRecycled()){
			bigPicture.recycle();
		}

		return canvasBmp;
	}
}
