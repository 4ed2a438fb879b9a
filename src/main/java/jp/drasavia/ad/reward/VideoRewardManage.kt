/*
 * Manages a set of VideoReward ads, each joined to one or more activity class names, and forwards
 * every lifecycle event of those activities to the ads joined to them through one callback that
 * init registers. Per-ad counters of created and started activities decide when an ad's destroy or
 * stop is called, so an ad shared by several activities is torn down only when the last of them
 * goes. init also reads comma-separated id orders from preferences. show, isPrepared and the
 * listener setters walk such an order by id, and show and isPrepared fall back to a default id.
 * Ads must be added with addAD before they can be found by id or receive events.
 */
package jp.drasavia.ad.reward

import android.app.Activity
import android.app.Application
import android.os.Bundle
import jp.drasavia.manager.PreferenceManager
import jp.drasavia.utils.DebugLog
import jp.drasavia.utils.util

/**
 * description : 広告管理クラス
 */
object VideoRewardManage {

    /**
     * Maps an activity class name to the ads that receive its lifecycle events; addAD fills it and
     * destroy empties it.
     */
    private val HASH_ACT_JOIN = HashMap<String, ArrayList<VideoReward>>()
    /**
     * Every lookup by id goes through this map, so an id in a priority list that was never added
     * is skipped.
     */
    private val HASH_LIST = HashMap<Int, VideoReward>()
    /**
     * Counts, per ad id, onCreate calls not yet matched by onDestroyed.
     */
    private val referCDCntAD = HashMap<Int, Int?>()
    /**
     * Counts, per ad id, onStart calls not yet matched by onStop.
     */
    private val referSSCntAD = HashMap<Int, Int?>()
    /**
     * Ids are kept as strings and parsed with toInt when used; a non-numeric entry throws, and the
     * caller's catch ends the walk at that entry.
     */
    var priorityArrValue = mutableListOf<String>()
    var priorityTicketValue = mutableListOf<String>()
    var priorityRentalValue = mutableListOf<String>()
    var isInit: Boolean = false
    private val lifecycleCallback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
            try {
                // The create count goes up after onCreate, so an ad joined to two created
                // activities reaches 2.
                HASH_ACT_JOIN[activity?.javaClass?.name]?.let { it.forEach { ad -> ad.onCreate(activity, savedInstanceState);addCDRefer(ad.getId()) } }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onActivityStarted(activity: Activity?) {
            try {
                val actName = activity?.javaClass?.name
                DebugLog.v("### Activity onActivityStarted = $actName, $HASH_ACT_JOIN")
                HASH_ACT_JOIN[actName]?.let { it.forEach { ad -> ad.onStart(activity);addSSRefer(ad.getId()); } }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onActivityResumed(activity: Activity?) {
            try {
                HASH_ACT_JOIN[activity?.javaClass?.name]?.let { it.forEach { ad -> ad.onResume(activity) } }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onActivityPaused(activity: Activity?) {
            try {
                HASH_ACT_JOIN[activity?.javaClass?.name]?.let { it.forEach { ad -> ad.onPause(activity) } }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onActivityStopped(activity: Activity?) {
            try {
                // stop is called only when the last started activity joined to this ad stops.
                HASH_ACT_JOIN[activity?.javaClass?.name]?.let { it.forEach { ad -> ad.onStop(activity);removeSSRefer(ad) } }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            try {
                val actName = activity.javaClass?.name
                DebugLog.v("### onActivityDestroyed", actName)
                HASH_ACT_JOIN[actName]?.let {
                    it.forEach { ad ->
                        ad.onDestroyed(activity)
                        removeCDRefer(ad, activity)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
            try {
                HASH_ACT_JOIN[activity?.javaClass?.name]?.let { it.forEach { ad -> ad.onSaveInstanceState(activity, outState) } }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun init(app: Application) {
        isInit = true
        app.registerActivityLifecycleCallbacks(lifecycleCallback)
        priorityArrValue = ArrayList()
        priorityTicketValue = ArrayList()
        priorityRentalValue = ArrayList()
        // A missing key gives an empty string, which splits to [""] and then becomes an empty
        // list. Example: "1,6,3," splits to ["1","6","3"], gains "5" and, once 6 and 7 are
        // removed, ends as ["1","3","5"].
        val priorityValue = PreferenceManager.instance.pref(app, "ad.dat").getString("keyadvaluerewardorder", null) ?: ""
        val lst = priorityValue.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toMutableList()
        // ids 6 and 7 are replaced by 5
        if ((lst.contains("6") || lst.contains("7")) && !lst.contains("5"))
            lst.add("5")

        lst.removeAll { it == "6" }
        lst.removeAll { it == "7" }
        priorityArrValue.addAll(lst)


        val priorityTiketValue = PreferenceManager.instance.pref(app, "ad.dat").getString("keyadticketvaluerewardorder", null) ?: ""
        priorityTicketValue.addAll(priorityTiketValue.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())

        val priorityRentalValue = PreferenceManager.instance.pref(app, "ad.dat").getString("keyadrentalvaluerewardorder", null) ?: ""
        VideoRewardManage.priorityRentalValue.addAll(priorityRentalValue.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
    }

    /**
     * Adding the same ad twice for one name puts it in that list twice, so it gets each event
     * twice; both counters are reset to 0 even if they were already counting.
     */
    fun addAD(ad: VideoReward, vararg joinActName: String) {
        joinActName.forEach { actName ->
            var list = HASH_ACT_JOIN[actName]
            if (list == null)
                list = ArrayList<VideoReward>()
            list.add(ad)
            HASH_ACT_JOIN[actName] = list
        }
        HASH_LIST[ad.getId()] = ad
        referCDCntAD[ad.getId()] = 0
        referSSCntAD[ad.getId()] = 0
    }

    fun setOnReadyListener(deFaultId: Int, listener: VideoReward.OnReadyListener) {
        try {
            // deFaultId is not read; only registered ads in priorityArrValue get the listener.
            priorityArrValue.forEach { HASH_LIST[it.toInt()]?.setOnReadyListener(listener) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setOnReadyListListener(deFaultId: Int, listener: VideoReward.OnReadyListener) {
        try {
            // This setter and the next one walk the rental order, not priorityArrValue.
            priorityRentalValue.forEach { HASH_LIST[it.toInt()]?.setOnReadyListListener(listener) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setOnReadyDetailCmListener(deFaultId: Int, listener: VideoReward.OnReadyListener) {
        try {
            priorityRentalValue.forEach { HASH_LIST[it.toInt()]?.setOnReadyDetailCmListener(listener) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Ads are tried in arrValue order, and the first whose show returns true ends the call.
     * Example: for ["3","1"], if ad 3 returns false and ad 1 returns true, the result is true. If
     * every ad returns false, the default ad's own result is returned, unless deFaultId equals the
     * NONE site value.
     */
    fun show(deFaultId: Int, listener: VideoReward.OnEndListener, data: Bundle? = null, arrValue: List<String>): Boolean {
        try {
            arrValue.forEach {
                HASH_LIST[it.toInt()]?.let { ad ->
                    if (ad.show(listener, data)) {
                        DebugLog.v("##RewardedVideos##", "show $it, " + HASH_LIST[it.toInt()]?.let { reward -> util.getGetSimpleName(reward) })
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        if (VideoRewardUtil.ServerRewardType.REWARD_SITE_TYPE_NONE.siteValue != deFaultId) {
            DebugLog.v("##RewardedVideos##", "show deFaultId $deFaultId")
            HASH_LIST[deFaultId]?.let {
                return it.show(listener, data)
            }
        }
        return false
    }

    fun showWall(deFaultId: Int, data: Bundle? = null): Boolean {
        HASH_LIST[deFaultId]?.let {
            return it.showWall(data)
        }
        return false
    }

    /**
     * Only the create counter entry is dropped; the start counter keeps its entry for this id.
     */
    fun remove(id: Int) {
        HASH_LIST.remove(id)
        HASH_ACT_JOIN.forEach {
            it.value?.removeAll { it.getId() == id }
        }
        referCDCntAD.remove(id)
    }

    @JvmOverloads
    fun isPrepared(deFaultId: Int, data: Bundle? = null, arrValue: List<String>, listener: VideoReward.OnEndListener?): Boolean {
        try {
            arrValue.forEach {
                HASH_LIST[it.toInt()]?.let {
                    if (it.isPrepared(listener, data))
                        return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return if (VideoRewardUtil.ServerRewardType.REWARD_SITE_TYPE_NONE.siteValue != deFaultId)
        //リワードの読み込みが終わっていなかった場合、現在使えるフローのavait確認を行う
            HASH_LIST[deFaultId]?.isPrepared(listener, data) ?: false
        else false
    }

    @JvmOverloads
    fun loadRewardRental(data: Bundle? = null, arrValue: List<String>) {
        try {
            // Unlike show, every listed ad is asked to load; the walk does not stop early.
            arrValue.forEach { HASH_LIST[it.toInt()]?.loadRewardCheck(data) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * HASH_LIST and the counters are kept, so ads can still be shown by id after this.
     */
    fun destroy(app: Application) {
        HASH_ACT_JOIN.clear()
        app.unregisterActivityLifecycleCallbacks(lifecycleCallback)
        isInit = false
    }

    fun addCDRefer(id: Int) {
        // An absent or null entry starts at 1.
        referCDCntAD[id]?.let { referCDCntAD[id] = it + 1 } ?: let { referCDCntAD[id] = 1 }
    }

    fun removeCDRefer(ad: VideoReward, activity: Activity) {
        // With no entry, nothing happens. Example: two joined activities are created, so the count
        // is 2. The first destroy lowers it to 1, and the second lowers it to 0 and calls
        // ad.destroy with that activity. Further destroys push the count below 0 and call destroy
        // again.
        referCDCntAD[ad.getId()]?.let {
            val count = it - 1
            if (count <= 0)
                ad.destroy(activity)
            referCDCntAD[ad.getId()] = count
        }
    }

    fun addSSRefer(id: Int) {
        referSSCntAD[id]?.let { referSSCntAD[id] = it + 1 } ?: let { referSSCntAD[id] = 1 }
    }

    fun removeSSRefer(ad: VideoReward) {
        referSSCntAD[ad.getId()]?.let {
            val count = it - 1
            if (count <= 0)
                ad.stop()
            referSSCntAD[ad.getId()] = count
        }
    }
}
