/*
 * Implements the system account authenticator that AuthenticationService exposes through its
 * binder. Most operations return null. addAccount returns an empty bundle. getAuthToken only
 * answers with a token the AccountManager already has cached for the account and token type, and
 * it never requests or creates one. mContext is set from the constructor's context by the init
 * block and used only to obtain the AccountManager.
 */
package io.drasavia.ui.main.account.myaccount.manager

import android.accounts.Account
import android.accounts.AbstractAccountAuthenticator
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import io.drasavia.library.extensions.util

class DrasaviaAuthenticator(context: Context) : AbstractAccountAuthenticator(context) {
    var mContext: Context?
    override fun editProperties(
        response: AccountAuthenticatorResponse?,
        accountType: String?
    ): Bundle? {
        return null
    }

    override fun addAccount(
        response: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<String?>?,
        options: Bundle?
    ): Bundle? {
        util.trace("### AccountAuthenticator addAccount")
        // The empty bundle holds no KEY_INTENT and no account keys.
        return Bundle()
    }

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?
    ): Bundle? {
        return null
    }

    override fun getAuthToken(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle {
        val accountManager = AccountManager.get(mContext)
        // peekAuthToken only reads the cached token; it starts no authentication.
        val authToken = accountManager.peekAuthToken(account, authTokenType)
        util.trace("### AccountAuthenticator getAuthToken")
        // account!! is reached only when a token was found, and the result carries the name, type
        // and token.
        if (!TextUtils.isEmpty(authToken)) {
            val result = Bundle()
            result.putString(
                AccountManager.KEY_ACCOUNT_NAME,
                account!!.name
            )
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken)
            return result
        }
        // With no cached token, the caller gets neither a token nor an error key.
        return Bundle()
    }

    override fun getAuthTokenLabel(authTokenType: String?): String? {
        return null
    }

    override fun updateCredentials(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        authTokenType: String?,
        options: Bundle?
    ): Bundle? {
        return null
    }

    override fun hasFeatures(
        response: AccountAuthenticatorResponse?,
        account: Account?,
        features: Array<String>?
    ): Bundle? {
        return null
    }

    init {
        // Runs after the superclass constructor, so mContext is null until this point.
        mContext = context
    }
}
