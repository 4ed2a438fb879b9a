/*
 * A base Activity that gives subclasses a data-connection check and a network message shown on the
 * UI thread. Both are passed to utility classes with this activity as the context, and
 * onBackPressed only calls the superclass.
 */
package com.pridalio.android.paycologin.base;

import android.app.Activity;

import com.pridalio.android.paycologin.util.NetworkStateUtils;
import com.pridalio.android.paycologin.util.PaycoLoginUtils;

public class BaseActivity extends Activity {

    private static final String TAG = BaseActivity.class.getSimpleName();

    public boolean isDataConnected() {
        return NetworkStateUtils.isDataConnected(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void showMsgNetworkAvailableOnUiThread() {
        PaycoLoginUtils.showMsgNetworkAvailableOnUiThread(this);
    }
}
