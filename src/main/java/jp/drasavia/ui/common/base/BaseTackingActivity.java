/*
 * Base class for the app's screens that sets up tracking and shared lifecycle behavior. Each
 * instance adds itself to the static activityStack in onCreate and removes itself in onDestroy. It
 * also registers a receiver that finishes every screen but MainActivity when a broadcast arrives.
 * onStop writes a background flag to shared preferences when the process has left the foreground.
 * The next onStart that reads the flag, or any splash start, traces activation and refetches the
 * app config. Analytics SDKs are started in onCreate, onStart and onResume and stopped in onPause
 * and onStop.
 */
package jp.drasavia.ui.common.base;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.pridalio.android.analytics.GameAnalytics;
import com.tune.Tune;

import java.util.ArrayList;

import jp.drasavia.GCM.CommonUtilities;
import jp.drasavia.R;
import jp.drasavia.core.DrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.activity.PermissionActivity;
import jp.drasavia.ui.activity.SplashActivity;
import jp.drasavia.ui.activity.popup.BannerActivity;
import jp.drasavia.ui.article.ArticleListActivity;
import jp.drasavia.ui.main.MainActivity;
import jp.drasavia.ui.novel.article.NovelArticleListActivity;
import jp.drasavia.ui.vod.MusicPlayerActivity;
import jp.drasavia.ui.vod.media.PlayListActivity;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

public class BaseTackingActivity extends AppCompatActivity {
	/**
	 * Key of the flag that onStop sets in the "drasavia_mat_pref" preferences and that
	 * isDrasaviaFromBackground reads and clears.
	 */
	protected static final String MAT_IS_BACKGROUND = "is_mat_background";
	// トーストアナリティクス
	public static String TOAST_ANALYTICS_APPKEY      = "YOUR_TOAST_ANALYTICS_APPKEY";
	public static String TOAST_ANALYTICS_COMPANY_ID  = "YOUR_TOAST_ANALYTICS_COMPANY_ID";
	public static String TAG                         = "TOAST_ANALYTICS";


	/**
	 * Shared by all subclasses and kept in creation order, so the last entry is the most recently
	 * created screen still alive.
	 */
	public static ArrayList<BaseTackingActivity> activityStack = new ArrayList<BaseTackingActivity>();

	/**
	 * Broadcasting this action makes every registered screen finish, except MainActivity, which
	 * goes home instead.
	 */
	public static final String INTENT_FINISH_ACTIVITY_EXCEPT_MAIN = "intent_finish_activity_except_main";

	public static boolean hasActivity() {
		return ( activityStack != null && activityStack.size() != 0 );
	}

	public static BaseTackingActivity getTopActivity() {
		return hasActivity() ? activityStack.get(activityStack.size() - 1) : null;
	}

	// Google Analytics
	Tracker mTracker;

	// Firebase Analytics
	public FirebaseAnalytics mFirebaseAnalytics = null;

	/**
	 * Created lazily on the first call and kept for this activity.
	 */
	public FirebaseAnalytics getFirebaseAnalyticsTracker() {
		if (mFirebaseAnalytics == null) {
			mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		}
		return mFirebaseAnalytics;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// isPermission returns true when a permission is missing, so this triggers if any one
			// of the four is not granted. Screens other than the splash and permission screens
			// then show a toast and finish. The early return skips both stack registration and
			// receiver registration.
			if (isPermission(Manifest.permission.GET_ACCOUNTS) || isPermission(Manifest.permission.READ_PHONE_STATE)
					|| isPermission(Manifest.permission.READ_EXTERNAL_STORAGE) || isPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				if(!(BaseTackingActivity.this instanceof SplashActivity) && !(BaseTackingActivity.this instanceof PermissionActivity)){
					ToastUtil.show(R.string.permission_trans_error_ment, Toast.LENGTH_LONG);
					finish();
					return;
				}
			}
		}
		// Tracker setup failures are reported to the crash log and do not stop creation.
		try {
			toastAnalyticsInitializeSdk();

			mTracker = DrasaviaApplication.instance.getDefaultTracker();
			mFirebaseAnalytics = getFirebaseAnalyticsTracker();
		} catch(Exception e) {
			FirebaseCrash.log("tracking init Exception");
			FirebaseCrash.report(e);
		}
		if (activityStack != null) activityStack.add(this);

		// Later checks override earlier ones. A class whose name contains both Novel and Detail
		// ends up black, and SplashActivity always ends up white.
		int idColor = R.color.primary;

		if(this.getClass().getSimpleName().contains("Novel")) idColor = R.color.novel_common;
		if(this.getClass().getSimpleName().contains("Detail")) idColor = R.color.black;
		if(this.getClass().getSimpleName().contains("Channel")) idColor = R.color.black;
		if(this.getClass().getSimpleName().contains("DialogActivity")) idColor = R.color.black;
		if(this instanceof MusicPlayerActivity) idColor = R.color.black;
		if(this instanceof BannerActivity) idColor = R.color.black;
		if(this instanceof SplashActivity) idColor = R.color.white;

		final int color = getResColor(idColor);
		if(this instanceof ArticleListActivity || this instanceof NovelArticleListActivity || this instanceof PlayListActivity || this instanceof BaseDrawerActivity){
			// these screens do not get a status bar color here
		}else {
			DrasaviaUtil.setStatusBarDarklyColor(this, color);
		}

		final IntentFilter filter = new IntentFilter(INTENT_FINISH_ACTIVITY_EXCEPT_MAIN);
		// Each instance registers its own receiver, so one broadcast reaches every live screen.
		registerReceiver(receiverFinishActivityExceptMain, filter);

	}

	@Override
	protected void onDestroy() {
		if (activityStack  != null) activityStack.remove(this);
		if (receiverFinishActivityExceptMain != null) {
			try {
				unregisterReceiver(receiverFinishActivityExceptMain);
			} catch (IllegalArgumentException e) {
				// not registered when onCreate finished early
			}
		}

		// Drops any progress indicator tied to this activity before it goes away.
		ProgressManager.getIns().destroyProgress(BaseTackingActivity.this);

		super.onDestroy();
	}
	private BroadcastReceiver receiverFinishActivityExceptMain = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			try {
				// Exceptions from finishing or going home are printed and not rethrown.
				if (!(BaseTackingActivity.this instanceof MainActivity))
					BaseTackingActivity.this.finish();
				else
					((MainActivity) BaseTackingActivity.this).goHome();
			} catch (Exception e){
				e.printStackTrace();
			}
		}
	};


	private boolean isPermission(String perId){
		return ContextCompat.checkSelfPermission(this, perId) != PackageManager.PERMISSION_GRANTED;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Paired with deactivateApp in onPause.
		AppEventsLogger.activateApp(this);

		googleAnalytics();

		// A Tune session is measured on every resume.
		Tune tune = Tune.getInstance();
		tune.setReferralSources(this);
		tune.measureSession();
	}

	//Start LCS------------------------------------------------------------------------------
	public void getAdId() {
		// The advertising id lookup blocks and must not run on the main thread, so it runs on its
		// own thread. The id is stored in DrasaviaState, and exceptionalLcs then runs on the same
		// thread. On failure the stored id is left unchanged and exceptionalLcs is not called.
		Thread adIdThread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String id = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext()).getId();
					DrasaviaState.advertiginID = id;

					exceptionalLcs();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		adIdThread.start();
	}
	//End LCS------------------------------------------------------------------------------

	public void exceptionalLcs() {
		NClickUtil.commonLcs(BaseTackingActivity.this);
	}

	@Override
	protected void onStart() {
		super.onStart();

		DebugLog.v("【LCS】BASEonStart", DrasaviaState.advertiginID);
		if(DrasaviaState.advertiginID == ""){
			getAdId();
		}

		// isDrasaviaFromBackground clears its flag, so only the first screen started after a
		// return from the background takes this branch. A splash screen always takes it. The
		// config response is stored through DrasaviaState.setApplicationConfig.
		if(isDrasaviaFromBackground() || (this instanceof SplashActivity)) {
			// トーストアナリティクス起動登録
			toastAnalyticsTraceActivation();

			// バックグラウンドから返ってきたら再度コンフィグ問い合わせ
			SendingUtil.bridgeAsync(GlobalInfoPath.getURLtoConfig(), new NetworkListener() {
				@Override
				public void onComplete(String ret) {
					DrasaviaState.setApplicationConfig(ret);
				}
			});
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		AppEventsLogger.deactivateApp(this);
	}

	private void googleAnalytics() {
		DebugLog.v("googleAnalytics Setting screen name: ", getClass().getSimpleName());
		// mTracker stays null if tracker setup failed in onCreate, and then no screen view is sent.
		if (mTracker == null) return;
		mTracker.setScreenName(getClass().getSimpleName());
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	// トーストアナリティクス初期化
	private void toastAnalyticsInitializeSdk() {
		if (!GameAnalytics.isInitialized()) {
			// Runs only while the SDK is not yet initialized. A non-zero result is only logged,
			// and debug mode is turned off either way.
			final int result = GameAnalytics.initializeSdk(
					getApplicationContext(),
					TOAST_ANALYTICS_APPKEY,
					TOAST_ANALYTICS_COMPANY_ID,
					DrasaviaState.appVersion,
					false);
			if (result != 0) {
				Log.d(TAG, "initialize error " + GameAnalytics.getResultMessage(result));
			}
			GameAnalytics.setDebugMode(false);
		}
	}

	// トーストアナリティクス起動登録
	private void toastAnalyticsTraceActivation(){
		// トーストアナリティクス初期化
		toastAnalyticsInitializeSdk();

		GameAnalytics.traceActivation(this);
	}

	// トーストアナリティクス非起動登録
	private void toastAnalyticsTraceDeactivation(){
		// トーストアナリティクス初期化
		toastAnalyticsInitializeSdk();

		// Called from onStop only when the app has gone to the background, so it pairs with the
		// activation traced on return.
		GameAnalytics.traceDeactivation(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Only marks the app as backgrounded when this app's process is no longer in the foreground.
		// Moving between screens of this app leaves the flag unset.
		if (isAnotherAppOpen()) {
			// commit writes synchronously, so the flag is on disk before onStop returns.
			SharedPreferences sp = getApplicationContext().getSharedPreferences("drasavia_mat_pref", MODE_PRIVATE);
			SharedPreferences.Editor drasaviaEditor = sp.edit();
			drasaviaEditor.putBoolean(MAT_IS_BACKGROUND, true);
			drasaviaEditor.commit();

			// トーストアナリティクス非起動登録
			toastAnalyticsTraceDeactivation();
		}
	}

	// 自アプリのプロセスが最前面でなければ、別のアプリが前面にあるとみなす
	protected boolean isAnotherAppOpen() {
		final ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		return !CommonUtilities.isProcessForeground(am);
	}

	protected boolean isDrasaviaFromBackground() {
		boolean bres = false;
		SharedPreferences sp = getApplicationContext().getSharedPreferences("drasavia_mat_pref", MODE_PRIVATE);
		// Read and clear: after one background trip the first call returns true, and later calls
		// return false until onStop sets the flag again.
		bres = sp.getBoolean(MAT_IS_BACKGROUND, false);
		if(bres) {
			SharedPreferences.Editor drasaviaEditor = sp.edit();
			drasaviaEditor.putBoolean(MAT_IS_BACKGROUND, false);
			drasaviaEditor.commit();
		}
		return bres;
	}
	/**
	 * These resource helpers resolve through the application context rather than this activity.
	 */
	protected int getResColor(int id) {
		return DrasaviaUtil.getResColor(getApplicationContext(), id);
	}
	protected Drawable getResDrawable(int id) {
		return DrasaviaUtil.getResDrawable(getApplicationContext(), id);
	}
	protected String getResString(int id) {
		return DrasaviaUtil.getResString(getApplicationContext(), id);
	}
	protected String getResString(int id,Object... objects) {
		return DrasaviaUtil.getResString(getApplicationContext(), id, objects);
	}
}
