package io.drasavia.debug

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.google.firebase.messaging.FirebaseMessaging
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference

/**
 * The Data Control and test-id actions of the debug screen (DebugScreenContent) that are not the
 * activity's own.
 */

/** REFRESH DEVICE ID: drops the push token and stores the new one Firebase Messaging issues. */
fun refreshDeviceId() {
    val messaging = FirebaseMessaging.getInstance()
    // The token is fetched only after the delete completes, so Firebase issues a new token instead
    // of returning the old one.
    messaging.deleteToken().addOnCompleteListener {
        messaging.token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // A failed fetch leaves the stored token unchanged; a null result stores an empty
                // string.
                AppPreference.deviceToken = task.result ?: ""
            }
        }
    }
}

/** CLASH TOKEN: spoils the stored access token ("XXXXX" appended) to test the token error path. */
fun refreshClashToken() {
    UserPreference.accessToken = UserPreference.accessToken + "XXXXX"
}

/** CLASH REFRESH TOKEN: the same for the refresh token. */
fun refreshClashRefreshToken() {
    UserPreference.refreshToken = UserPreference.refreshToken + "XXXXX"
}

/**
 * テストUID使用: true uses the UID kept in immutable.txt, false the one stored under immutableUid
 * (ImmutableUidToggle); returns the UID to show, the current one when the chosen source is empty.
 */
fun toggleDebugImmutableUid(context: Context, useTestUid: Boolean): String {
    // A local state lets the toggle report the UID it chose. Because it starts at the current UID,
    // that UID is returned when the toggle changes nothing.
    val shown = mutableStateOf(AppPreference.deviceUid)
    ImmutableUidToggle(shown, context).invoke(useTestUid)
    return shown.value
}

/** RESET: writes a new test UID into immutable.txt (DebugResetAction) and returns what was stored. */
fun resetDeviceUid(context: Context): String {
    val shown = mutableStateOf(AppPreference.deviceUid)
    DebugResetAction(context, shown, 0).invoke()
    return shown.value
}

/** popup TEST: the mission-clear bounce popup over [activity]; nothing without an activity. */
fun showPopupTest(activity: Activity?) {
    activity?.let { DebugDialogActions(it, 0).invoke() }
}
