/*
 * A Service that shows a temporary banner, with an image and a message, in a system overlay window
 * at the top of the screen. The banner slides in, waits on a timer and slides back out. Callers go
 * through open, which queues Intents in a static list; the head of the list is the notification
 * being shown, and close removes it and starts the next. onCreate adds the overlay view once per
 * service instance, and onStart fills it from the Intent extras and starts the timer. A tap on the
 * banner opens the Intent's scheme in the top activity.
 */
package jp.drasavia.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;

import jp.drasavia.R;
import jp.drasavia.constant.Tween;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.imageloader.BannerImageLoader;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.MemoryUtil;

public class NotificationView extends Service{

	private View mView;
	private WindowManager.LayoutParams mParams;
	private WindowManager mManager;
	private CustomImageView mImageView;
	private TextView mTextView;

	private AnimatorSet mNotificationAnimation;

	private TimerManager.TimerObject mTimerObject;


	/**
	 * Queue of notification Intents; index 0 is the one whose service was started, and later
	 * entries wait for close.
	 */
	private static ArrayList<Intent> stackNotification = new ArrayList<>();

	/**
	 * Counter written into each Intent as the sno extra, incremented on every open call.
	 */
	private static int test = 0;

	@Override
	public void onCreate()
	{
		super.onCreate();

		LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.notification_view, null);
		mImageView = (CustomImageView) mView.findViewById(R.id.notification_view_image);
		mTextView = (TextView) mView.findViewById(R.id.notification_view_text);

		mImageView.isFixWidth = false;

		// The 3500L timer starts the hide animation when it completes; onStart starts it once for
		// each delivered Intent.
		mTimerObject = TimerManager.instance.create().setDuration(3500L).setListener(new TimerManager.TimerListener() {

			@Override
			public void onComplete(int id) {
				visibleFloatingImage(false);
			}
		});

		// Full width and content height; FLAG_NOT_FOCUSABLE leaves key input with the app
		// underneath, and TYPE_SYSTEM_ALERT is an overlay type that needs the draw-over-other-apps
		// permission.
		mParams  = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);

		mParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

		mManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		// Added once per service instance and removed in onDestroy, so the overlay lives exactly
		// as long as the service.
		mManager.addView(mView, mParams);

	}


	@Override
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
		// The extras stay empty strings when the service is started with a null Intent.
		String scheme = "", imagePath = "", message = "";

		if(intent != null) {
			scheme = intent.getStringExtra("scheme");
			imagePath = intent.getStringExtra("imagePath");
			message = intent.getStringExtra("message");
			intent.getStringExtra("sno");
		}
		final String finalScheme = scheme;

		// The listener is replaced on every start so it captures this start's scheme.
		mView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					ActivityUtil.startUrlScheme(BaseActivity.getTopActivity(), finalScheme);
					mTimerObject.stop(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		BannerImageLoader.getInstance().displayImage(imagePath, mImageView);
		mTextView.setText(message);
		// The timer starts together with the 1500 slide-in, so the banner settles about 2000
		// before the hide begins.
		mTimerObject.start();
		visibleFloatingImage(true);

	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// mView is nulled after removal, so a second call skips the removal and
		// visibleFloatingImage no longer animates.
		if(mView != null) {
			MemoryUtil.clear(mImageView);
			mManager.removeView(mView);
			mView = null;
		}
	}

	public void visibleFloatingImage(boolean visible)
	{
		if (mView != null)
		{
			// slide in from above the top edge, or back out and close when hiding
			mNotificationAnimation = new AnimatorSet();
			mNotificationAnimation.setInterpolator(new Tween.QuintEaseOut());
			if (visible) {
				mNotificationAnimation.setDuration(1500);
				// Starts the view its measured height plus 50 above its resting place, e.g. a
				// 200-tall banner starts at -250 and slides to 0.
				mNotificationAnimation.play(ObjectAnimator.ofFloat(mView, "translationY", mView.getMeasuredHeight() * -1 - 50f, 0));
				mNotificationAnimation.start();
			} else {
				mNotificationAnimation.setDuration(1000);
				mNotificationAnimation.play(ObjectAnimator.ofFloat(mView, "translationY", 0, mView.getMeasuredHeight() * -1 - 50f));
				mNotificationAnimation.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						// close runs only after the slide-out ends, so the next queued banner
						// starts after this one has left the screen.
						close();
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}
				});

				mNotificationAnimation.start();
			}
		}
	}

	private void close()
	{
		TimerManager.TimerObject timerObject = mTimerObject;
		// Stops the timer if close is reached while it is still running.
		if(timerObject != null && timerObject.isRunning)
		{
			timerObject.stop(false);
		}

		if(stackNotification.size() > 0)
		{
			// Stopping the head Intent stops this service, which leads to onDestroy removing the
			// overlay; the new head, if any, is then started below.
			Intent savedIntent = stackNotification.remove(0);
			BaseDrasaviaApplication.getIns().stopService(savedIntent);
		}


		if(stackNotification.size() > 0)
		{
			BaseDrasaviaApplication.getIns().startService(stackNotification.get(0));
		}

	}

	/**
	 * Trims the queue to at most its head before adding, so during a burst only the newest call
	 * waits behind the banner on screen. For example, queue [A, B, C] becomes [A] and then [A, D],
	 * and D is shown after A closes.
	 */
	public static void open(String scheme, String imagePath, String message, String sno)
	{
		// keep only the notification currently showing; drop the queued ones
		if(stackNotification.size() > 1)
		{
			for(int i=stackNotification.size()-1;i>=1;i--)
			{
				stackNotification.remove(i);
			}
		}
		Intent intent = new Intent(BaseDrasaviaApplication.getIns(), NotificationView.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		intent.putExtra("scheme", scheme);
		intent.putExtra("imagePath", imagePath);
		intent.putExtra("message", message);
		intent.putExtra("sno", "" + test++);

		stackNotification.add(intent);

		// Starts the service only when the queue was empty; otherwise close starts this Intent
		// once it reaches the head.
		if(stackNotification.size() == 1) {
			BaseDrasaviaApplication.getIns().startService(intent);
		}
	}

	/**
	 * Stops the service for the head Intent, if there is one, then empties the queue; any
	 * exception is swallowed.
	 */
	public static void clear() {
		try {
			if (stackNotification.size() > 0) {
				Intent intent = stackNotification.remove(0);

				BaseDrasaviaApplication.getIns().stopService(intent);
			}
			stackNotification.clear();
		} catch (Exception e) {
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Started service only; it offers no binding.
		return null;
	}
}
