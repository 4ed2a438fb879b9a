/*
 * Keeps one system account entry with a fixed name and type as a copy of the signed-in user's
 * preferences. registerAccount writes values from UserPreference and AppPreference into that
 * entry's user data, removing any existing entry first. isUserInfo copies them back into
 * UserPreference. An entry counts as existing only when its ID_KEY value is non-blank. All calls
 * go through one AccountManager held by a lazily created instance.
 */
package io.drasavia.ui.main.account.myaccount.manager

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.content.Context
import android.os.Build
import android.os.Bundle
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.util
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseActivity

class DrasaviaAccountManager(context: Context) {

    private val manager: AccountManager = AccountManager.get(context)

    companion object {
        // Read once, when the companion object is initialised; every Account built by the account
        // property uses it.
        val ACCOUNT_TYPE = StoreInfo.instance.accountType
        val ACCOUNT_NAME = "drasavia"
        // Every value is stored as a string of account user data, so GUEST_KEY holds the text
        // "true" or "false".
        val TOKEN_KEY = "tokenkey"
        val GUEST_KEY = "isguest"
        val REFRESHTOKEN_KEY = "refreshtokenkey"
        val EMAIL_KEY = "emailkey"
        val ID_KEY = "idkey"
        val NICKNAME_KEY = "nicknamekey"
        val USERID_KEY = "useridkey"
        val UUID_KEY = "uuidkey"
        val IS_FACEBOOK_KEY = "isfb"
        val IS_TWITTER_KEY = "isTw"

        private var instance: DrasaviaAccountManager? = null
        // Only the first caller's context reaches AccountManager.get; later contexts are ignored.
        fun getInstance(context: Context): DrasaviaAccountManager {
            if (instance == null) instance = DrasaviaAccountManager(context)
            return instance!!
        }
    }

    /**
     * Any exception is printed and swallowed, so the caller gets no signal that registration
     * failed.
     */
    fun registerAccount() {
        try {
            val account = account
            if (isExistsAccount(account))
                // addAccountExplicitly returns false when the account already exists, so an
                // existing entry is removed first and re-added from the removal callback.
                deleteAndAddAccount(account)
            else
                addAccount(account)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addAccount(account: Account) {
        val userdata = Bundle()
        userdata.putString(TOKEN_KEY, UserPreference.accessToken)
        userdata.putString(GUEST_KEY, UserPreference.isGuest.toString())
        userdata.putString(REFRESHTOKEN_KEY, UserPreference.refreshToken)
        userdata.putString(EMAIL_KEY, UserPreference.email)
        userdata.putString(ID_KEY, UserPreference.neoIdUid)
        userdata.putString(USERID_KEY, UserPreference.userId)
        userdata.putString(NICKNAME_KEY, UserPreference.nickname)
        userdata.putString(UUID_KEY, AppPreference.uuid)
        // No password is stored, and the boolean result is not checked.
        manager.addAccountExplicitly(account, null, userdata)
    }

    @Suppress("DEPRECATION")
    fun deleteAndAddAccount(account: Account) {
        // API 22 added the removeAccount overload that takes an Activity and reports a Bundle.
        // Older devices use the Boolean overload. With a null handler the callback runs on the
        // main thread. The re-add therefore happens asynchronously, after this method has
        // returned.
        if (Build.VERSION.SDK_INT >= 22) {
            manager.removeAccount(
                account,
                BaseActivity.topActivity,
                { addAccount(account) },
                null
            )
        } else {
            manager.removeAccount(
                account, { addAccount(account) },
                null
            )
        }
    }

    /**
     * Public form of the check below, without the trace; it always checks the fixed account.
     */
    fun isExistsAccount(): Boolean {
        val account = account
        val id = manager.getUserData(account, ID_KEY)
        // An ID of null, "" or "  " gives false; "abc" gives true.
        return !(id == null || id.isBlank())
    }

    /**
     * Reading this property has a side effect: when the entry exists, every read copies its stored
     * values into UserPreference.
     */
    val isUserInfo: Boolean
        get() {
            val account = account
            return if (isExistsAccount(account)) {
                setUserData(account)
                true
            } else false
        }

    /**
     * Builds a new Account on each read. Account equality depends only on name and type, so every
     * instance names the same entry.
     */
    private val account: Account
        get() = Account(ACCOUNT_NAME, ACCOUNT_TYPE)

    private fun isExistsAccount(account: Account): Boolean {
        val id = manager.getUserData(account, ID_KEY)
        util.trace("### AccountAuthenticator isExistsAccount: $id")
        return !(id == null || id.isBlank())
    }

    /**
     * Copies the eight stored keys back into a Bundle and hands it to UserPreference in one call.
     */
    private fun setUserData(account: Account) {
        val userdata = Bundle()
        userdata.putString(TOKEN_KEY, manager.getUserData(account, TOKEN_KEY))
        userdata.putString(GUEST_KEY, manager.getUserData(account, GUEST_KEY))
        userdata.putString(
            REFRESHTOKEN_KEY,
            manager.getUserData(account, REFRESHTOKEN_KEY)
        )
        userdata.putString(EMAIL_KEY, manager.getUserData(account, EMAIL_KEY))
        userdata.putString(ID_KEY, manager.getUserData(account, ID_KEY))
        userdata.putString(USERID_KEY, manager.getUserData(account, USERID_KEY))
        userdata.putString(NICKNAME_KEY, manager.getUserData(account, NICKNAME_KEY))
        userdata.putString(UUID_KEY, manager.getUserData(account, UUID_KEY))
        UserPreference.setUserPreferenceFromAccountManager(userdata)
    }

    /**
     * Removal is asynchronous, and both callbacks are empty, so this returns before the entry is
     * gone and ignores the outcome.
     */
    @Suppress("DEPRECATION")
    fun delete() {
        val account = account
        if (Build.VERSION.SDK_INT >= 22) {
            manager.removeAccount(
                account,
                BaseActivity.topActivity,
                object : AccountManagerCallback<Bundle> {
                    override fun run(future: AccountManagerFuture<Bundle>) {
                    }
                }, null
            )
        } else {
            manager.removeAccount(account, object : AccountManagerCallback<Boolean> {
                override fun run(future: AccountManagerFuture<Boolean>) {
                }
            }, null)
        }
        // delete callback 불필요
    }
}
