/*
 * Handles Firebase token refreshes, keeping the new token only when a FirebaseApp is initialized
 * for this context and passing it to sendRegistrationToServer, which just logs.
 */
package jp.drasavia.push.fcm;

import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessagingService;

public class DrasaviaFcmInstanceIDService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Stays empty if no app exists or the check throws, and the empty value is still passed
        // on.
        String refreshedToken = "";
        try {
            if(!FirebaseApp.getApps(this).isEmpty()){
                refreshedToken = s;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "Refreshed token received");
        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        Log.d(TAG, "Refreshed token: sendRegistrationToServer");
    }

}
