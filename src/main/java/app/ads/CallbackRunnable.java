/*
 * Packs one deferred action into a Runnable: the int type picks a branch in run(), and the three
 * Object slots are cast to whatever that branch needs. Ad loaders post types 0–5 so an ad starts
 * loading with a callback that wraps this runnable. Other branches forward a service connection,
 * send collected indicators and record a process flag, settle a billing purchase flow, hand
 * results to a listener, or pass notifications to a MobillClient. Branch 10 feeds branch 8: after
 * settling the pending purchase under the billing client's purchase lock, it builds a type-8
 * instance and gives it to t.r.
 */
package app.ads;

import adapter.AdapterConfig;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.util.Pair;

import app.iap.task.UpdatePurchasesTask;

import app.settings.LoggerRegistry;

import billing.GoogleBillingClient;
import billing.GoogleIapServiceImpl;
import billing.IapAccount;
import billing.UpdatedPurchase;

import callbacks.FilterConfig;
import callbacks.RunCallback;

import cloud.IndicatorSender;

import com.android.billingclient.api.Purchase;
import com.moloco.sdk.internal.publisher.t;
import com.cynovio.android.iap.google.billing.BillingException;

import common.ActionCallback;
import common.SignalRequest;

import gmaads.FullscreenAd;

import gmaquery.QueryFullscreenAd;

import handlers.PipelineCallback;
import handlers.PurchaseCallback;

import iap.IapResult;
import iap.IapResultListener;
import iap.PurchaseAccount;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.UserIdReporter;

import purchase.PurchaseFlow;

import scarads.ScarFullscreenAd;

import service.ServiceConnector;

import state.ProcessFlags;

import store.BillingResponse;
import store.MobillClient;
import store.NativeVideoSource;

import util.ContextChecker;

public final class CallbackRunnable implements Runnable {
    // Selects the action in run(); what target, payload and extra hold depends on it.
    public final int type;
    /**
     * Owner or receiver of the action, cast per branch: a ServiceConnector, a SignalRequest, a
     * billing client, an AdapterConfig holding a result listener, or a PurchaseCallback or
     * PipelineCallback; for ad loads it is the posting ScarAdLoader, which run() does not read.
     */
    public final Object target;
    /**
     * Main argument, cast per branch: the ad to load, the ComponentName, the LoggerRegistry, the
     * IapResult or BillingResponse, a Pair of lists, or the MobillClient.
     */
    public final Object payload;
    /**
     * Secondary argument: load options, the IBinder, the indicator list, the purchase list, the
     * IapResult for type 9, or the item handed to a MobillClient notify method.
     */
    public final Object extra;

    public CallbackRunnable(Object target, int type, Object payload, Object extra) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * The argument order differs from the other constructor and the client lands in payload, which
     * fits types 11, 12 and the default branch, since those cast payload to MobillClient.
     */
    public CallbackRunnable(MobillClient client, Object extra, Object target, int type) {
        this.type = type;
        this.payload = client;
        this.extra = extra;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Stays null for type 9 when no Pair is given, so the listener then receives a null list.
        List list = null;
        // Set to 1 in type 10 only when the billing response code is 0; staying 0 marks a failed
        // purchase flow.
        int i = 0;
        switch (this.type) {
            case 0:
                // Types 0–5 start an ad load, each passing this runnable inside a callback object
                // with a fixed code; ScarAdLoader posts 0/1 for query interstitial/rewarded, 2/3
                // for FullscreenAd interstitial/rewarded and 4/5 for ScarFullscreenAd
                // interstitial/rewarded.
                FilterConfig callback = new FilterConfig(this, 4);
                ((QueryFullscreenAd) this.payload).load(callback);
                return;
            case 1:
                ActionCallback callback1 = new ActionCallback(this, 3);
                ((QueryFullscreenAd) this.payload).load(callback1);
                return;
            case 2:
                RunCallback callback2 = new RunCallback(this, 5);
                ((FullscreenAd) this.payload).load(callback2);
                return;
            case 3:
                FilterConfig callback3 = new FilterConfig(this, 5);
                ((FullscreenAd) this.payload).load(callback3);
                return;
            case 4:
                AdapterConfig callback4 = new AdapterConfig(this, 5);
                ((ScarFullscreenAd) this.payload).load(callback4);
                return;
            case 5:
                RunCallback callback5 = new RunCallback(this, 7);
                ((ScarFullscreenAd) this.payload).load(callback5);
                return;
            case 6:
                ((ServiceConnector) this.target).onServiceConnected((ComponentName) this.payload, (IBinder) this.extra);
                return;
            case 7:
                SignalRequest signalRequest = (SignalRequest) this.target;
                // The flag is marked only after send returns; a MalformedURLException from send
                // skips the mark and is only printed, so the indicator is not recorded as sent.
                try {
                    UserIdReporter.debug("CynoVioCoreProcessor", "Transfer the collection indicator.");
                    ((IndicatorSender) signalRequest.delegate).send((LoggerRegistry) this.payload, (List) this.extra);
                    Context context = (Context) signalRequest.context;
                    HashMap flags = ProcessFlags.flags;
                    // Marking holds the ProcessFlags class lock, so it does not interleave with
                    // other code that synchronizes on that class.
                    synchronized (ProcessFlags.class) {
                        ProcessFlags.mark(context, "nbi");
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                return;
            case 8:
                GoogleBillingClient billingClient = (GoogleBillingClient) this.target;
                GoogleIapServiceImpl iapService = billingClient.iapService;
                IapResult result = (IapResult) this.payload;
                int code = result.code;
                int debugMessage = result.code;
                ArrayList purchases = (ArrayList) this.extra;
                UserIdReporter.debug("GoogleIapService", "Purchases updated.\n- code: " + code + "\n- message: " + debugMessage + "\n- purchases: " + purchases);
                IapAccount account = iapService.account;
                // The update is not applied here: it is wrapped in an UpdatePurchasesTask with the
                // service's billing client and account and run through executeTask, with a
                // FilterConfig code 12 callback bound to the service.
                UpdatePurchasesTask task = new UpdatePurchasesTask(iapService.billingClient, account, result, purchases);
                iapService.executeTask(task, new FilterConfig(iapService, 12));
                return;
            case 9:
                Pair pair = (Pair) this.payload;
                // Only the first list of the Pair is forwarded; extra supplies the IapResult given
                // with it.
                if (pair != null) {
                    list = (List) pair.first;
                    List second = (List) pair.second;
                }
                ((IapResultListener) ((AdapterConfig) this.target).data).onResult((IapResult) this.extra, list);
                return;
            case 10:
                GoogleBillingClient billingClient2 = (GoogleBillingClient) ((SignalRequest) this.target).delegate;
                // With no billing client on the request there is nothing to settle, so the branch
                // ends without touching purchase state or posting anything.
                if (billingClient2 == null) {
                    return;
                }
                BillingResponse response = (BillingResponse) this.payload;
                List list2 = (List) this.extra;
                // Holding purchaseLock makes reading the pending flow, building the result and
                // clearing purchaseListener and purchasing one unit with respect to other holders
                // of that lock.
                synchronized (billingClient2.purchaseLock) {
                    PurchaseFlow purchaseFlow = billingClient2.purchaseListener;
                    ArrayList arrayList = null;
                    if (response.responseCode == 0) {
                        i = 1;
                    }
                    // Three outcomes: a failed response yields one UpdatedPurchase with no
                    // purchase but the pending flow; success with a null list leaves arrayList
                    // null; success with a list maps every purchase.
                    if (i == 0 || list2 == null) {
                        if (i == 0) {
                            arrayList = new ArrayList();
                            arrayList.add(new UpdatedPurchase(null, purchaseFlow));
                        }
                    } else {
                        ArrayList arrayList2 = new ArrayList();
                        for (Purchase purchase : (List<Purchase>) list2) {
                            boolean matches;
                            if (purchaseFlow != null) {
                                ArrayList products = purchase.b();
                                PurchaseAccount purchaseAccount;
                                // A purchase is tied to the pending flow only if it is not
                                // acknowledged (a missing key counts as acknowledged), g_2.m
                                // returns false for it, it has exactly one product equal to the
                                // flow's productId, and its account is non-null with the flow's
                                // accountId. Example: two purchases where only the first meets all
                                // of these give [UpdatedPurchase(p1, flow), UpdatedPurchase(p2,
                                // null)].
                                if (!purchase.c.optBoolean("acknowledged", true)
                                        && !coil3.network.g_2.m(purchase) && products.size() == 1
                                        && ((String) products.get(0)).equals((String) purchaseFlow.productId)
                                        && (purchaseAccount = purchase.a()) != null) {
                                    matches = purchaseFlow.params.accountId.equals(purchaseAccount.accountId);
                                } else {
                                    matches = false;
                                }
                            } else {
                                matches = false;
                            }
                            if (matches) {
                                arrayList2.add(new UpdatedPurchase(purchase, purchaseFlow));
                            } else {
                                arrayList2.add(new UpdatedPurchase(purchase, null));
                            }
                        }
                        arrayList = arrayList2;
                    }
                    // The pending flow is cleared and purchasing reset on every path past the null
                    // check, so a later flow starts with no listener.
                    billingClient2.purchaseListener = null;
                    billingClient2.purchasing = false;
                    // Reports through a new type-8 runnable: target is the client, payload the
                    // IapResult built from a BillingException over the response, and extra the
                    // list, which can be null.
                    t.r(new CallbackRunnable(billingClient2, 8, ContextChecker.toIapResult(new BillingException(response)), arrayList));
                }
                return;
            case 11:
                ((MobillClient) this.payload).notifyPurchase((com.cynovio.android.iap.mobill.a_2) this.extra, (PurchaseCallback) this.target);
                return;
            case 12:
                ((MobillClient) this.payload).notifySource((NativeVideoSource) this.extra, (PurchaseCallback) this.target);
                return;
            // Any type not listed above, 13 or otherwise, lands here and is treated as a pipeline
            // notification.
            default:
                ((MobillClient) this.payload).notifyPipeline((io.ktor.util.pipeline.f) this.extra, (PipelineCallback) this.target);
                return;
        }
    }
}
