/*
 * Asks AppDriverManager for a daily bonus reward and caches it in AppPreference only when both its
 * appeal text and icon URL are present.
 */
package io.drasavia.ui.screens.home.model

import io.drasavia.appdriver.AppDriverManager
import io.drasavia.appdriver.AppDriverType
import io.drasavia.preferences.AppPreference

suspend fun getAppDriverReward() {
    // Clearing first means a failed or incomplete response leaves both values empty rather than
    // stale.
    AppPreference.appDriverRewardItem = null
    AppPreference.appDriverRewardLink = null
    AppDriverManager.requestReward(AppDriverType.DAILY_BONUS, {
        if (!it.appealText.isNullOrEmpty() && !it.iconURL.isNullOrEmpty()) {
            AppPreference.appDriverRewardItem = it
        }
    }, {
    })
}
