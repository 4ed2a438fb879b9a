/*
 * Sets up process-wide services when the app starts. attachBaseContext installs MultiDex first.
 * onCreate then records this object as the shared instance, loads InitManager, configures Facebook
 * app events, turns on debug-only tooling, configures in-app purchase, creates the favorites
 * notification channel, and gives each non-main process its own WebView data directory. The
 * Singular config and the Analytics tracker are built lazily, once, on first request. The
 * overridden hooks clear login data, dump user fields as text, append a fixed suffix to the stored
 * tokens, and move the reminder popup time back by seven days, all through login.dat.
 */
package jp.drasavia.core;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.stetho.Stetho;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.singular.sdk.SingularConfig;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.util.Objects;

import jp.drasavia.R;
import jp.drasavia.epub.EpubUtil;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.libs.purchase.billing.configuration.IapConfiguration;
import jp.drasavia.manager.InitManager;
import jp.drasavia.manager.LoginManager;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.utils.DebugLog;

public class DrasaviaApplication extends BaseDrasaviaApplication {

    /**
     * Set to true in onCreate and never reset here, so other code can check whether onCreate has
     * run in this process.
     */
    public static  boolean isDoOnCreate = false;
    /**
     * Defaults to false. LeakCanary is installed only when this flag and DebugLog.isDebugMode are
     * both true, so otherwise refWatcher stays null.
     */
    public static  boolean useLeakCanary = false;
    private Tracker mTracker;
    private SingularConfig config;

    /**
     * Normally returns the instance that onCreate set. If it is called before that, it falls back
     * to the top activity's Application. With no top activity, requireNonNull throws, the
     * exception is printed, and the method returns null.
     */
    public static Application getIns(){
        if(instance == null){
            try{
                instance = Objects.requireNonNull(BaseActivity.getTopActivity()).getApplication();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return instance;
    }
    /**
     * Casts whatever getIns returns, so a null from getIns comes back as null here too.
     */
    public static DrasaviaApplication getInsCus(){
        return (DrasaviaApplication)getIns();
    }

    /**
     * Builds the config lazily, once. Later calls reuse it even if DebugLog.isDebugMode changes
     * afterwards. The method is synchronized so concurrent first calls cannot create two configs.
     */
    public synchronized SingularConfig getSingularConfig() {
        if (config == null) {
            if(DebugLog.isDebugMode){
                config = new SingularConfig(getResources().getString(R.string.singular_sdk_key_dev), getResources().getString(R.string.singular_sdk_secret_dev));
            }else{
                config = new SingularConfig(getResources().getString(R.string.singular_sdk_key), getResources().getString(R.string.singular_sdk_secret));
            }
        }
        return config;
    }

    /**
     * Synchronized so that concurrent first calls share one tracker. Advertising ID collection is
     * switched on once, when the tracker is created.
     */
    public synchronized Tracker getDefaultTracker()
    {
        if (mTracker == null)
        {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(R.xml.analytics);
            mTracker.enableAdvertisingIdCollection(true);
        }
        return mTracker;
    }

    @Override
    protected void attachBaseContext(Context context) {
        try {
            // super.attachBaseContext must come first so the base context exists before
            // MultiDex.install uses it. Any failure in either step is printed and swallowed.
            super.attachBaseContext(context);
            MultiDex.install(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Non-null only after LeakCanary.install runs in onCreate.
     */
    private RefWatcher refWatcher = null;

    public static RefWatcher getRefWatcher(Context context) {
        // Returns null whenever LeakCanary was not installed. The cast assumes the application
        // context is this class.
        DrasaviaApplication application = (DrasaviaApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DebugLog.v("##DrasaviaApplication## onCreate called");
        // Assigned before InitManager.load so that any code reached from the later steps gets this
        // object from getIns instead of the activity fallback.
        instance = this;
        isDoOnCreate = true;

        InitManager.getIns().load(this);
        AppEventsLogger.activateApp(this);

        //FBログ停止
        if (FacebookSdk.isInitialized()){
            // Runs only when the Facebook SDK is already initialized. Debug logging follows the
            // app's debug mode, and automatic app-event logging is turned off.
            FacebookSdk.setIsDebugEnabled(DebugLog.isDebugMode);
            FacebookSdk.setAutoLogAppEventsEnabled(false);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }

        if(DebugLog.isDebugMode){
            Stetho.initializeWithDefaults(this);
            if(useLeakCanary){
                // Inside the LeakCanary analyzer process, onCreate returns here. The in-app
                // purchase setup, the notification channel and the WebView suffix below are then
                // skipped for that process.
                if (LeakCanary.isInAnalyzerProcess(this)) {
                    return;
                }
                refWatcher = LeakCanary.install(this);
            }
        }

        // Debug mode is passed through, so debug builds configure in-app purchase in debug mode.
        IapConfiguration.INSTANCE.setUpToastIap(this, getResources().getString(R.string.toast_iap_appkey), DebugLog.isDebugMode);

        final NotificationManager notificationManager = (NotificationManager)this.getSystemService(NOTIFICATION_SERVICE);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Notification channels exist only from Android O on. The channel is created only when
            // its ID is not registered yet, and its ID must stay equal to
            // DrasaviaState.PUSH_CHANNEL_ID_FAV.
            if (notificationManager.getNotificationChannel(DrasaviaState.PUSH_CHANNEL_ID_FAV) == null) {
                notificationManager.createNotificationChannel(new NotificationChannel(DrasaviaState.PUSH_CHANNEL_ID_FAV, this.getResources().getString(R.string.tab_bookshelf_faverite), NotificationManager.IMPORTANCE_DEFAULT));
            }
        }

        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            try {
                // From Android P on, WebView cannot share one data directory across processes. The
                // main process, whose name equals the package name, keeps the default directory,
                // and every other process gets its own name as a suffix. Failures are printed and
                // ignored.
                String processName = getProcessName(this);
                if (!getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private String getProcessName(Context context) {
        // Finds the running process whose pid matches this one and returns its name. Returns null
        // when the context is null or no entry matches.
        if (context == null) return null;
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // Both image loaders drop their in-memory caches before garbage collection is requested,
        // so the freed bitmaps can be reclaimed.
        DefaultImageLoader.getInstance().clearMemoryCache();
        EmptyImageLoader.getInstance().clearMemoryCache();
        Runtime.getRuntime().gc();

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * ログイン情報と一時データを削除する
     */
    @Override
    public void clearAccount() {
        // Login files are deleted first, then the temporary epub files stored under the
        // application context.
        LoginManager.instance.deleteAllLoginFile();

        //一時データ(epub)削除
        EpubUtil.deleteEpubFileAll(getApplicationContext());
    }

    /**
     * ユーザー情報を取得する
     * @return User Info
     */
    @Override
    public String getStringUserInfo(){
        // Builds one "key = value" line per field, each ending in a newline. Null fields print as
        // "null" through string concatenation.
        String userInfo ="[[[[Comico]]]]\n"
                +"userID = " + GlobalInfoUser.userID + "\n"
                +"userNickname = " + GlobalInfoUser.userNickname + "\n"
                +"userBirth = " + GlobalInfoUser.userBirth + "\n"
                +"userProfileImageURL = " + GlobalInfoUser.userProfileImageURL + "\n"
                +"userNeoID = " + GlobalInfoUser.userNeoID + "\n"
                +"userNo = " + GlobalInfoUser.userNo + "\n"
                +"registMail = " + GlobalInfoUser.registMail + "\n"
                +"mailSend = " + GlobalInfoUser.mailSend + "\n"
                +"server state = " + GlobalInfoPath.getServerState() + "\n"
                +"isPolicyAgree = " + DrasaviaState.isPolicyAgree + "\n";
        return userInfo;
    }

    /**アクセストークンにXXXXXをつける*/
    @Override
    public void saveClashToken(){
        // Reads "token" from login.dat, appends "XXXXX" and saves it back. The suffix builds up
        // with each call: two calls turn "abc" into "abcXXXXXXXXXX".
        String clashToken = PreferenceManager.instance
                .pref(getIns().getApplicationContext(), "login.dat").getString("token");
        clashToken += "XXXXX";
        PreferenceManager.instance.pref(getIns().getApplicationContext(), "login.dat")
                .setString("token", clashToken)
                .save();
    }
    /**リフレッシュトークンにXXXXXをつける*/
    @Override
    public void saveClashRefreshToken(){
        // Same read-append-save as saveClashToken, applied to "refreshtoken".
        String clashRefreshToken = PreferenceManager.instance
                .pref(getIns().getApplicationContext(), "login.dat").getString("refreshtoken");
        clashRefreshToken += "XXXXX";
        PreferenceManager.instance.pref(getIns().getApplicationContext(), "login.dat")
                .setString("refreshtoken", clashRefreshToken)
                .save();
    }
    /**次回リマインダーポップアップ表示日時を7日前に戻す*/
    @Override
    public void saveReminderPopupTime7Days(){
        //昔の時間を入れる
        long tmpRemainderPopupTime = PreferenceManager.instance.pref(getIns().getApplicationContext(),
                "login.dat").getLong("remainderpopuptime");
        // Moves the stored time back by 604800000 ms: 1000000000000 becomes 999395200000.
        tmpRemainderPopupTime = tmpRemainderPopupTime - Constant.TIME_MILLIS_7DAY;
        PreferenceManager.instance.pref(getIns().getApplicationContext(), "login.dat")
                .setLong("remainderpopuptime", tmpRemainderPopupTime)
                .save();
    }
}
