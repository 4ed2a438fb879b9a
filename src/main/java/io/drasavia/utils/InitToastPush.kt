/*
 * Sets up push messaging by passing a context to OnesignalConfig, and logs OneSignal in under the
 * user id stored in UserPreference.
 */
package io.drasavia.utils

import android.content.Context
import com.onesignal.OneSignal
import io.drasavia.core.OnesignalConfig
import io.drasavia.preferences.UserPreference

fun Context.initCommonPush() {
    OnesignalConfig.initOnesignal(this)
}

fun onesignalSetUserId() {
    OneSignal.login(UserPreference.userId)
}
