package jp.drasavia.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound service that exposes DrasaviaAuthenticator to the system account framework.
 */
public class AuthenticatoinService extends Service {

    private DrasaviaAuthenticator mAuthenticator;

    @Override public void onCreate() {
        super.onCreate();
        // The authenticator is built once per service instance, so every bind returns the same
        // binder.
        mAuthenticator = new DrasaviaAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mAuthenticator.getIBinder();
    }
}
