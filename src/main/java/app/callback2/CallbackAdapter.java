/*
 * Lets one object serve as any of several unrelated callback interfaces. Each callback method
 * casts the captured owner, first and second to the types it needs and forwards them, followed by
 * the callback's own arguments, to a single static or instance method. The kind field matters only
 * in the two callbacks that have two possible targets, and the others ignore it. Types are checked
 * only when a callback fires, so an instance must be built with values matching the interface it
 * is registered under, or the cast throws ClassCastException.
 */
package app.callback2;

import android.app.Activity;

import com.applovin.impl.j2_2;
import com.applovin.impl.l8;
import com.applovin.impl.n;
import com.applovin.impl.p;
import com.applovin.impl.q;
import com.applovin.impl.r2_2;
import com.applovin.impl.s2_2;
import com.applovin.impl.s4_2;
import com.applovin.impl.sdk.k_2;
import com.applovin.sdk.AppLovinPostbackListener;
import com.elvovia.ad.AdReportDialogActivity;
import com.elvovia.ad.internal.ad_report.c;
import com.elvovia.ad.internal.context.m;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.util.List;

public final class CallbackAdapter implements SynchronizationGuard.CriticalSection, s4_2.b_2, s2_2.a_2, ConsentInformation.OnConsentInfoUpdateSuccessListener, UserMessagingPlatform.OnConsentFormLoadFailureListener, Continuation, OnSuccessListener, c, com.elvovia.ad.internal.ad_check.c {
    /**
     * Chooses the target only in a(j2_2, r2_2) and then(Task); any value not matched there falls
     * to the default branch.
     */
    public final int kind;
    public final Object owner;
    /**
     * Captured values passed after owner and before the callback's own arguments.
     */
    public final Object first;
    public final Object second;

    public CallbackAdapter(Object owner, int kind, Object first, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void a(j2_2 waterfall, r2_2 result) {
        // Kind 2 forwards to p.d with first as k_2 and second as n; any other kind goes to q.c,
        // where first must be a List and second a k_2.
        switch (kind) {
            case 2:
                p.d((p) owner, (k_2) first, (n) second, waterfall, result);
                return;
            default:
                q.c((q) owner, (List) first, (k_2) second, waterfall, result);
                return;
        }
    }

    @Override
    public Object execute() {
        // Whatever DefaultScheduler.a returns goes back to the guard as the result of the critical
        // section.
        return DefaultScheduler.a((DefaultScheduler) owner, (TransportContext) first, (EventInternal) second);
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        // The stored second is cast to FormError and passed ahead of the formError this callback
        // receives, so both reach the target.
        com.applovin.impl.privacy.cmp.a_2.c((com.applovin.impl.privacy.cmp.a_2) owner, (com.applovin.impl.privacy.cmp.a_2.a_3) first, (FormError) second, formError);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        com.applovin.impl.privacy.cmp.a_2.b((com.applovin.impl.privacy.cmp.a_2) owner, (Activity) first, (com.applovin.impl.privacy.cmp.a_2.a_3) second);
    }

    @Override
    public void onSuccess(Object obj) {
        // The success value is cast to ConfigContainer, so a task that completes with another type
        // throws here.
        RolloutsStateSubscriptionsHandler.a((RolloutsStateSubscriptionsHandler) owner, (Task) first, (RolloutsStateSubscriber) second, (ConfigContainer) obj);
    }

    @Override
    public Object then(Task task) {
        // Kind 6 goes to FirebaseRemoteConfig.h and any other kind to ConfigRealtimeHttpClient.b;
        // both get the two captured tasks plus the finished one, and the value returned becomes
        // the continuation's result.
        switch (kind) {
            case 6:
                return FirebaseRemoteConfig.h((FirebaseRemoteConfig) owner, (Task) first, (Task) second, task);
            default:
                return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) owner, (Task) first, (Task) second, task);
        }
    }

    @Override
    public void a(AdReportDialogActivity arg0) {
        ((com.elvovia.ad.internal.ad.k_2) owner).a((List) first, (String) second, arg0);
    }

    @Override
    public void a(List list) {
        ((com.elvovia.ad.internal.adselector.a_2) owner).a((m) first, (com.elvovia.ad.internal.adselector.b_2) second, list);
    }

    @Override
    public void a(boolean succeeded, Object responseObj, Object postbackWrapper) {
        // Both trailing parameters arrive as Object but are cast to String, so non-String values
        // fail here.
        l8.d((l8) owner, (AppLovinPostbackListener) first, (String) second, succeeded, (String) responseObj, (String) postbackWrapper);
    }
}
