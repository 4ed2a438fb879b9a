/*
 * Wraps one parameterless static call in a Runnable, selected by the mode stored at construction.
 * run neither takes nor returns data, so every effect lies in the called method. Modes 0 to 28
 * each name one method. Some classes appear under several modes with different methods, such as
 * E9, b3_2 and AppEventQueue. Any value outside 0 to 28 runs the default branch instead of
 * failing.
 */
package app.callbacks;

import com.applovin.impl.n7;
import com.appsflyer.internal.AFj1rSDK;
import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.media.Db;
import com.inmobi.media.E4_2;
import com.inmobi.media.E9;
import com.inmobi.media.Hb;
import com.inmobi.media.Lc;
import com.inmobi.media.Y1_2;
import com.inmobi.media.b3_2;
import com.inmobi.media.n2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.ogury.ad.internal.m4_2;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyPluginAPI;

public final class InitRunner implements Runnable {
    /**
     * Set once at construction and the only state held, so two instances with the same mode behave
     * the same.
     */
    public final int mode;

    /**
     * Any int is accepted. An unknown value is not rejected here; it is routed to the default
     * branch when run is called.
     */
    public InitRunner(int source) {
        this.mode = source;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                m4_2.a();
                break;
            }
            case 1: {
                TapjoyLog.a();
                break;
            }
            case 2: {
                TapjoyPluginAPI.a();
                break;
            }
            case 3: {
                Db.b();
                break;
            }
            case 4: {
                E4_2.c();
                break;
            }
            case 5: {
                E9.c();
                break;
            }
            case 6: {
                // Same class as mode 5 but a different method, so swapping the two mode numbers
                // changes which method runs.
                E9.a();
                break;
            }
            case 7: {
                Hb.f();
                break;
            }
            case 8: {
                Lc.b();
                break;
            }
            case 9: {
                Y1_2.a();
                break;
            }
            case 10: {
                // Modes 10 to 13 all target b3_2, each with its own method and in no alphabetical
                // order, so callers must use the exact number.
                b3_2.K();
                break;
            }
            case 11: {
                b3_2.M();
                break;
            }
            case 12: {
                b3_2.O();
                break;
            }
            case 13: {
                b3_2.I();
                break;
            }
            case 14: {
                n2.a();
                break;
            }
            case 15: {
                InMobiSdk.b();
                break;
            }
            case 16: {
                InMobiUnifiedIdService.a();
                break;
            }
            case 17: {
                n7.c();
                break;
            }
            case 18: {
                AFj1rSDK.d();
                break;
            }
            case 19: {
                AnalyticsUserIDStore.a();
                break;
            }
            case 20: {
                // Modes 20 and 21 call different AppEventQueue methods, f and e, and cannot stand
                // in for each other.
                AppEventQueue.f();
                break;
            }
            case 21: {
                AppEventQueue.e();
                break;
            }
            case 22: {
                AppEventsLoggerImpl.Companion.b();
                break;
            }
            case 23: {
                UserDataStore.c();
                break;
            }
            case 24: {
                // Modes 24 and 25 call two different methods of the same class, as do modes 26 and
                // 27.
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
                break;
            }
            case 25: {
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.a();
                break;
            }
            case 26: {
                InAppPurchaseAutoLogger.b();
                break;
            }
            case 27: {
                InAppPurchaseAutoLogger.a();
                break;
            }
            case 28: {
                ActivityLifecycleTracker.c();
                break;
            }
            default: {
                // Reached for every mode outside 0 to 28, including negative values.
                AlarmManagerSchedulerBroadcastReceiver.a();
            }
        }
    }
}
