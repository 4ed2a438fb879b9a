/*
 * Opens ComposeVideoPlayerActivity for a downloaded ad through the Compose activity-result
 * launcher, so the outcome reaches that launcher's registered result callback. The intent carries
 * the ad entity, the site string, a fixed distribution type, the daily-bonus item id and the
 * token.
 */
package io.drasavia.ui.screens.home.dailybonus

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import io.drasavia.model.DailyBonusItem
import io.drasavia.model.TokenModel
import io.drasavia.ui.player.video.ComposeVideoPlayerActivity
import io.drasavia.utils.database.entity.AdFileSavedData

class AdPlayerLauncher(
    private val context: Context,
    private val startForResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val currentDailyBonusItem: DailyBonusItem,
    private val tokenModel: TokenModel
) : (AdFileSavedData, String) -> Unit {

    override fun invoke(adEntity: AdFileSavedData, adSite: String) {
        try {
            val intent = Intent(context, ComposeVideoPlayerActivity::class.java)
            // Each putExtras merges a one-entry Bundle into the intent's extras, so the five calls
            // add five keys. bundleOf throws IllegalArgumentException if AdFileSavedData is not a
            // type it accepts.
            intent.putExtras(bundleOf("key_ad_state" to adEntity))
            intent.putExtras(bundleOf("key_ad_site" to adSite))
            intent.putExtras(bundleOf("key_distributiontype" to "item_config"))
            intent.putExtras(bundleOf("itemConfigId" to currentDailyBonusItem.id))
            intent.putExtras(bundleOf("key_adToken" to tokenModel.data.token))
            startForResult.launch(intent)
        } catch (e: Exception) {
            // Any exception here is only printed, such as one from bundleOf or
            // ActivityNotFoundException from launch. In that case no player opens and no failure
            // callback runs.
            e.printStackTrace()
        }
    }
}
