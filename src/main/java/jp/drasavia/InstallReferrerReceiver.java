/*
 * Forwards each install referrer broadcast to two receivers in turn: Google Analytics campaign
 * tracking first, then Singular after logging the intent's data string. Each handoff sits in its
 * own try block, so an exception from the first does not stop the second. Caught exceptions are
 * only printed and never leave onReceive.
 */
package jp.drasavia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.singular.sdk.SingularInstallReceiver;

import jp.drasavia.utils.DebugLog;

public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();
            receiver.onReceive(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            DebugLog.v("InstallReferrerReceiver", intent.getDataString());
            SingularInstallReceiver receiver = new SingularInstallReceiver();
            receiver.onReceive(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
