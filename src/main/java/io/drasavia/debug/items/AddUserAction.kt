/*
 * Builds a user record from the entered id and password and encrypts both through the account
 * repository. It then starts a one-time database query for entries with the same id under the
 * stored account key, and AccountSaveListener receives the result. onAddUser runs right after the
 * query is registered, without waiting for that result.
 */
package io.drasavia.debug.items

import androidx.compose.runtime.MutableState
import io.drasavia.debug.DebugActivity
import io.drasavia.library.extensions.trace
import io.drasavia.preferences.UserPreference

private class AddUserAction(
    private val activity: DebugActivity,
    private val onAddUser: () -> Unit,
    private val idState: MutableState<String>,
    private val passwordState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val manager = activity.accountRepository
        val key = manager.getAccountKey(UserPreference.debugAccountManagerKey)
        val userInfo = AccountRepository.UserInfo(
            idValue(idState),
            passwordValue(passwordState),
            4,
        ).let {
            AccountRepository.UserInfo(
                manager.encrypt(it.id),
                manager.encrypt(it.password),
                it.level
            )
        }
        trace("saveAccount @@@@@@@@@@@@@ key : $key , userInfo : $userInfo")
        val accountRef = manager.databaseReference.child(key)
        // The match uses the encrypted id, because userInfo was rebuilt with encrypted fields
        // above.
        val duplicated = accountRef.orderByChild("id").equalTo(userInfo.id)
        duplicated.addListenerForSingleValueEvent(
            AccountSaveListener(
                userInfo = userInfo,
                repository = manager,
                accountKey = key
            )
        )
        onAddUser()
    }
}
