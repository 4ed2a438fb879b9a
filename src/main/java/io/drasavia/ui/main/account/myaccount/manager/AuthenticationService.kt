/*
 * Runs the account authenticator as a bound service. onCreate builds the authenticator, and onBind
 * returns its binder, so onBind depends on onCreate having run first.
 */
package io.drasavia.ui.main.account.myaccount.manager

import android.app.Service
import android.content.Intent
import android.os.IBinder

class AuthenticationService : Service() {

    private lateinit var mAuthenticator: DrasaviaAuthenticator
    override fun onBind(intent: Intent?): IBinder? {
        return mAuthenticator.iBinder
    }

    override fun onCreate() {
        super.onCreate()
        mAuthenticator = DrasaviaAuthenticator(this)
    }
}
