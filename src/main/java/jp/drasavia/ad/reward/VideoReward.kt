/*
 * Wraps an ad network's rewarded-video hooks (isPrepared, loadReward, show, showStart) with shared
 * bookkeeping and event logging. Callers pass a Bundle carrying site number, title, article, store
 * flag and pubid. The public methods copy it through insertIdInData, store those values in fields,
 * and call the subclass. The subclass reports network events back through onReady, onNoAD,
 * onAdVideoStart, onAdVideoFinish and onAdClose, which tag a copy with an event name, log it via
 * NClickUtil.adRewardNclick and forward it to the OnEndListener, or to EventManager when none is
 * set. The state fields are only filled once show has run, so the close and video callbacks rely
 * on it having been called first.
 */
package jp.drasavia.ad.reward

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import jp.drasavia.core.DrasaviaApplication
import jp.drasavia.manager.EventManager
import jp.drasavia.manager.PreferenceManager
import jp.drasavia.manager.TimerManager
import jp.drasavia.ui.article.ArticleListMainActivity
import jp.drasavia.ui.detail.DetailMainActivity
import jp.drasavia.ui.main.MainActivity
import jp.drasavia.utils.NClickUtil

/**
 * id is written into every forwarded bundle under KEY_BUNDLE_ID and passed to OnReadyListener
 * callbacks.
 */
abstract class VideoReward(var id:Int) {
    /**
     * Which of the three ready listeners hears onReady depends on siteNo; destroy clears each one
     * according to the Activity type.
     */
    var onReadyListListener:OnReadyListener? = null
    var onReadyDetailCmListener:OnReadyListener? = null
    /**
     * Set only by isPrepared when a listener is given, or by a successful show; destroy clears it.
     */
    private var onEndListener:OnEndListener? = null
    var onReadyListener:OnReadyListener? = null
    var titleNo:String? = null
    var articleNo:String? = null
    /**
     * Holds -1 until a bundle supplies BKEY_SITE_NO; overwritten by each isPrepared,
     * loadRewardCheck and show call.
     */
    var siteNo = -1
    var pubid = -1
    var rewardSlotData:Bundle? = null
    var isStore = false
    var mopubAdName:String? = null
    /**
     * Bumped by every onAdClose. The show timer captures the value at start and acts only if it is
     * unchanged, meaning no close arrived in the meantime.
     */
    private var closeTimerToken = 0

    /**
     * data must be non-null, since data!! throws otherwise.
     */
    open fun isPrepared(listener:OnEndListener?, data:Bundle? = null):Boolean {
        val subData = insertIdInData(data)
        siteNo = data!!.getInt(BKEY_SITE_NO, -1)
        val isPrepared = isPrepared(subData)
        val checkRequest = data.getBoolean("checkRequest", false)
        // With a listener, it is registered and the request is logged and forwarded. Without one,
        // checkRequest only logs the request, on subData, so the caller's bundle is untouched.
        if (isPrepared && listener != null) {
            onEndListener = listener
            onAdRequest(data)
        } else if (isPrepared && checkRequest) {
            adLoginRequest(subData)
        }
        return isPrepared
    }

    open fun loadRewardCheck(data:Bundle? = null) {
        siteNo = data!!.getInt(BKEY_SITE_NO, -1)
        loadReward(data)
    }

    /**
     * Stores the caller's context fields before calling the subclass, because every later callback
     * re-reads them to tag its bundle.
     */
    open fun show(listener:OnEndListener, data:Bundle? = null):Boolean {
        siteNo = data!!.getInt(BKEY_SITE_NO, -1)
        titleNo = data.getString(KEY_BUNDLE_TITLE, "")
        articleNo = data.getString(KEY_BUNDLE_ARTICLE, "")
        isStore = data.getBoolean(KEY_BUNDLE_IS_STORE, false)
        pubid = data.getInt(KEY_BUNDLE_PUBID, -1)
        val rewardkey = data.getString(KEY_BUNDLE_REWARDKEY, "")
        val subData = insertIdInData(data)
        val isShowed = show(subData)
        // Snapshot taken before the timer runs, so it does not see later changes to subData.
        val adCloseData = Bundle()
        adCloseData.putAll(subData)
        val timerToken = closeTimerToken
        val timer = TimerManager.instance.create().setListener(object : TimerManager.TimerListener() {
            override fun onComplete(c:Int) {
                //10초 이상 지났으면
                super.onComplete(c)
                // Example: show captures token 0, onAdClose raises it to 1, the timer fires, and 0
                // != 1 returns without reporting.
                if (timerToken != closeTimerToken) return
                // A close is reported with isClose true and this flag set, even though the network
                // sent no close.
                adCloseData.putBoolean(KEY_BUNDLE_10Q_COMPLATE, true)
                adCloseData.putString(KEY_BUNDLE_REWARD_NCLICK, "onAdClose")
                adCloseData.putInt(BKEY_SITE_NO, siteNo)
                adCloseData.putString(KEY_BUNDLE_TITLE, titleNo)
                adCloseData.putString(KEY_BUNDLE_ARTICLE, articleNo)
                adCloseData.putBoolean(KEY_BUNDLE_IS_STORE, isStore)
                adCloseData.putInt(KEY_BUNDLE_PUBID, pubid)
                adCloseData.putString(KEY_BUNDLE_AD_NAME, mopubAdName)
                NClickUtil.adRewardNclick(adCloseData)
                // onEndListener is read when the timer fires, so a destroy in the meantime
                // suppresses the callback.
                if (onEndListener != null) onEndListener!!.onAdClose(true, adCloseData)
            }
        })
        if (isShowed) {
            onEndListener = listener
            // Calls the listener directly, so unlike the private onShowClick nothing is logged
            // here.
            listener.onShowClick(subData)
            showStart(subData)
            // The !! assumes the stored value is non-null.
            val unityNetwork = PreferenceManager.instance.pref(DrasaviaApplication.getIns().applicationContext, "setting.dat").getString("key_mopub_netword_name", "")
            // The timer is created on every call but started only after a successful show, when
            // the stored network name lacks "admob" and rewardkey is empty.
            if (unityNetwork!!.contains("admob")) {
                return isShowed
            } else {
                if (TextUtils.isEmpty(rewardkey)) {
                    //10초 Timer 시작
                    timer?.setDuration(10 * 1000L)?.start()
                }
            }
        }
        return isShowed
    }

    open fun showWall(data:Bundle? = null):Boolean {
        return show(data)
    }

    /**
     * first throws NoSuchElementException when no RewardType has this value; it is caught and ""
     * is returned.
     */
    fun getPlacementName(siteNo:Int):String {
        var placementName = ""
        try {
            placementName = VideoRewardUtil.RewardType.values().first({ it.value == siteNo }).placementName
        } catch (e:Exception) {
            e.printStackTrace()
        }
        return placementName
    }

    /**
     * Ticket notifies only the detail listener, rental notifies both list and detail, and login
     * notifies onReadyListener; any other siteNo notifies nobody.
     */
    fun onReady() {
        if (siteNo == VideoRewardUtil.RewardType.REWARD_TICKET_TYPE.value) {
            if (onReadyDetailCmListener != null) onReadyDetailCmListener!!.onReady(id)
        } else if (siteNo == VideoRewardUtil.RewardType.REWARD_RENTAL_TYPE.value) {
            if (onReadyListListener != null) onReadyListListener!!.onReady(id)
            if (onReadyDetailCmListener != null) onReadyDetailCmListener!!.onReady(id)
        } else if (siteNo == VideoRewardUtil.RewardType.REWARD_LOGIN_TYPE.value) {
            if (onReadyListener != null) onReadyListener!!.onReady(id)
        }
    }

    /**
     * Only the detail listener is told there is no ad.
     */
    fun onNoAD() {
        if (onReadyDetailCmListener != null) onReadyDetailCmListener!!.onNoAd(id)
    }

    fun onAdClose(isClose:Boolean, data:Bundle? = null) {
        // Invalidates any 10-second timer still pending from show.
        closeTimerToken++
        val subData = insertIdInData(data)
        subData.putString(KEY_BUNDLE_REWARD_NCLICK, "onAdClose")
        subData.putInt(BKEY_SITE_NO, siteNo)
        subData.putString(KEY_BUNDLE_TITLE, titleNo)
        subData.putString(KEY_BUNDLE_ARTICLE, articleNo)
        subData.putBoolean(KEY_BUNDLE_IS_STORE, isStore)
        subData.putInt(KEY_BUNDLE_PUBID, pubid)
        subData.putInt(KEY_BUNDLE_ID, id)
        subData.putString(KEY_BUNDLE_AD_NAME, mopubAdName)

        // With no listener, the event goes through EventManager under a name chosen by siteNo.
        // siteData holds only the caller's data plus id, and isComplete is added only when isClose
        // is true.
        if (onEndListener == null) {
            val siteData = insertIdInData(data)
            if (isClose) siteData.putBoolean("isComplete", isClose)
            if (siteNo == VideoRewardUtil.RewardType.REWARD_LOGIN_TYPE.value) {
                EventManager.instance.dispatcher("rewardcompleteforloginlistenerisnull", siteData)
            } else if (siteNo == VideoRewardUtil.RewardType.REWARD_INBOX_TYPE.value) {
                EventManager.instance.dispatcher("rewardcompleteforinboxlistenerisnull", siteData)
            } else {
                EventManager.instance.dispatcher("rewardcompleteforlistenerisnull", siteData)
            }
        } else {
            val serverAdmob = VideoRewardUtil.ServerRewardType.REWARD_SITE_TYPE_ADMOB.siteValue
            val bundleAdmob = subData.get(KEY_BUNDLE_ID)
            // KEY_BUNDLE_ID was just set to id, so this logs only when this instance's id equals
            // the AdMob server site value.
            if (bundleAdmob is Int && serverAdmob == bundleAdmob) {
                NClickUtil.adRewardNclick(subData)
            }

            // The listener receives a fresh copy without the tagging fields added above.
            if (onEndListener != null) onEndListener!!.onAdClose(isClose, insertIdInData(data))
        }
    }

    fun onAdVideoFinish(data:Bundle? = null) {
        val subData = insertIdInData(data)
        subData.putString(KEY_BUNDLE_REWARD_NCLICK, "onAdVideoFinish")
        subData.putInt(BKEY_SITE_NO, siteNo)
        subData.putString(KEY_BUNDLE_TITLE, titleNo)
        subData.putString(KEY_BUNDLE_ARTICLE, articleNo)
        subData.putBoolean(KEY_BUNDLE_IS_STORE, isStore)
        subData.putInt(KEY_BUNDLE_PUBID, pubid)
        subData.putString(KEY_BUNDLE_AD_NAME, mopubAdName)
        NClickUtil.adRewardNclick(subData)
        if (onEndListener != null) onEndListener!!.onAdVideoFinish(insertIdInData(data))
    }

    fun onAdVideoStart(data:Bundle? = null) {
        val subData = insertIdInData(data)
        // Logs and forwards onShowClick from its own copy before subData is tagged with this
        // event.
        onShowClick(subData)
        subData.putString(KEY_BUNDLE_REWARD_NCLICK, "onAdVideoStart")
        subData.putInt(BKEY_SITE_NO, siteNo)
        subData.putString(KEY_BUNDLE_TITLE, titleNo)
        subData.putString(KEY_BUNDLE_ARTICLE, articleNo)
        subData.putBoolean(KEY_BUNDLE_IS_STORE, isStore)
        subData.putInt(KEY_BUNDLE_PUBID, pubid)
        NClickUtil.adRewardNclick(subData)
        if (onEndListener != null) onEndListener!!.onAdVideoStart(insertIdInData(data))
        // A companion flag shared by all instances; it is set here and not cleared anywhere in
        // this class.
        isNoCompletedAd = true
    }

    private fun onShowClick(data:Bundle? = null) {
        val subData = insertIdInData(data)
        subData.putString(KEY_BUNDLE_REWARD_NCLICK, "onShowClick")
        subData.putInt(BKEY_SITE_NO, siteNo)
        subData.putString(KEY_BUNDLE_TITLE, titleNo)
        subData.putString(KEY_BUNDLE_ARTICLE, articleNo)
        subData.putBoolean(KEY_BUNDLE_IS_STORE, isStore)
        subData.putInt(KEY_BUNDLE_PUBID, pubid)
        NClickUtil.adRewardNclick(subData)
        if (onEndListener != null) onEndListener!!.onShowClick(data)
    }

    private fun onAdRequest(data:Bundle? = null) {
        val subData = insertIdInData(data)
        subData.putString(KEY_BUNDLE_REWARD_NCLICK, "onAdRequest")
        NClickUtil.adRewardNclick(subData)
        if (onEndListener != null) onEndListener!!.onAdRequest(data)
    }

    /**
     * Always returns a new Bundle, so the caller's bundle is never modified; null input yields one
     * holding only the id.
     */
    private fun insertIdInData(data:Bundle? = null):Bundle {
        val subData = Bundle()
        if (data != null) subData.putAll(data)
        subData.putInt(KEY_BUNDLE_ID, id)
        return subData
    }

    /**
     * Writes into the given bundle itself, and it must be non-null.
     */
    private fun adLoginRequest(data:Bundle? = null) {
        data!!.putString(KEY_BUNDLE_REWARD_NCLICK, "onAdRequest")
        NClickUtil.adRewardNclick(data)
    }

    /**
     * Always drops the end listener, but clears only the ready listener that matches the Activity
     * type.
     */
    open fun destroy(activity:Activity) {
        onEndListener = null
        if (activity is MainActivity) {
            onReadyListener = null
        } else if (activity is ArticleListMainActivity) {
            onReadyListListener = null
        } else if (activity is DetailMainActivity) {
            onReadyDetailCmListener = null
        }
    }

    /**
     * Lifecycle hooks are no-ops by default; subclasses override what their network needs.
     */
    open fun onResume(act:Activity?) {}
    open fun onPause(act:Activity?) {}
    open fun onCreate(act:Activity?, bundle:Bundle?) {}
    open fun onSaveInstanceState(activity:Activity?, outState:Bundle?) {}
    open fun onStart(act:Activity?) {}
    open fun onStop(act:Activity?) {}
    open fun onDestroyed(act:Activity?) {}
    open fun stop() {}
    /**
     * Subclass hooks receive bundles that already carry KEY_BUNDLE_ID.
     */
    protected abstract fun showStart(data:Bundle? = null)
    abstract fun loadReward(data:Bundle? = null)
    protected abstract fun show(data:Bundle? = null):Boolean
    abstract fun isPrepared(data:Bundle? = null):Boolean

    /**
     * Receives the id-tagged copies produced by the forwarding methods above.
     */
    interface OnEndListener {
        fun onShowClick(data:Bundle? = null)
        fun onAdRequest(data:Bundle? = null)
        fun onAdVideoStart(data:Bundle? = null)
        fun onAdVideoFinish(data:Bundle? = null)
        fun onAdClose(isClose:Boolean, data:Bundle? = null)
    }

    interface OnReadyListener {
        fun onReady(id:Int)
        fun onNoAd(id:Int)
    }

    companion object {
        const val BKEY_SITE_NO = "site_no"
        const val KEY_BUNDLE_TITLE = "key_bundle_title"
        const val KEY_BUNDLE_ARTICLE = "key_bundle_article"
        const val KEY_BUNDLE_REWARD_NCLICK = "reawrd_nclick"
        const val KEY_BUNDLE_REWARDKEY = "key_bundle_rewardkey"
        const val KEY_BUNDLE_PUBID = "key_bundle_pubid"
        const val KEY_BUNDLE_IS_STORE = "key_bundle_is_store"
        const val KEY_BUNDLE_ID = "key_bundle_id"
        const val KEY_BUNDLE_10Q_COMPLATE = "key_bundle_10q_complate"
        const val KEY_BUNDLE_AD_NAME = "key_bundle_ad_name"

        /**
         * Lives in the companion, so a value set by one instance is seen by all.
         */
        var isNoCompletedAd = false
    }

}
