/*
 * Adapts the GlossomAds rewarded-video SDK to the VideoReward base class. onCreate configures the
 * SDK and registers an availability listener, and that listener calls onReady() on every change.
 * isPrepared and show turn the Bundle's "site_no" into a zone constant, and show plays the video
 * through corsaShow with one cached ad listener. That listener records the rewarded flag when the
 * video finishes and passes it to onAdClose when the video closes. The Activity lifecycle is
 * forwarded to the SDK.
 */
package jp.drasavia.ad.reward

import android.app.Activity
import android.os.Bundle
import com.glossomads.listener.GlossomAdsAdAvailabilityListener
import com.glossomads.listener.GlossomAdsAdListener
import com.glossomads.sdk.GlossomAds
import jp.drasavia.core.Constant
import jp.drasavia.utils.DebugLog

/**
 * リワード広告 ADCORSA
 */
class AdcorsaReward(mType : Int) : VideoReward(mType) {

    // Ads
    private val glossomAdsClientOptions = "adstir_ver:2.1.3"
    /**
     * Reset to false when a video starts, set from the SDK's rewarded flag when it finishes, and
     * read when it closes; a video closed without a finish event reports false.
     */
    private var isRewardComplete = false
    /**
     * Kept so that the exact listener instance can later be removed in loadReward and onDestroyed.
     */
    private var mGlossomAdsAdAvailabilityListener: GlossomAdsAdAvailabilityListener? = null
    /**
     * Created lazily once and reused for every showRewardVideo call.
     */
    private var mGlossomAdsAdListener: GlossomAdsAdListener? = null

    private val testDevice = "00000000-0000-0000-0000-000000000000"

    override fun onCreate(act: Activity, savedInstanceState: Bundle?) {
        // Passes the client options string, the app ID and three zone constants in a single
        // configure call.
        GlossomAds.configure(act, glossomAdsClientOptions,
                Constant.AD_ADCORSA_REWARD_APP_ID,
                Constant.AD_ADCORSA_REWARD_LOGIN,
                Constant.AD_ADCORSA_REWARD_TICKET,
                Constant.AD_ADCORSA_REWARD_RENTAL)
        GlossomAds.addAdAvailabilityListener(getAdsAdAvailabilityListener())
    }

    private fun getAdsAdAvailabilityListener(): GlossomAdsAdAvailabilityListener {
        mGlossomAdsAdAvailabilityListener = object : GlossomAdsAdAvailabilityListener {
            // onReady() fires for every zone and for both isAvailable values, including when
            // availability is lost.
            override fun onGlossomAdsAdAvailabilityChange(zoneId: String?, isAvailable: Boolean) {
                DebugLog.v("##RewardedVideos##", "GlossomAds addAdAvailabilityListener zoneId : " + zoneId + " REWARD_ZONE_ID　isAvailable : " + isAvailable)
                onReady()
            }
        }
        // Each call builds a new listener and overwrites the field, which is why loadReward
        // removes the previous one before calling this again.
        return mGlossomAdsAdAvailabilityListener!!
    }

    override fun isPrepared(data: Bundle?): Boolean {
        // A null Bundle throws here. A missing key yields -1, and any site_no that matches none of
        // the listed RewardType values leaves zoneId null, so the method returns false without
        // asking the SDK.
        val sitNo = data!!.getInt("site_no", -1)
        var zoneId : String? = null
        when(sitNo){
            VideoRewardUtil.RewardType.REWARD_LOGIN_TYPE.value -> zoneId = Constant.AD_ADCORSA_REWARD_LOGIN
            VideoRewardUtil.RewardType.REWARD_RENTAL_TYPE.value ->  zoneId = Constant.AD_ADCORSA_REWARD_TICKET
            VideoRewardUtil.RewardType.REWARD_TICKET_TYPE.value ->  zoneId = Constant.AD_ADCORSA_REWARD_RENTAL
            VideoRewardUtil.RewardType.REWARD_INBOX_TYPE.value ->  zoneId = Constant.AD_ADCORSA_REWARD_LOGIN
        }
        var isReady = false
        if(zoneId != null){
            isReady = GlossomAds.isReady(zoneId)
        }
        DebugLog.v("##RewardedVideos##", "GlossomAds isPrepared : " + zoneId + " " + isReady)
        return isReady
    }

    override fun loadReward(data: Bundle?) {
        // Removing first keeps this instance to one registered availability listener when loads
        // repeat.
        mGlossomAdsAdAvailabilityListener?.let { GlossomAds.removeAdAvailabilityListener(it) }
        GlossomAds.addAdAvailabilityListener(getAdsAdAvailabilityListener())
    }

    override fun show(data: Bundle?): Boolean {
        // Uses the same site_no-to-zone mapping as isPrepared.
        val sitNo = data!!.getInt("site_no", -1)
        var zoneId : String? = null
        when(sitNo){
            VideoRewardUtil.RewardType.REWARD_LOGIN_TYPE.value -> zoneId = Constant.AD_ADCORSA_REWARD_LOGIN
            VideoRewardUtil.RewardType.REWARD_RENTAL_TYPE.value ->  zoneId = Constant.AD_ADCORSA_REWARD_TICKET
            VideoRewardUtil.RewardType.REWARD_TICKET_TYPE.value ->  zoneId = Constant.AD_ADCORSA_REWARD_RENTAL
            VideoRewardUtil.RewardType.REWARD_INBOX_TYPE.value ->  zoneId = Constant.AD_ADCORSA_REWARD_LOGIN
        }
        var isReady = false
        if(zoneId != null) {
            isReady = corsaShow(zoneId)
        }
        // The slot data is recorded even when no video was shown, for example when the zone is not
        // ready.
        setRewardSlotData(data)
        return isReady
    }

    /**
     * Checks readiness again at show time and returns true only when showRewardVideo was actually
     * called.
     */
    fun corsaShow(zoneID:String): Boolean {
        if (GlossomAds.isReady(zoneID)) {
            GlossomAds.showRewardVideo(zoneID, getAdListener())
            return true
        }
        return false
    }
    private fun getAdListener(): GlossomAdsAdListener {
        if (mGlossomAdsAdListener == null) {
            mGlossomAdsAdListener = object : GlossomAdsAdListener {
                override fun onGlossomAdsVideoStart(zoneId: String) {
                    DebugLog.v("##RewardedVideos##", "show onGlossomAdsVideoStart zone :" + zoneId)
                    isRewardComplete = false
                }

                override fun onGlossomAdsVideoPause(zoneId: String) {
                    DebugLog.v("##RewardedVideos##", "onGlossomAdsVideoPause zone : " + zoneId)
                }

                override fun onGlossomAdsVideoResume(zoneId: String) {
                    DebugLog.v("##RewardedVideos##", "onGlossomAdsVideoResume zone : " + zoneId)
                }

                override fun onGlossomAdsVideoPlayError(zoneId: String?, error: GlossomAds.GlossomAdsError) {
                    DebugLog.v("##RewardedVideos##", "onGlossomAdsVideoPlayError zone : " + zoneId + ", " + error.name)
                }

                override fun onGlossomAdsVideoSkip(zoneId: String) {
                    DebugLog.v("##RewardedVideos##", "onGlossomAdsVideoSkip zone : " + zoneId)
                }

                // Finish always comes before close, so storing the flag here lets
                // onGlossomAdsVideoClose report it: start sets false, a rewarded finish sets true,
                // and close passes true.
                override fun onGlossomAdsVideoFinish(zoneId: String, rewarded: Boolean) {
                    DebugLog.v("##RewardedVideos##", "onGlossomAdsVideoFinish zone : " + zoneId + " isShown : " + rewarded.toString())
                    isRewardComplete = rewarded
                    onAdVideoFinish()
                }

                override fun onGlossomAdsVideoClose(zone: String) {
                    DebugLog.v("##RewardedVideos##", "onGlossomAdsVideoClose zone : " + zone)
                    onAdClose(isRewardComplete)
                }

                override fun onGlossomAdsVideoClick(zone: String) {
                    DebugLog.v("##RewardedVideos##", "onGlossomAdsVideoClick zone : " + zone)
                }
            }
        }
        return mGlossomAdsAdListener!!
    }

    /**
     * Only this call passes the Bundle to onAdVideoStart; the SDK's own start event just resets
     * the reward flag.
     */
    override fun showStart(data: Bundle?) {
        onAdVideoStart(data)
    }

    /**
     * Activity.onResume
     */
    override fun onResume(act: Activity) {
        super.onResume(act)
        GlossomAds.onResume()
    }

    /**
     * Activity.onPause
     */
    override fun onPause(act: Activity) {
        super.onPause(act)
        GlossomAds.onPause()
    }

    override fun onDestroyed(act: Activity) {
        super.onDestroyed(act)
        // Removes whichever availability listener was registered last.
        GlossomAds.removeAdAvailabilityListener(mGlossomAdsAdAvailabilityListener)
    }
}
