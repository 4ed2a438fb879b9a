/*
 * Serves a rewarded video from a locally cached movie file that plays in
 * DrasaviaVideoRewardActivity. The class plays two roles depending on the activity it gets in
 * onCreate. Given the player activity, it registers as that activity's listener and relays start,
 * complete and close to the VideoReward callbacks. Given any other activity, it keeps that
 * activity as the context used to launch the player. A campaign counts as ready when its file
 * exists in MovieFileCacheManager.
 */
package jp.drasavia.ad.reward

import android.app.Activity
import android.content.Context
import android.os.Bundle
import jp.drasavia.manager.MovieFileCacheManager
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.DebugLog

class DrasaviaVideoReward(mType: Int) : VideoReward(mType),DrasaviaVideoRewardActivity.AdListener {

    companion object {
        const val BKEY_CAMPAIGN_ID =  "campaign_id"
    }

    /**
     * Set only when onCreate receives an activity other than the player; while it is null, show
     * returns false.
     */
    var context:Context? = null

    override fun onCreate(act: Activity, savedInstanceState: Bundle?) {
        if (act is DrasaviaVideoRewardActivity) {
            act.setListenerAd(this)
        } else {
            context = act
        }
    }

    override fun isPrepared(data: Bundle?): Boolean {
        // A null Bundle or a missing campaign_id makes the campaign not ready.
        val campaignId = data?.getString(BKEY_CAMPAIGN_ID,null)
        DebugLog.v("##RewardedVideos##", "COMICOCAMPAIGN isPrepared", campaignId)
        return campaignId?.let {
            val manager = MovieFileCacheManager.getIns()
            manager.isExistsFile(it)
        }?:false
    }

    /**
     * Readiness depends only on the file cache, so there is nothing to load here.
     */
    override fun loadReward(data: Bundle?) {
    }

    override fun show(data: Bundle?): Boolean {
        val campaignId = data?.getString(BKEY_CAMPAIGN_ID)
        DebugLog.v("##RewardedVideos##", "COMICOCAMPAIGN show", campaignId)
        var isShow = false
        if(context != null){
            // Readiness is checked again before launching, and the slot data is recorded only when
            // the player activity is started.
            val prepared = isPrepared(data)
            if(prepared) {
                ActivityUtil.startAdPlayActivity(context, campaignId)
                setRewardSlotData(data)
                isShow = true
            }
        }
        return isShow
    }


    override fun showStart(data: Bundle?) {
        DebugLog.v("##VideoRewardALLDEBUG##", "init COMICOCAMPAIGN showStart")
    }

    override fun onDestroyed(act: Activity) {}

    override fun onResume(act: Activity) {}

    override fun onStart(act: Activity) {}

    override fun onStop(act: Activity) {}

    override fun onPause(act: Activity) {}

    /**
     * Passes the player's completion flag straight through to onAdClose.
     */
    override fun onClose(isComplete: Boolean) {
        DebugLog.v("##RewardedVideos##", "COMICOCAMPAIGN onClose", isComplete)
        onAdClose(isComplete)
    }

    override fun onStart() {
        DebugLog.v("##RewardedVideos##", "COMICOCAMPAIGN onStart")
        onAdVideoStart()
    }

    override fun onCompleteVideo() {
        DebugLog.v("##RewardedVideos##", "COMICOCAMPAIGN onCompleteVideo")
        onAdVideoFinish()
    }
}
