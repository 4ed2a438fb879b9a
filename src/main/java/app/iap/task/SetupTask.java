/*
 * Connects the billing flow helper to the store. It builds a callback chain around this task,
 * creates a store client whose purchases listener is the flow helper, stores that client on the
 * helper, and starts the connection. Before the client is built, a null context, listener or
 * pending-purchases value throws IllegalArgumentException. The call itself returns null, and the
 * connection outcome goes to the adapter passed to startConnection.
 */
package app.iap.task;

import adapter.AdapterConfig;

import android.content.Context;

import billing.GoogleBillingClient;
import billing.IapAccount;

import com.moloco.sdk.internal.bidtoken.b_2;
import com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.nativead.c;

import connection.BillingFlowHelper;
import connection.CallbackAdapter;

import app.network.MultiRoleHolder;

import store.ExtendedStoreClient;
import store.StoreClient;
import store.StoreClientBuilder;

public final class SetupTask extends BaseBillingTask {
    /**
     * Kept from the constructor and passed to the setup callback holder in call().
     */
    public final b_2 bidToken;

    public SetupTask(GoogleBillingClient googleBillingClient, IapAccount iapAccount, b_2 bidTokenGenerator) {
        super(googleBillingClient, "SETUP", iapAccount);
        this.bidToken = bidTokenGenerator;
    }

    @Override
    public final Object call() {
        c.p();
        b_2 bidTokenGenerator = this.bidToken;
        GoogleBillingClient googleBillingClient = this.billingClient;
        // The holder is given this task and the stored constructor argument. CallbackAdapter wraps
        // the holder, and that adapter reaches startConnection through AdapterConfig.
        MultiRoleHolder setupCallback = new MultiRoleHolder(8, this, false, bidTokenGenerator);
        c.p();
        BillingFlowHelper billingFlowHelper = googleBillingClient.billingFlowHelper;
        CallbackAdapter callbackAdapter = new CallbackAdapter(setupCallback, 7);
        c.p();
        c.p();
        b_2 pendingPurchases = new b_2(19);
        Context context = (Context) billingFlowHelper.context;
        // Build the store client with the flow helper as purchases listener, then connect it.
        StoreClientBuilder builder = new StoreClientBuilder(context);
        builder.pendingPurchases = pendingPurchases;
        // The flow helper becomes the purchases listener of the client, so purchase updates from
        // the store are delivered to it.
        builder.listener = billingFlowHelper;
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (builder.listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        if (builder.pendingPurchases == null) {
            throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
        }
        StoreClient storeClient;
        if (builder.listener != null) {
            b_2 builderPendingPurchases = builder.pendingPurchases;
            BillingFlowHelper listener = builder.listener;
            // usesExtendedClient decides which client class is built. Both receive the same
            // pending-purchases value, context and listener.
            storeClient = builder.usesExtendedClient()
                    ? new ExtendedStoreClient(builderPendingPurchases, context, listener)
                    : new StoreClient(builderPendingPurchases, context, listener);
        } else {
            b_2 builderPendingPurchases = builder.pendingPurchases;
            storeClient = builder.usesExtendedClient()
                    ? new ExtendedStoreClient(builderPendingPurchases, context)
                    : new StoreClient(builderPendingPurchases, context);
        }
        // The client is stored on the helper before startConnection is called on that same helper.
        billingFlowHelper.storeClient = storeClient;
        billingFlowHelper.startConnection(new AdapterConfig(callbackAdapter, 9));
        return null;
    }
}
