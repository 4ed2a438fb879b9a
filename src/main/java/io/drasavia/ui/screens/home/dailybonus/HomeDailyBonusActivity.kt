/*
 * Hosts the daily bonus screen, setting Compose content that logs the screen, initializes the
 * reward ad manager with this activity and shows DailyBonusContent.
 */
package io.drasavia.ui.screens.home.dailybonus

import android.os.Bundle
import androidx.activity.compose.setContent
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.comic.ad.RewardAdManager

class HomeDailyBonusActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            lcs(LCS.DAILY_BONUS)
            RewardAdManager.getInstance().initialize(this@HomeDailyBonusActivity)
            DailyBonusContent()
        }
    }
}
