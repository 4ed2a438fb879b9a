/*
 * Implements the Google IAP service on top of GoogleBillingClient. Setup runs on the UI thread,
 * creates the task executor and sets ready under stateLock. The user id method sets or clears the
 * account, and a login task runs whenever both ready and an account exist. Queries and purchases
 * run as tasks on the executor, or are answered with NOT_READY before setup or after disposal.
 * Disposal clears this state, stops the executor, resets the client's purchase flag and ends the
 * billing connection.
 */
package billing;

import billingflow.SignalRequest;

import runner.OverScrollCallback;

import adapter.AdapterConfig;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import app.iap.task.IapTask;
import app.iap.task.LoginTask;
import app.iap.task.PurchaseTask;
import app.iap.task.QueryProductsTask;
import app.iap.task.SetupTask;

import billingapi.BillingConnection;

import callback.TaskCallback;

import com.moloco.sdk.internal.bidtoken.b_2;
import com.moloco.sdk.internal.publisher.nativead.e_2;
import com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead.c;
import com.cynovio.android.iap.IapException;
import com.cynovio.android.iap.google.GoogleIapService;

import common.ServiceZone;
import common.UserIdReporter;

import event.LogLevel;

import worker.FilterConfig;
import worker.PurchaseFlowCallback;

import iap.IapResults;
import iap.ProductDetailsListener;
import iap.PurchaseFlowParams;
import iap.PurchaseUpdateListener;

import java.util.concurrent.ExecutorService;

import app.network.MultiRoleHolder;

import setup.GoogleIapInitializer;

/**
 * The {@link GoogleIapService} Implementation.
 */
public final class GoogleIapServiceImpl extends GoogleIapService {
    public final Context context;
    public final GoogleBillingClient billingClient;
    /**
     * Guards ready and account so setup, user id changes and disposal see them together.
     */
    public final Object stateLock = new Object();

    public IapAccount account;
    public PurchaseUpdateListener mobill;
    /**
     * Null until setup and again after disposal; its executor field is cast to ExecutorService
     * wherever it is used.
     */
    public FilterConfig billingExecutor;
    public boolean ready;

    /**
     * Constructor
     *
     * @param context The context
     * @param appKey The IAP application key
     */
    public GoogleIapServiceImpl(Context context, String appKey, PurchaseUpdateListener mobill, ServiceZone serviceZone) {
        this.context = context;
        c.m(appKey, "App key cannot be null or empty.");
        c.l(serviceZone, "Service zone cannot be null.");

        this.billingClient = new GoogleBillingClient(context, appKey, serviceZone, this);
        this.account = null;
        this.mobill = mobill;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void e(b_2 googleIapListener) {
        // Setup: logs the mobill client's settings, rejects calls off the main looper, and runs
        // SetupTask synchronously on this thread before any executor exists.
        UserIdReporter.log("GoogleIapService", "Start setup the google billing service.\n"
                + "- appKey: " + this.billingClient.mobillClient.a + "\n"
                + "- serviceZone: " + this.billingClient.mobillClient.c_3);

        // check main thread
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new IllegalStateException("GoogleIapService#startSetup() method should be called from the UI thread");
        }

        SetupTask setupTask = new SetupTask(this.billingClient, this.account, googleIapListener);
        try {
            setupTask.call();
        } catch (IapException e) {
            // Setup errors are ignored here.
        }
        // The executor is created before ready is set, so after setup executeTask cannot find
        // ready true with no executor.
        this.billingExecutor = new FilterConfig(11);

        // update ready and do login
        synchronized (this.stateLock) {
            this.ready = true;
            if (this.account != null) {
                // An account set before setup finished is logged in here, because the user id
                // method starts a login only once ready.
                executeTask(new LoginTask(this.billingClient, "LOGIN", this.account), new b_2(10));
            }
        }

        synchronized (GoogleIapInitializer.class) {
            GoogleIapInitializer.initInappPurchase(context, "iap-google");
        }
    }

    /**
     * Replaces the account for a new user id and logs in when ready. An id equal to the current
     * one, including null when there is no account, returns early, so no repeated login starts.
     */
    @Override
    public final void d(String userId) {
        synchronized (this.stateLock) {
            UserIdReporter.log("GoogleIapService", "Set the user id: " + userId);

            final String newId = userId;

            String oldId = (this.account != null) ? this.account.accountId : null;
            if (TextUtils.equals(oldId, newId)) {
                return;
            }

            // The old account is dropped first, so if IapAccount.of fails the service has no
            // account and the error is logged with account null.
            this.account = null;
            if (!e_2.i(newId)) {
                try {
                    this.account = IapAccount.of(newId);
                } catch (IapException e) {
                    MultiRoleHolder p = new MultiRoleHolder(this.billingClient);

                    String message = e.getMessage();
                    if (message == null) {
                        message = "";
                    }

                    p.logPurchaseEvent(
                            LogLevel.ERROR,
                            "LOGIN",
                            "LOGIN",
                            message,
                            this.account,
                            e,
                            null);
                }
            }

            if (this.ready) {
                if (this.account != null) {
                    executeTask(new LoginTask(this.billingClient, "LOGIN", this.account), new b_2(10));
                }
            }
        }
    }

    /**
     * Queries product details as a task; before setup or after disposal the listener gets
     * NOT_READY through executeTask.
     */
    @Override
    public final void c(ProductDetailsListener listener) {
        c.j("GoogleIapService", "Query the product details.");
        executeTask(new QueryProductsTask(this.billingClient, "QUERY_PRODUCTS", this.account), new AdapterConfig(listener, 8));
    }

    /**
     * Runs a PurchaseTask for the requested product and payload, reporting through a
     * PurchaseFlowCallback that holds this service.
     */
    @Override
    public final void b(Activity activity, PurchaseFlowParams param) {
        UserIdReporter.log("GoogleIapService", "Launch the purchase flow: " + param);

        PurchaseTask billingTask = new PurchaseTask(this.billingClient, activity, this.account, param.productId, param.developerPayload);
        executeTask(billingTask, new PurchaseFlowCallback(this, 13));
    }

    /**
     * Disposal must run on the main looper, like setup.
     */
    @Override
    public final void a() {
        c.j("GoogleIapService", "Dispose the google billing service.");

        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new IllegalStateException("GoogleIapService#dispose() method should be called from the UI thread");
        }

        synchronized (this.stateLock) {
            // Clearing ready first makes later executeTask calls answer NOT_READY before the
            // executor is stopped.
            this.ready = false;
            this.account = null;
        }

        FilterConfig executor = this.billingExecutor;
        if (executor != null) {
            ((ExecutorService) executor.executor).shutdownNow();
            this.billingExecutor = null;
        }

        this.mobill = null;

        GoogleBillingClient client = this.billingClient;
        c.p();
        // Resetting the purchase flag under the client's lock lets a later launchPurchaseFlow
        // start instead of getting PURCHASE_IN_PROGRESS.
        synchronized (client.purchaseLock) {
            client.purchasing = false;
            client.purchaseListener = null;
        }
        SignalRequest helper = client.billingFlowHelper;
        c.p();
        BillingConnection connection = (BillingConnection) helper.connection;
        if (connection != null) {
            connection.endConnection();
        }
        helper.connection = null;
    }

    /**
     * Runs the task only when ready and an executor exist. Otherwise the listener receives
     * NOT_READY with a null payload, synchronously on the calling thread.
     */
    public final void executeTask(IapTask task, TaskCallback listener) {
        if (this.ready) {
            FilterConfig executor = this.billingExecutor;
            if (executor != null) {
                executeTaskSafe(executor, task, listener);
                return;
            }
        }
        listener.onResult(IapResults.NOT_READY, null);
    }

    /**
     * The task and listener are wrapped in an OverScrollCallback, which is what the executor runs.
     */
    private void executeTaskSafe(FilterConfig executor, IapTask task, TaskCallback listener) {
        Runnable runnable = new OverScrollCallback(6, task, false, listener);
        ((ExecutorService) executor.executor).execute(runnable);
    }
}
