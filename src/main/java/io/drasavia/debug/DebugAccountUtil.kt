package io.drasavia.debug

import android.app.Activity
import io.drasavia.debug.items.UserInfo
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.restartApplication

/**
 * Account helpers of the debug account list.
 */
class DebugAccountUtil(private val activity: Activity) {

    /** Stores the account key ("jp" + 5 digits + 3 letters) the list is read under. */
    fun saveUserCode(userCode: String) {
        UserPreference.debugAccountManagerKey = userCode
    }

    /**
     * Makes the listed account the app's member: its code becomes the key, its id and nickname
     * the stored member's, listeners are told the account changed, and the app restarts as that
     * member.
     */
    fun changeUserForDebug(userInfo: UserInfo) {
        saveUserCode(userInfo.userCode)
        UserPreference.userId = userInfo.userId
        if (userInfo.nickname.isNotEmpty()) {
            UserPreference.nickname = userInfo.nickname
        }
        UserPreference.isGuest = false
        activity.dispatcherEvent("CHANGE_ACCOUNT_INFO")
        restartApplication(activity)
    }
}
