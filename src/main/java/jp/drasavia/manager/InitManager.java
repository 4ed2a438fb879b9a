/*
 * Runs the application's one-time startup sequence through a lazily created singleton. load takes
 * the Application and first reads the debug flag, server state, AES key, device type, package data
 * and heap size into static fields. It then initialises preferences, cache, state, ads, downloads,
 * image loaders, the database and the progress UI in a fixed order, and finally clears saved-file
 * records. Most early steps sit in their own try/catch, so an exception is printed and the
 * remaining steps still run. In debug builds a crash handler is chained that writes a log file
 * before handing the error to the previous handler.
 */
package jp.drasavia.manager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;

import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AudienceNetworkAds;

import jp.drasavia.R;
import jp.drasavia.cache.CacheManager;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.Constant;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.core.State;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.imageloader.UserIconImageLoader;
import jp.drasavia.orm.DatabaseInfo;
import jp.drasavia.orm.dao.SavedFilesInfoDAO;
import jp.drasavia.push.onesignal.OneSignalManager;
import jp.drasavia.ui.common.imageloader.BannerImageLoader;
import jp.drasavia.ui.download.activity.ContentDownLoadManager;
import jp.drasavia.utils.DebugLog;

public class InitManager {
    private static InitManager instant;

    private InitManager() {
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static InitManager getIns() {
        if (instant == null) {
            instant = new InitManager();
        }
        return instant;
    }

    /**
     * Must run before any code reads the static values it sets, such as DebugLog.isDebugMode,
     * Constant.AES_KEY and the DrasaviaState fields. The debug flag is read first because
     * OneSignalManager.init receives it further down.
     */
    public void load(Application app) {
        // ### debug mode check
        try {
            DebugLog.isDebugMode = app.getResources().getBoolean(R.bool.debug);
            if (DebugLog.isDebugMode) {
                // ### StrictMode
                StrictMode.enableDefaults();
                SharedPreferences pref = app.getSharedPreferences("debugMode", Context.MODE_PRIVATE);
                // A saved "serverState" preference overrides the current server state. When the
                // key is absent, the current value is passed as the default, so the state stays
                // unchanged.
                GlobalInfoPath.setServerState(pref.getInt("serverState", GlobalInfoPath.getServerState()));
                // The launcher ad id is set to 2 only when the resulting server state is 2. Any
                // other state leaves Constant.launcherAdId as it was.
                if (GlobalInfoPath.getServerState() == 2) {
                    Constant.launcherAdId = 2;
                }
                // ### Exception handler
                final Thread.UncaughtExceptionHandler defalutHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
                    handleUncaughtException(e);
                    defalutHandler.uncaughtException(t,e);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ### get AES Key
        try {
            Constant.AES_KEY = app.getString(R.string.aes_key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ### OneSignal
        OneSignalManager.init(app, DebugLog.isDebugMode);
        // ### check device type
        try {
            DrasaviaState.isSmartphone = app.getResources().getBoolean(R.bool.is_smart_phone);
            State.isSmartphone = app.getResources().getBoolean(R.bool.is_smart_phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ### check device Information
        try {
            DrasaviaState.sdkVersion = android.os.Build.VERSION.SDK_INT;
            PackageInfo packageInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            // firstInstallTime equals lastUpdateTime until the package is updated. So isFirstStart
            // is true on a fresh install and false after any update.
            DrasaviaState.isFirstStart = (packageInfo.firstInstallTime == packageInfo.lastUpdateTime);
            DrasaviaState.appName = packageInfo.packageName;
            DrasaviaState.appVersion = packageInfo.versionName;
            DrasaviaState.appVersionCode = packageInfo.versionCode;
            DrasaviaState.androidID = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // ### check memory size
        try {
            // Example: a 96 MB heap gives maxMemoryMb 96, which is below 128, so mBitmapSampleSize
            // becomes 2. A 256 MB heap leaves the field at its existing value.
            double maxMemory = (double)Runtime.getRuntime().maxMemory();
            double maxMemoryMb = ((double) maxMemory / 1024.0 / 1024.0);
            if(maxMemoryMb < 128) DrasaviaState.mBitmapSampleSize = 2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init PrefrenceManger
        PreferenceManager.instance.init(app);
        // init CacheManager
        CacheManager.initialize(app);
        // init DrasaviaState
        DrasaviaState.initialize(app);
        // Facebook Ads initialize
        AudienceNetworkAds.initialize(app);
        // create UUID
        if(!DrasaviaState.isFirstStart) {
            GlobalInfoUser.createUUID();
        }
        // init ContentDownLoadManager
        ContentDownLoadManager.initialize(app, 0);
        // init image load
        initImageLoader(app);
        // init Database
        DatabaseManager.init(app, "comicodb.db", 11, DatabaseInfo.getCreateTables(), DatabaseInfo.getUpgradeTables(), DatabaseInfo.getAlterTableQuery());
        // init ProgressManager
        ProgressManager.getIns().init(R.drawable.loding_logo, R.drawable.progress_ani, DrawerLayout.class);
        // db 정보 삭제
        try {
            // Saved-file records are cleared and the DAO released on every launch. A failure here
            // is only printed.
            SavedFilesInfoDAO.getIns().clearFiles();
            SavedFilesInfoDAO.destory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the throwable between marker lines, then writes a "CRASH" log file using the
     * user-info string and log path from the application singleton. The debug handler calls it
     * before passing the error on.
     */
    public void handleUncaughtException (Throwable error) {
        DebugLog.e("##################### CRASH ERROR ##################### Start");
        error.printStackTrace();
        DebugLog.e("##################### CRASH ERROR ##################### End");
        DebugLog.saveLogFile(BaseDrasaviaApplication.getIns().getApplicationContext(), "CRASH", BaseDrasaviaApplication.getInsCus().getStringUserInfo(), BaseDrasaviaApplication.getPathLogFile());
    }

    /**
     * The default loader's thumbnail colour is set before its initBase call. Each of the four
     * loaders is then initialised with the same application.
     */
    private void initImageLoader(Application app) {
        DefaultImageLoader.getInstance().setDefaultThum(R.color.g_90);
        DefaultImageLoader.getInstance().initBase(app);
        EmptyImageLoader.getInstance().initBase(app);
        UserIconImageLoader.getInstance().initBase(app);
        BannerImageLoader.getInstance().initBase(app);
    }
}
