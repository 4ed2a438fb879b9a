/*
 * Wraps a nend rewarded video ad behind the VideoReward base class. onCreate must run first: it
 * builds the NendAdRewardedVideo from aKey and zId, starts a load, attaches the user's gender and
 * age, and registers a listener that forwards SDK events to the base-class hooks onReady,
 * onAdVideoStart, onAdVideoFinish and onAdClose. The listener callbacks share isComplete, so the
 * close report says whether the video played to the end. show keeps the caller's Bundle in
 * rewardSlotData, and onClosed hands it back.
 */
package jp.drasavia.ad.reward

import android.app.Activity
import android.os.Bundle
import jp.drasavia.core.GlobalInfoUser
import jp.drasavia.type.EnumGender
import jp.drasavia.utils.DebugLog
import net.nend.android.NendAdRewardItem
import net.nend.android.NendAdRewardedListener
import net.nend.android.NendAdRewardedVideo
import net.nend.android.NendAdUserFeature
import net.nend.android.NendAdVideo

/**
 * zId is parsed as the integer spot id in onCreate, and aKey is passed with it to the SDK
 * constructor.
 */
class NendReward(id: Int, private var aKey: String?, private var zId: String?) : VideoReward(id) {
    /**
     * Assigned only in onCreate, so loadReward, isPrepared and show must not run before it.
     */
    private lateinit var nendAdRewardedVideo: NendAdRewardedVideo
    /**
     * Cleared when playback starts, set when it completes, and read when the ad closes.
     */
    private var isComplete = false
    /**
     * Kept from onCreate because show needs an Activity for showAd.
     */
    private lateinit var activity: Activity

    override fun loadReward(data: Bundle?) {
        // Only starts another load, and readiness arrives later through onLoaded.
        nendAdRewardedVideo.loadAd()
    }

    override fun onCreate(act: Activity?, savedInstanceState: Bundle?) {
        super.onCreate(act, savedInstanceState)
        // A null act throws here, so callers must pass a real Activity.
        activity = act!!
        // zId must hold a decimal integer: "123" gives 123, non-numeric text throws
        // NumberFormatException, and a null zId leaves spot null so the next line throws.
        val spot = zId?.toInt()
        nendAdRewardedVideo = NendAdRewardedVideo(act, spot!!, aKey)
        nendAdRewardedVideo.loadAd()
        // Any failure while reading user data or building the feature only skips targeting, and
        // the listener below is still registered.
        try {
            // Every value other than MALE's, including an unset one, maps to FEMALE.
            val gender = if (GlobalInfoUser.userSexType.value ==
                EnumGender.MALE.getValue()) NendAdUserFeature.Gender.MALE else NendAdUserFeature.Gender.FEMALE
            // An unknown age of -1 is sent as 0, while 25 stays 25.
            val age = if (GlobalInfoUser.getAge() == -1) 0 else GlobalInfoUser.getAge()
            val feature = NendAdUserFeature.Builder().setGender(gender).setAge(age).build()
            if (feature != null) {
                nendAdRewardedVideo.setUserFeature(feature)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
// ログ回り
        nendAdRewardedVideo.setAdListener(object : NendAdRewardedListener {
            override fun onRewarded(nendAdVideo: NendAdVideo, nendAdRewardItem: NendAdRewardItem) {
                DebugLog.v("##NendRewardVideos##", "NendReward onRewarded = " + nendAdRewardItem.getCurrencyName() + ", " + nendAdRewardItem.getCurrencyAmount())
            }

            override fun onLoaded(nendAdVideo: NendAdVideo) {
                DebugLog.v("##NendRewardVideos##", "NendReward onLoaded = " + nendAdVideo.isLoaded + " id = " + id + " key = " + aKey + " spot = " + spot)
                // Tells the base class an ad can now be shown.
                onReady()
            }

            override fun onFailedToLoad(nendAdVideo: NendAdVideo, errorCode: Int) {
                DebugLog.v("##NendRewardVideos##", "NendReward onFailedToLoad errorCode = " + errorCode + " id = " + id + " key = " + aKey + " spot = " + spot)
            }

            override fun onFailedToPlay(nendAdVideo: NendAdVideo) {
                DebugLog.v("##NendRewardVideos##", "NendReward onFailedToPlay")
            }

            override fun onShown(nendAdVideo: NendAdVideo) {
                DebugLog.v("##NendRewardVideos##", "NendReward onShown")
            }

            override fun onClosed(nendAdVideo: NendAdVideo) {
                DebugLog.v("##NendRewardVideos##", "NendReward onClosed")
                // isComplete is true only if onCompleted fired after the latest onStarted, and
                // rewardSlotData is the Bundle saved by show.
                onAdClose(isComplete, rewardSlotData)
            }

            override fun onStarted(nendAdVideo: NendAdVideo) {
                DebugLog.v("##NendRewardVideos##", "show NendReward onStarted")
                // Reset so a completion from an earlier playback is not reported for this one.
                isComplete = false
                onAdVideoStart()
            }

            override fun onStopped(nendAdVideo: NendAdVideo) {
                DebugLog.v("##NendRewardVideos##", "NendReward onStopped")
            }

            override fun onCompleted(nendAdVideo: NendAdVideo) {
                DebugLog.v("##NendRewardVideos##", "NendReward onCompleted")
                isComplete = true
                onAdVideoFinish()
            }

            override fun onAdClicked(nendAdVideo: NendAdVideo) {
                DebugLog.v("##NendRewardVideos##", "NendReward onAdClicked")
            }

            override fun onInformationClicked(nendAdVideo: NendAdVideo) {
                DebugLog.v("##NendRewardVideos##", "NendReward onInformationClicked")
            }
        })
    }

    override fun isPrepared(data: Bundle?): Boolean {
        DebugLog.v("##NendRewardVideos##", "NendReward isPrepared = " + nendAdRewardedVideo.isLoaded)
        val isLoaded = nendAdRewardedVideo.isLoaded
        // Answers from the SDK's loaded flag alone, and data is ignored.
        return nendAdRewardedVideo.isLoaded
    }

    override fun show(data: Bundle?): Boolean {
        nendAdRewardedVideo.isLoaded
        // Only a loaded ad is shown; otherwise false is returned and rewardSlotData keeps its
        // previous value.
        if (nendAdRewardedVideo.isLoaded) {
            nendAdRewardedVideo.showAd(activity)
            DebugLog.v("##NendRewardVideos##", "NendReward show = " + nendAdRewardedVideo.isLoaded)
            // Saved so onClosed can pass it to onAdClose.
            rewardSlotData = data
            return true
        }
        return false
    }

    override fun showStart(data: Bundle?) {
        // Only logs, because the start is reported from the SDK's onStarted callback.
        DebugLog.v("##NendRewardVideos##", "NendReward showStart")
    }
}
