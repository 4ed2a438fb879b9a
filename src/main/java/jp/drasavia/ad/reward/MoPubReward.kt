/*
 * Wraps the MoPub rewarded-video SDK behind the VideoReward callbacks. onCreate must run first: it
 * stores the activity, initializes the SDK once with the Five adapter as a mediated network, and
 * registers a load/playback listener and an impression listener. siteNo picks the ad unit: login,
 * inbox and slot types use AD_MOPUB_ADUNIT_ID, and every other value uses AD_MOPUB_ADUNIT_ID_2.
 * isPrepared, loadReward, show and the load-success callback all repeat that same test.
 * Impressions are reported to Singular and write a network name and a play flag to preferences,
 * which onRewardedAdClosed reads to decide how the close is reported.
 */
package jp.drasavia.ad.reward

import android.app.Activity
import android.os.Bundle

import com.elvovia.ad.FiveAdConfig
import com.elvovia.ad.FiveAdFormat
import com.mopub.common.MediationSettings
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.common.SdkInitializationListener
import com.mopub.common.logging.MoPubLog
import com.mopub.mobileads.FiveAdapterConfiguration
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedVideoListener
import com.mopub.mobileads.MoPubRewardedVideos
import com.mopub.network.ImpressionListener
import com.mopub.network.ImpressionsEmitter

import java.util.EnumSet
import java.util.Timer
import java.util.TimerTask

import jp.drasavia.R
import jp.drasavia.core.DrasaviaApplication
import jp.drasavia.core.Constant
import jp.drasavia.manager.PreferenceManager
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.ui.common.dialog.PopupDialog
import jp.drasavia.utils.DebugLog

import com.singular.sdk.Singular
import com.singular.sdk.SingularAdData

/**
 * MopubのRewardedVideoクラス
 * MopubのSDKを使ってRewardedVideo動画の表示・制御
 */
class MoPubReward(id: Int) : VideoReward(id) {
    /**
     * Current activity, replaced by every lifecycle override. isPrepared, loadReward and show
     * return early while it is null, so they do nothing until onCreate or another lifecycle call
     * sets it.
     */
    var context: Activity? = null
    /**
     * Kept so onDestroyed can remove this same instance from ImpressionsEmitter. It is null before
     * onCreate and after onDestroyed.
     */
    private var mImpressionListener: ImpressionListener? = null
    /**
     * 広告用動画単位の取得
     * @param data 動画の識別ID
     * @return true:取得済み false:未取得
     */
    override fun isPrepared(data: Bundle?): Boolean {
        if (context == null) return false
        // Checks the unit that show would use for this siteNo. For example, a slot-type siteNo
        // checks AD_MOPUB_ADUNIT_ID, while any type outside the three listed checks
        // AD_MOPUB_ADUNIT_ID_2.
        return if (siteNo != VideoRewardUtil.RewardType.REWARD_LOGIN_TYPE.value && siteNo != VideoRewardUtil.RewardType.REWARD_INBOX_TYPE.value
                && siteNo != VideoRewardUtil.RewardType.REWARD_SLOT_TYPE.value
        ) MoPubRewardedVideos.hasRewardedVideo(Constant.AD_MOPUB_ADUNIT_ID_2) else {
            MoPubRewardedVideos.hasRewardedVideo(Constant.AD_MOPUB_ADUNIT_ID)
        }
    }

    /**
     * 広告用動画の読み込み
     * @param data 動画の識別ID
     */
    override fun loadReward(data: Bundle?) {
        // Exceptions from the load request are printed and swallowed, so a failed call produces no
        // ready or no-ad callback. The result arrives only through the listener set in onCreate.
        try {
            if (context == null) return
            DebugLog.v("##RewardedVideos##", "MOPUB start loadReward siteNo : $siteNo")
            if (siteNo != VideoRewardUtil.RewardType.REWARD_LOGIN_TYPE.value && siteNo != VideoRewardUtil.RewardType.REWARD_INBOX_TYPE.value
                    && siteNo != VideoRewardUtil.RewardType.REWARD_SLOT_TYPE.value
            ) MoPubRewardedVideos.loadRewardedVideo(Constant.AD_MOPUB_ADUNIT_ID_2) else {
                MoPubRewardedVideos.loadRewardedVideo(Constant.AD_MOPUB_ADUNIT_ID)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 広告表示前Callback
     * @param data 動画の識別ID
     */
    override fun showStart(data: Bundle?) {
        // Only logs; no state is set before display.
        DebugLog.v("##RewardedVideos##", "MOPUB showStart")
    }

    /**
     * MopubのSDK初期化完了のCallback登録
     */
    private fun initSdkListener(): SdkInitializationListener = object : SdkInitializationListener {
        override fun onInitializationFinished() {
            // Preloads AD_MOPUB_ADUNIT_ID whatever siteNo is once initialization finishes. The
            // other unit is loaded only through loadReward.
            MoPubRewardedVideos.loadRewardedVideo(Constant.AD_MOPUB_ADUNIT_ID)
        }
    }

    /**
     * 動画広告表示
     * @param data 動画の識別ID
     * @return true:表示完了 false:表示失敗
     */
    override fun show(data: Bundle?): Boolean {
        if (context == null) return false
        val isSuccess: Boolean
        if (siteNo != VideoRewardUtil.RewardType.REWARD_LOGIN_TYPE.value && siteNo != VideoRewardUtil.RewardType.REWARD_INBOX_TYPE.value
                && siteNo != VideoRewardUtil.RewardType.REWARD_SLOT_TYPE.value
        ) {
            // Shows only when the unit already has an ad; otherwise it returns false without
            // requesting a load.
            isSuccess = if (!MoPubRewardedVideos.hasRewardedVideo(Constant.AD_MOPUB_ADUNIT_ID_2)) {
                false
            } else {
                MoPubRewardedVideos.showRewardedVideo(Constant.AD_MOPUB_ADUNIT_ID_2)
                // Stores the passed bundle through the base class after the show request. The
                // non-AdMob close path later hands rewardSlotData to onAdClose.
                setRewardSlotData(data)
                true
            }
        } else {
            isSuccess = if (!MoPubRewardedVideos.hasRewardedVideo(Constant.AD_MOPUB_ADUNIT_ID)) {
                false
            } else {
                MoPubRewardedVideos.showRewardedVideo(Constant.AD_MOPUB_ADUNIT_ID)
                setRewardSlotData(data)
                true
            }
        }
        DebugLog.v("##RewardedVideos##", "MOPUB showd siteNo = $siteNo")
        return isSuccess
    }

    /**
     * MOPUB初期化処理
     * @param act アクティビティ
     * @param savedInstanceState 保存データ
     */
    override fun onCreate(act: Activity?, savedInstanceState: Bundle?) {
        super.onCreate(act, savedInstanceState)
        context = act
        // act must be non-null here; the !! throws before any SDK setup otherwise.
        MoPub.onCreate(act!!)
        val fiveAdConfig = FiveAdConfig(Constant.adFiveAppID)
        // Formats enabled for the Five mediated network. The map built from this config is
        // attached to the SDK configuration under the adapter's class name.
        fiveAdConfig.formats = EnumSet.of(
                FiveAdFormat.IN_FEED,
                FiveAdFormat.CUSTOM_LAYOUT,
                FiveAdFormat.W320_H180,
                FiveAdFormat.VIDEO_REWARD)
        val configMap = FiveAdapterConfiguration.createFiveNetworkConfigurationFromFiveAdConfig(fiveAdConfig)
        val sdkConfiguration = SdkConfiguration.Builder(Constant.AD_MOPUB_ADUNIT_ID)
                .withMediationSettings(object : MediationSettings {})
                .withAdditionalNetwork(FiveAdapterConfiguration::class.java.name)
                .withMediatedNetworkConfiguration(FiveAdapterConfiguration::class.java.name, configMap)
                .withLogLevel(MoPubLog.LogLevel.DEBUG)
                .withLegitimateInterestAllowed(true)
        // Prevents a second initialization when onCreate runs again. In that case initSdkListener
        // is not passed, so no preload starts from here.
        if (!MoPub.isSdkInitialized()) {
            MoPub.initializeSdk(context!!, sdkConfiguration.build(), initSdkListener())
        }
        MoPubRewardedVideos.setRewardedVideoListener(object : MoPubRewardedVideoListener {
            override fun onRewardedVideoLoadSuccess(adUnitId: String) {
                val hasAd: Boolean
                // adUnitId is ignored; readiness is judged by the unit chosen for the current
                // siteNo. If siteNo is login type and only AD_MOPUB_ADUNIT_ID_2 has loaded, hasAd
                // is false and onNoAD is reported.
                hasAd = if (siteNo != VideoRewardUtil.RewardType.REWARD_LOGIN_TYPE.value && siteNo != VideoRewardUtil.RewardType.REWARD_INBOX_TYPE.value
                        && siteNo != VideoRewardUtil.RewardType.REWARD_SLOT_TYPE.value
                ) MoPubRewardedVideos.hasRewardedVideo(Constant.AD_MOPUB_ADUNIT_ID_2) else {
                    MoPubRewardedVideos.hasRewardedVideo(Constant.AD_MOPUB_ADUNIT_ID)
                }
                DebugLog.v("##RewardedVideos##", "MOPUB onRewardedVideoLoadSuccess hasAd = $hasAd")
                if (hasAd) this@MoPubReward.onReady() else this@MoPubReward.onNoAD()
            }

            override fun onRewardedVideoLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
                DebugLog.v("##RewardedVideos##", "MOPUB onRewardedVideoLoadFailure adUnitIds = $adUnitId, MoPubErrorCode = $errorCode")
                this@MoPubReward.onNoAD()
            }

            override fun onRewardedVideoStarted(adUnitId: String) {
                DebugLog.v("##RewardedVideos##", "MOPUB onRewardedVideoStarted adUnitIds = $adUnitId")
                this@MoPubReward.onAdVideoStart()
            }

            // Only logs. No base-class callback runs, so the caller is not told about the error.
            override fun onRewardedVideoPlaybackError(adUnitId: String, errorCode: MoPubErrorCode) {
                DebugLog.v("##RewardedVideos##", "MOPUB onRewardedVideoPlaybackError adUnitIds = $adUnitId")
            }

            override fun onRewardedVideoClosed(adUnitId: String) {
                DebugLog.v("##RewardedVideos##", "MOPUB onRewardedVideoClosed & start loadReward siteNo : $siteNo, adUnitIds = $adUnitId")
                // The close is reported from onRewardedAdClosed, which uses the stored network
                // name and the 10-second flag.
                onRewardedAdClosed()
            }

            override fun onRewardedVideoCompleted(adUnitIds: Set<String>, reward: com.mopub.common.MoPubReward) {
                DebugLog.v("##RewardedVideos##", "MOPUB onRewardedVideoCompleted adUnitIds = $adUnitIds")
                // Notifies the base class of completion; the close report with slot data happens
                // separately on close.
                onAdVideoFinish()
            }

            override fun onRewardedVideoClicked(adUnitId: String) {
                DebugLog.v("##RewardedVideos##", "MOPUB onRewardedVideoClicked adUnitIds = $adUnitId")
            }
        })
        // Runs once per impression; a null data object is ignored.
        mImpressionListener = ImpressionListener { _, data ->
            if (data == null) return@ImpressionListener
            try {
                DebugLog.v("##RewardedVideos##", "MOPUB onRewardedVideo network_name : ${data.networkName}")
                // Missing revenue is reported as 0.0 so SingularAdData always gets a number.
                val publisherRevenue = if (data.publisherRevenue == null) 0.0 else data.publisherRevenue
                val currency = data.currency
                val singularAdData = SingularAdData("Mopub", currency, publisherRevenue)
                singularAdData.withAdGroupId(data.adGroupId)
                        .withAdGroupName(data.adGroupName)
                        .withAdGroupType(data.adGroupType)
                        .withAdGroupPriority(data.adGroupPriority.toString())
                        .withAdUnitId(data.adUnitId)
                        .withAdUnitName(data.adUnitName)
                        .withImpressionId(data.impressionId)
                        .withNetworkName(data.networkName)
                        .withAdPlacementName(getPlacementName(siteNo))
                        .withAdType(data.adUnitFormat)
                Singular.adRevenue(singularAdData)
                // Resets the flag to false and stores this network's name before any timer runs,
                // so a close within 10 seconds reads false.
                saveStartAdMobDate(false, data.networkName)
                // Case-sensitive substring match on the network name. The same test is repeated in
                // onRewardedAdClosed on the stored name.
                if (data.networkName?.contains("admob")!!) {
                    // AdMobは10秒経過後に再生済みフラグを保存する
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            saveStartAdMobDate(true, data.networkName)
                            // Cancelling the task after its first run leaves the 10000 ms period
                            // unused, so the flag is written once, 10 seconds after the
                            // impression.
                            cancel()
                        }
                    }, 10000, 10000)
                }
                // Records the network of the latest impression in the inherited mopubAdName.
                mopubAdName = data.networkName
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        ImpressionsEmitter.addListener(mImpressionListener!!)
    }

    /**
     * onADCloseのCallback
     */
    fun onRewardedAdClosed() {
        // Reads the values written by saveStartAdMobDate at impression time and by the timer.
        val pref = PreferenceManager.instance.pref(DrasaviaApplication.getIns().applicationContext, "setting.dat")
        val networkName: String = pref.getString("key_mopub_netword_name", "")
        if (networkName.contains("admob")) {
            val checkIsPassTime = pref.getBoolean("key_admob_start_date", false)
            // Example: if the ad is closed 12 seconds after an AdMob impression, the timer has
            // already set true, so the close is reported with null slot data and the stored values
            // are reset. If it is closed at 7 seconds, the flag is still false, so only the dialog
            // shows and onAdClose is not called.
            if (checkIsPassTime) {
                onAdClose(true, null)
                saveStartAdMobDate(false, "")
            } else {
                PopupDialog.create(BaseActivity.getTopActivity())
                        .setContent(BaseActivity.getTopActivity().getString(R.string.admon_10sec_time_violation))
                        .enableCancleButton(false)
                        .setButton(PopupDialog.BUTTON_CONFIRM)
                        .show()
            }
        } else {
            // Other networks need no time check; the bundle saved by show is passed on.
            onAdClose(true, rewardSlotData)
        }
    }

    /**
     * AdmobのAPI連携のため10secチェック保存用
     * @param isPass10sec 10sec以上は再生されたか
     * @param networkName ネットワーク名
     */
    fun saveStartAdMobDate(isPass10sec: Boolean, networkName: String?) {
        // The two keys are written with separate save calls. Any exception is printed and ignored.
        try {
            val pref = PreferenceManager.instance.pref(DrasaviaApplication.getIns().applicationContext, "setting.dat")
            pref.setBoolean("key_admob_start_date", isPass10sec).save()
            pref.setString("key_mopub_netword_name", networkName).save()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Activityのライフサイクル
     * Activity#onStartの際に呼び出します。
     * @param act アクティビティ
     */
    override fun onStart(act: Activity?) {
        super.onStart(act)
        context = act
        // Forwards to MoPub only after initialization; onResume, onPause and onStop forward
        // whenever act is non-null.
        if (MoPub.isSdkInitialized() && act != null) MoPub.onStart(act)
    }

    /**
     * Activityのライフサイクル
     * Activity#onResumeの際に呼び出します。
     * @param act アクティビティ
     */
    override fun onResume(act: Activity?) {
        super.onResume(act)
        DebugLog.v("##RewardedVideos##", "act onResume")
        context = act
        if (act != null) MoPub.onResume(act)
    }

    /**
     * Activityのライフサイクル
     * Activity#onPauseの際に呼び出します。
     * @param act アクティビティ
     */
    override fun onPause(act: Activity?) {
        super.onPause(act)
        DebugLog.v("##RewardedVideos##", "act onPause")
        context = act
        if (act != null) MoPub.onPause(act)
    }

    /**
     * Activityのライフサイクル
     * Activity#onStopの際に呼び出します。
     * @param act アクティビティ
     */
    override fun onStop(act: Activity?) {
        super.onStop(act)
        DebugLog.v("##RewardedVideos##", "act onStop")
        context = act
        if (act != null) MoPub.onStop(act)
    }

    /**
     * Activityのライフサイクル
     * Activity#onDestroyの際に呼び出します。
     * @param act アクティビティ
     */
    override fun onDestroyed(act: Activity?) {
        super.onDestroyed(act)
        DebugLog.v("##RewardedVideos##", "act onDestroyed")
        // context takes act even here, so it becomes null only when null is passed.
        context = act
        if (act != null) MoPub.onDestroy(act)
        // Removing the listener stops impression reports from reaching this instance. Setting the
        // field to null makes a repeated call skip removal.
        if (mImpressionListener != null) {
            ImpressionsEmitter.removeListener(mImpressionListener!!)
            mImpressionListener = null
        }
    }
}
