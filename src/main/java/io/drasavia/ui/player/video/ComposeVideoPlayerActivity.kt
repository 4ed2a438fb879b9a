/*
 * Runs the ad video player. onCreate copies ad and content identifiers from the launching Intent
 * into public fields, then shows ComposePlayerPage, passing the activity and the saved ad state.
 * sendRewardedResult sets result 200 and marks the reward. sendCompletionResult sets result 100,
 * carrying that mark, and finishes. For the daily bonus site, RewardTimerTask later reads
 * distributionType, itemConfigId, adToken and hasChapterId from these fields, so they must be
 * filled before any reward arrives.
 */
package io.drasavia.ui.player.video

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.setContent
import io.drasavia.library.extensions.trace
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseActivity
import io.drasavia.utils.database.entity.AdFileSavedData
import io.drasavia.utils.getSerializable
import java.util.Timer
import kotlin.jvm.internal.Ref

class ComposeVideoPlayerActivity() : BaseActivity(), ContentActivityHandler {
    var adSite: String? = null
    var contentType: String? = null
    var contentId: String? = null
    var chapterId: String? = null
    var distributionType: String? = null
    var itemConfigId: Int? = null
    var adToken: String? = null
    var hasChapterId: Boolean = false
    var ready: Boolean = false
    var rewarded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val adFileSaveData = intent.getSerializable("key_ad_state", AdFileSavedData::class.java)
        this.adSite = intent.getStringExtra("key_ad_site")
        this.contentType = intent.getStringExtra("key_content_type")
        this.contentId = intent.getStringExtra("key_content_id")
        this.chapterId = intent.getStringExtra("key_chapter_id")
        this.distributionType = intent.getStringExtra("key_distributiontype")
        // Falls back to 0 when the extra is absent, so itemConfigId is never null after onCreate
        // and the !! reads of it elsewhere hold.
        this.itemConfigId = intent.getIntExtra("itemConfigId", 0)
        this.adToken = intent.getStringExtra("key_adToken")
        this.hasChapterId = intent.getBooleanExtra("key_chapter_id", false)


        setContent {
            ComposePlayerPage(this@ComposeVideoPlayerActivity, adFileSaveData)
        }
    }


    fun sendCompletionResult() {
        val resultIntent = Intent()
        val bundle = Bundle().apply {
            putString("message", "completion")
            // True only if sendRewardedResult ran earlier on this activity, which is how a reward
            // granted during the video reaches the caller with the completion result.
            putBoolean("reward", rewarded)
            putString("key_distributiontype", distributionType ?: "")
            putInt("itemConfigId", itemConfigId ?: 0)
            putString("key_adToken", adToken ?: "")
        }

        resultIntent.putExtras(bundle)
        // Replaces any result 200 set earlier by sendRewardedResult, since only the last setResult
        // before finish is delivered.
        setResult(100, resultIntent)
        finish()
    }

    fun sendRewardedResult() {
        val resultIntent = Intent()
        val bundle = Bundle().apply { putString("message", "rewarded") }
        resultIntent.putExtras(bundle)

        setResult(200, resultIntent)
        rewarded = true
        // daily bonus: the inbox receive is requested on the timer's second tick
        if (adSite == AdSite.DailyBonus.site) {
            val skipFirstCheckCB = Ref.BooleanRef().apply { element = true }
            // Runs at 0 ms and then every 8000 ms on the Timer's own thread, so the request goes
            // out about 8 seconds after the reward.
            Timer().schedule(RewardTimerTask(skipFirstCheckCB, this), 0, 8_000)
        }
    }

    fun sendAdvertisementLog(adViewTotal: Int, adKey: String?, adSite: String?) {
        trace("### sendAdvertisementLog $adViewTotal $adKey $adSite")
        // Branches on the adSite parameter, not the field of the same name, and any other site
        // sends nothing. Both branches throw if adKey is null, and the rental branch also needs
        // contentType, contentId and chapterId from the Intent.
        if (adSite == AdSite.DailyBonus.site) {
            send(
                Api.service.postAdvertisementDailyBonusLog(
                    adViewTotal,
                    adKey!!,
                    adSite
                )
            )
        } else if (adSite == AdSite.AdRental.site) {
            send(
                Api.service.postAdvertisementChapterRentalLog(
                    adViewTotal,
                    adKey!!,
                    contentType!!,
                    contentId!!,
                    chapterId!!,
                    adSite
                )
            )
        }
    }
}
