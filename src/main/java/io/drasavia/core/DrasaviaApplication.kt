/*
 * Sets up the process at startup and tracks whether the app is in the foreground or background.
 * onCreate reads device state and the push token, installs activity and process lifecycle
 * observers, initializes preferences, image caching, in-app purchase, the notification channel and
 * the database, and starts a background cleanup of expired EPUB files. Two trackers run side by
 * side. ActivityLifecycleCallbacks counts started activities into the companion's mAppStatus,
 * which the isBackground, isReturnedToForeground and isForeground getters read.
 * AppLifecycleObserver reacts to process start and stop by sending GA4 events, setting
 * AppState.isAppInBackground and cancelling publish work.
 */
package io.drasavia.core

import B0.y
import X1.d
import X1.e
import X1.g
import X1.h
import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.facebook.stetho.Stetho
import com.google.firebase.messaging.FirebaseMessaging
import com.uber.rxdogtag.RxDogTag
import dagger.hilt.android.HiltAndroidApp
import f2.m
import f2.o
import io.drasavia.R
import io.drasavia.analysis.Ga4Event
import io.drasavia.analysis.ga4Event
import io.drasavia.datastore.ChargeCounterStore
import io.drasavia.datastore.dataStore
import io.drasavia.epub.EpubUtil
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.library.legacy.BaseLegacyPreferences
import io.drasavia.preferences.AppPreference
import io.drasavia.read.publish.PublishScheduler
import io.drasavia.utils.AppState
import io.drasavia.utils.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@HiltAndroidApp
@StabilityInferred(parameters = 0)
open class DrasaviaApplication : Hilt_DrasaviaApplication() {
    /**
     * The instance is published from the constructor, before onCreate runs, so companion lookups
     * work as soon as the object exists.
     */
    init {
        instance = this
    }

    /**
     * Kept as one field so the same object can be registered in onCreate and unregistered in
     * onTerminate.
     */
    var activityLifecycleCallbacks: ActivityLifecycleCallbacks = ActivityLifecycleCallbacks()

    /**
     * Runs at startup and on every configuration change, so Config.isPhone always matches the
     * current resource qualifier. The token is requested only while the stored one is blank.
     */
    private fun initState() {
        Config.isPhone = resources.getBoolean(io.drasavia.R.bool.isPortrait)
        if (AppPreference.deviceToken.isBlank()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // On failure the stored token stays blank, so the next call to initState asks
                    // FirebaseMessaging again.
                    return@addOnCompleteListener
                }
                val token = task.result
                AppPreference.deviceToken = token!!
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        initState()
    }

    /**
     * Steps run in order on the main thread. Preferences are set up before the notification
     * channel and the night mode, because both read stored values.
     */
    override fun onCreate() {
        super.onCreate()

        isDebugMode = false

        if (isDebugMode) {
            Stetho.initializeWithDefaults(this)
        }

        initState()

        registerActivityLifecycleCallbacks(activityLifecycleCallbacks)

        RxDogTag.install()

        // ProcessLifecycleOwner sends onStart when the first activity starts and onStop shortly
        // after the last one stops, so this observer sees the whole app rather than single
        // screens.
        val observer = AppLifecycleObserver()
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)

        // WebView.setDataDirectorySuffix must run before any WebView is created in the process.
        // Each process gets its own data folder, named after the process. If a WebView already
        // exists the call throws, and the error is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                WebView.setDataDirectorySuffix(Application.getProcessName())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // For Preferences
        BasePreferences.init(this)
        BaseLegacyPreferences.initLegacyPref(this)

        // Glide
        Glide.get(this).setMemoryCategory(MemoryCategory.NORMAL)

        // NHN Cloud In-App Purchase: initialized only once per process
        val appKey = resources.getString(R.string.nhn_cloud_iap_moloco_init_key)
        // The flag is read under the same class lock that later sets it to true at the end of
        // setup, so a second onCreate in the same process skips this whole block.
        val iapInitialized = synchronized(o::class.java) { o.c }
        if (!iapInitialized) {
            val sdkCore: h = g.a
            // If this value is null, onCreate stops with an IllegalStateException carrying the
            // message below, before any purchase state is written.
            val sdkContext: Context = sdkCore.c
                ?: throw IllegalStateException("You must initialize the Toast SDK by calling ToastSdk.initialize(Context).")
            val serviceZone = e.d
            com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead.c.m(appKey,
                "App key cannot be null or empty.")
            com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead.c.m("GG",
                "Store code cannot be null or empty.")
            com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead.c.l(serviceZone, "Service zone cannot be null.")
            val configuration = y(sdkContext, 10, appKey, serviceZone)
            // The listener, the service object and the completion flag are all written inside this
            // one lock, so no other thread sees them half set.
            synchronized(o::class.java) {
                com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead.c.j("CynoVioIap",
                    "Initialize the NHN Cloud In-app purchase service.")
                d.a("CynoVioIap", configuration.toString())
                if (o.b != null) {
                    d.c(5, null, "CynoVioIap", "Service is already valid.")
                    o.b()
                }
                o.a = sdkContext
                val iapParams = a0.a(sdkContext, 7)
                iapParams.e = appKey
                iapParams.b = "GG"
                iapParams.d = serviceZone
                iapParams.c = o.e
                com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead.c.m(appKey,
                    "App key cannot be null or empty.")
                com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead.c.m(iapParams.b as String,
                    "Store code cannot be null or empty.")
                com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead.c.l(iapParams.c as m,
                    "Purchases updated listener cannot be null.")
                com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead.c.l(iapParams.d as e,
                    "Service zone cannot be null.")
                o.b = org.slf4j.helpers.c.l(f2.a(iapParams))
                o.b.d(sdkCore.d())
                val filter = IntentFilter("com.cynovio.core.USER_ID_CHANGED")
                X1.c.a(o.a).c(filter, o.f)
                o.b.e(com.moloco.sdk.internal.bidtoken.b(9))
                // This is set only after every step above succeeds. If a step throws, the flag
                // stays false.
                o.c = true
            }
            d.c = 5
        }

        // notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an ID that already exists does not add a duplicate, so this
            // is safe to repeat on every launch.
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                R.string.appIconLabel.toStringFromRes,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }

        // appDataBase is lateinit. Reading it before this line throws
        // UninitializedPropertyAccessException.
        appDataBase = AppDatabase.getInstance(this)
        ChargeCounterStore.dataStore = dataStore

        // The cleanup runs on the IO dispatcher and is not awaited, so startup goes on while old
        // EPUB files are deleted.
        GlobalScope.launch(Dispatchers.IO) {
            EpubUtil.deleteTimeOutEpubFile(this@DrasaviaApplication)
        }
        // Applies the stored theme mode to the whole app, so activities created later start in
        // that mode.
        AppCompatDelegate.setDefaultNightMode(AppPreference.appMode)
    }

    override fun onTerminate() {
        super.onTerminate()
        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    /**
     * Passes the same level to Glide, which can then trim its memory and bitmap caches.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Glide.get(this).onTrimMemory(level)
    }

    enum class AppStatus {
        BACKGROUND, // 앱 백그라운드 상태
        RETURNED_TO_FOREGROUND, // 앱이 최초 실행됬거나 백그라운드에서 포그라운드로 전환된 상태( 한번만 호출됨 )
        FOREGROUND // 앱 포그라운드 상태
    }

    /**
     * Tracks the app state by counting activities. For example, starting A makes running 1, so the
     * state is RETURNED_TO_FOREGROUND. Starting B before A stops makes running 2, so the state is
     * FOREGROUND. Stopping both without rotation brings running to 0, so the state is BACKGROUND.
     */
    inner class ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        var running = 0
        /**
         * Updated only in onActivityStopped. During a rotation, stop sets it to true and running
         * drops to 0, but the state is not changed to BACKGROUND. The restart then brings running
         * back to 1, and the state is not changed to RETURNED_TO_FOREGROUND either.
         */
        private var isActivityChangingConfigurations = false
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
            running++
            if (running == 1 && !isActivityChangingConfigurations) {
                mAppStatus =
                    AppStatus.RETURNED_TO_FOREGROUND
            } else if (running > 1) {
                mAppStatus =
                    AppStatus.FOREGROUND
            }
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {
            isActivityChangingConfigurations = activity.isChangingConfigurations
            running--
            if (running == 0 && !isActivityChangingConfigurations) {
                mAppStatus =
                    AppStatus.BACKGROUND
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    /**
     * Runs in step with the whole process, not with single activities, so its onStart and onStop
     * fire once per visit to the foreground.
     */
    @StabilityInferred(parameters = 1)
    class AppLifecycleObserver : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        /**
         * Sends the foreground event and sets the AppsFlyer OneLink domain and invite link again
         * each time the app becomes visible, then clears the background flag in AppState.
         */
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            ga4Event(Ga4Event.ON_FOREGROUND)

            /**
             * AF URL
             */
            AppsFlyerLib.getInstance().setOneLinkCustomDomain("click.drasavia.jp")
            AppsFlyerLib.getInstance().setAppInviteOneLink(R.string.appsflyer_oneLink.toStringFromRes)
            AppState.isAppInBackground = false


            trace("### isIgnoreReturnedToForegroundRequest : ${AppPreference.isIgnoreReturnedToForegroundRequest}")
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        /**
         * Cancels the three periodic publish jobs by unique name and tag, then sends the
         * background event and sets AppState.isAppInBackground.
         */
        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)

            // The context comes from the companion instance. If there is none, cancelling is
            // skipped, but the event and the flag are still set.
            val context = applicationContext()
            if (context != null) {
                //업데이트 취소
                PublishScheduler.cancelWork(context, "Periodically Upload Recommendations", "PUBLISH_RECOMMENDATIONS")
                PublishScheduler.cancelWork(context, "Periodically Upload Featured", "PUBLISH_FEATURED")
                PublishScheduler.cancelWork(context, "Periodically Upload Continuation", "PUBLISH_CONTINUATION")
            }

            ga4Event(Ga4Event.ON_BACKGROUND)
            AppState.isAppInBackground = true
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }
    }


    companion object {
        /**
         * Set in onCreate. It is shared with the rest of the app through the companion.
         */
        lateinit var appDataBase: AppDatabase

        /**
         * In Kotlin the property reads as instance. From Java, the getter is named instanceOrNull.
         */
        @get:JvmName("instanceOrNull")
        var instance: DrasaviaApplication? = null
            private set

        /** The same instance, in the call form most callers use. */
        fun getInstance(): DrasaviaApplication? = instance

        // Getters report the current lifecycle status; setters only store the flag.
        var isBackground = false
            get() = (mAppStatus.ordinal == AppStatus.BACKGROUND.ordinal)
        var isReturnedToForeground = false
            get() = (mAppStatus === AppStatus.RETURNED_TO_FOREGROUND)
        /**
         * BACKGROUND is the first constant, so both RETURNED_TO_FOREGROUND and FOREGROUND count as
         * foreground here.
         */
        var isForeground = false
            get() = (mAppStatus.ordinal > AppStatus.BACKGROUND.ordinal)
        /**
         * Starts as FOREGROUND, so until the first activity starts, isForeground is true and
         * isBackground is false.
         */
        private var mAppStatus: AppStatus =
            AppStatus.FOREGROUND

        /**
         * Returns null until the application object has been constructed.
         */
        fun applicationContext(): Context? {
            return instance?.applicationContext
        }
    }
}
