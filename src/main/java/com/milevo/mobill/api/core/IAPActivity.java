/*
 * Hosts the purchase flow in a separate activity. It shows a progress bar, sets up the NEIAP
 * library and, once per process, the NeloService logger. It then reads the item and a callback id
 * from its intent and starts NEIAP.purchase. The result comes back to the inner PurchaseCallback,
 * which finds the registered callback by that id on the UI thread, forwards the result, hides the
 * progress bar and finishes. Lifecycle and activity-result events are forwarded to NEIAP so the
 * library can follow the activity's state.
 */
package com.milevo.mobill.api.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.milevo.common.INECallback;
import com.milevo.common.INEResult;
import com.milevo.mobill.api.R;
import com.milevo.mobill.api.exception.InAppExceptionType;
import com.milevo.mobill.service.NeloService;
import com.milevo.mobill.util.Logger;
import com.pridalio.android.iap.InAppPurchases;

/**
 * Activity which runs the purchase process for the item passed in its intent
 * and delivers the result to the callback registered under the intent's callback id.
 */
public class IAPActivity extends Activity {
    /**
     * {@link PurchaseCallback}
     */
    private final PurchaseCallback purchaseCallback = new PurchaseCallback();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.com_pridalio_iap_main);
        // The progress bar stays visible until PurchaseCallback hides it.
        setProgressBarStatus(true);

        // The libraries are set up before the purchase starts, because purchaseProcess calls into
        // NEIAP right away.
        initializeLibraries();
        purchaseProcess();
    }

    private void initializeLibraries() {
        NEIAP.initialize(this);

        // NeloService keeps its state across activities, so later launches skip setup and the user
        // id set here.
        if (!NeloService.isInit()) {
            NeloService.init(getApplication(),
                    InAppConfiguration.NELO_REPORT_SERVER,
                    InAppConfiguration.NELO_REPORT_SERVER_PORT,
                    InAppConfiguration.NELO_PROJECT_ID,
                    InAppPurchases.getSdkVersion());
            NeloService.setUserId(InAppConfigurationManager.getInstance().getConfigurationInfo());
        }
    }

    private void purchaseProcess() {
        INEItem item = (INEItem) getIntent().getSerializableExtra("item");
        // The id is set before the purchase starts so it is in place when the result arrives; a
        // missing extra becomes 0.
        purchaseCallback.setCallbackId(getIntent().getIntExtra("callbackId", 0));
        NEIAP.purchase(this, item, purchaseCallback);
    }

    /**
     * Back presses are ignored, so the activity only closes through a result callback.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Reports USER_CANCEL to the callback registered under the intent's id, then closes the
     * activity.
     */
    private void notifyUserCancel() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CallbackManager.getCallback(getIntent().getIntExtra("callbackId", 0)).onCallback(
                        new InAppResult(
                                InAppExceptionType.USER_CANCEL.getErrorCode(),
                                InAppExceptionType.USER_CANCEL.getMessage()),
                        null);

                Logger.i("User canceled.");
                finish();
            }
        });
    }

    private void setProgressBarStatus(boolean enable) {
        findViewById(R.id.com_pridalio_iap_main_progress_bar).setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    private class PurchaseCallback implements INECallback {

        /**
         * Key of the caller's callback in CallbackManager, taken from the launching intent.
         */
        private int callbackId;

        @Override
        public void onCallback(final INEResult result, final Object callbackData) {
            // The result is handled on the UI thread because it hides a view and finishes the
            // activity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.d("PurchaseCallback onCallback = %s", result);

                    // The caller's callback gets the result before the progress bar is hidden and
                    // the activity closes.
                    CallbackManager.getCallback(callbackId).onCallback(result, callbackData);
                    setProgressBarStatus(false);
                    finish();
                }
            });
        }

        void setCallbackId(int callbackId) {
            this.callbackId = callbackId;
        }
    }

    /**
     * From {@link android.app.Activity}
     */
    @Override
    public void onResume() {
        super.onResume();
        // NEIAP gets each lifecycle event after the framework's own handling.
        NEIAP.onResume();
    }

    /**
     * From {@link Activity}
     */
    @Override
    public void onRestart() {
        super.onRestart();
        NEIAP.onRestart();
    }

    /**
     * From {@link android.app.Activity}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NEIAP receives the results of activities launched during the purchase.
        NEIAP.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * From {@link android.app.Activity}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NEIAP.onDestroy();
    }
}
