/*
 * Registers rewarded-video ad networks with VideoRewardManage and wraps its calls into one entry
 * point per reward kind. init must run first: it initializes the manager with the Application,
 * then adds each network object together with the activity class names it may run in. Every
 * prepare, load and show helper builds a Bundle whose "site_no" carries a RewardType value, picks
 * a ServerRewardType site value and a priority list from the manager, and delegates. Listener
 * setters and destory forward straight to the manager, so all state lives there.
 */
package jp.drasavia.ad.reward

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle

import jp.drasavia.core.Constant
import jp.drasavia.core.GlobalConfig
import jp.drasavia.ui.article.ArticleListMainActivity
import jp.drasavia.ui.detail.DetailMainActivity
import jp.drasavia.ui.inbox.InboxActivity
import jp.drasavia.ui.main.MainActivity
import jp.drasavia.utils.DebugLog

object VideoRewardUtil {
    /**
     * siteValue is the id handed to VideoRewardManage for a network; NONE (-1) is passed wherever
     * no single network is chosen and the priority list decides. ADMOB is not among the sites
     * registered in init.
     */
    enum class ServerRewardType(val siteValue:Int) {
        REWARD_SITE_TYPE_NONE(-1),
        REWARD_SITE_TYPE_DRASAVIA(0),
        REWARD_SITE_TYPE_ADCORSA(1),
        REWARD_SITE_TYPE_NEND1(2),
        REWARD_SITE_TYPE_MOPUB(3),
        REWARD_SITE_TYPE_NEND2(4),
        REWARD_SITE_TYPE_ADMOB(5),
        REWARD_SITE_TYPE_TAPJOY(6)
    }

    /**
     * value is what goes into the "site_no" bundle entry; placementName is declared var on a
     * shared enum constant, so a write would change it app-wide, and this file never reads it.
     */
    enum class RewardType(val value:Int, var placementName:String) {
        REWARD_LOGIN_TYPE(1,"LOGIN"),
        REWARD_RENTAL_TYPE(2,"RENTAL"),
        REWARD_TICKET_TYPE(3,"TICKET"),
        REWARD_INBOX_TYPE(4,"INBOX"),
        REWARD_OFFERWALL_TYPE(5,"OFFERWALL"),
        REWARD_SLOT_TYPE(6,"SLOT");
    }

    /**
     * Written only through the isInit setter and never read here, so setting isInit does not
     * change what isInit returns.
     */
    private  var initialized: Boolean = false

    // Reads the manager's state; the setter only records a local flag
    var isInit: Boolean
        get() = VideoRewardManage.isInit
        set(value) {initialized = value}

    /**
     * 초기화
     */
    fun init(act: Activity){
        // Build.BRAND is logged because it decides below whether any network gets registered.
        DebugLog.v("##RewardedVideos##", "VideoRewardUtil init = start, "+ Build.BRAND)

        try {
            // The manager is initialized before the brand check, so on a device whose BRAND is
            // exactly "Amazon" the manager still exists but holds no networks.
            VideoRewardManage.init(act.application)
            if (Build.BRAND == "Amazon") return;

            // When GlobalConfig reports rewards as ignored for this activity, no network is added
            // and every later isPrepared or show call has nothing registered to use.
            if (!GlobalConfig.ins.isRewardIgnore(act)) {
                var ad:VideoReward
                var strAct:Array<String>
                //drasavia
                ad = DrasaviaVideoReward(ServerRewardType.REWARD_SITE_TYPE_DRASAVIA.siteValue)
                // Each network is registered together with the activity class names it may run in;
                // the Drasavia network is limited to detail, article list and its own player
                // activity.
                strAct = arrayOf(DetailMainActivity::class.java.name, ArticleListMainActivity::class.java.name, DrasaviaVideoRewardActivity::class.java.name)
                // The spread operator passes the array elements as separate vararg activity names.
                VideoRewardManage.addAD(ad, *strAct)
                //adcorsa
                ad = AdcorsaReward(ServerRewardType.REWARD_SITE_TYPE_ADCORSA.siteValue)
                // The ADCORSA, NEND1, NEND2 and MOPUB networks all get the same four activities:
                // main, article list, detail and inbox.
                strAct = arrayOf(MainActivity::class.java.name, ArticleListMainActivity::class.java.name, DetailMainActivity::class.java.name, InboxActivity::class.java.name)
                VideoRewardManage.addAD(ad, *strAct)
                //nend1
                ad = NendReward(ServerRewardType.REWARD_SITE_TYPE_NEND1.siteValue, Constant.AD_NEND_REWARD_API_KEY01, Constant.AD_NEND_REWARD_SPOT_ID01)
                // NEND1 and NEND2 are two instances of the same class, told apart only by the key
                // and spot constants and their site value.
                strAct = arrayOf(MainActivity::class.java.name, ArticleListMainActivity::class.java.name, DetailMainActivity::class.java.name, InboxActivity::class.java.name)
                VideoRewardManage.addAD(ad, *strAct)
                //nend2
                ad = NendReward(ServerRewardType.REWARD_SITE_TYPE_NEND2.siteValue, Constant.AD_NEND_REWARD_API_KEY02, Constant.AD_NEND_REWARD_SPOT_ID02)
                strAct = arrayOf(MainActivity::class.java.name, ArticleListMainActivity::class.java.name, DetailMainActivity::class.java.name, InboxActivity::class.java.name)
                VideoRewardManage.addAD(ad, *strAct)
                //mopub
                ad = MoPubReward(ServerRewardType.REWARD_SITE_TYPE_MOPUB.siteValue)
                strAct =  arrayOf(MainActivity::class.java.name, ArticleListMainActivity::class.java.name, DetailMainActivity::class.java.name, InboxActivity::class.java.name)
                VideoRewardManage.addAD(ad, *strAct)

                //SHOP OFFERWALL
                 ad = TapJoyReward(ServerRewardType.REWARD_SITE_TYPE_TAPJOY.siteValue)
                // The TAPJOY network is allowed only in MainActivity, and it is the site that
                // showOfferWall targets.
                strAct =  arrayOf(MainActivity::class.java.name)
                VideoRewardManage.addAD(ad, *strAct)

            }
        } catch (e: Exception) {
            // Any exception stops registration at that point; networks added before it stay
            // registered and init returns normally.
            e.printStackTrace()
        }

    }

    /**
     * Inbox checks use site NONE with the general priority list, so the manager picks among
     * registered networks; listener may be null.
     */
    @JvmStatic fun isPreparedInbox( listener: VideoReward.OnEndListener?): Boolean {
        val bundle = Bundle()
        // The key is "site_no" but the value is a RewardType, e.g. 4 for inbox, not a
        // ServerRewardType site value.
        bundle.putInt("site_no", RewardType.REWARD_INBOX_TYPE.value)
        return VideoRewardManage.isPrepared(ServerRewardType.REWARD_SITE_TYPE_NONE.siteValue, bundle, VideoRewardManage.getPriorityArrValue(), listener)
    }

    @JvmStatic fun showInbox(listener: VideoReward.OnEndListener) {
        val bundle = Bundle()
        bundle.putInt("site_no", RewardType.REWARD_INBOX_TYPE.value)
        VideoRewardManage.show(ServerRewardType.REWARD_SITE_TYPE_NONE.siteValue, listener, bundle, VideoRewardManage.getPriorityArrValue())
    }
    @JvmStatic fun removeInbox() {

    }

    /**
     * Ticket checks target the MOPUB site with the ticket priority list; title and article numbers
     * travel as decimal strings, e.g. 123L becomes "123".
     */
    @JvmStatic fun isPreparedTicket(campainId: String, titleNo:Long, articleNo:Long, listener: VideoReward.OnEndListener?): Boolean {
        val bundle = Bundle()
        bundle.putInt("site_no", RewardType.REWARD_TICKET_TYPE.value)
        bundle.putString("campaign_id", campainId)
        bundle.putString("key_bundle_title", titleNo.toString())
        bundle.putString("key_bundle_article", articleNo.toString())
        return VideoRewardManage.isPrepared( ServerRewardType.REWARD_SITE_TYPE_MOPUB.siteValue, bundle, VideoRewardManage.getPriorityTicketValue(), listener)
    }

    /**
     * Ticket preloading goes through the manager's loadRewardRental with the ticket priority list,
     * and the bundle carries only site_no, no campaign or title.
     */
    @JvmStatic fun loadRewardTicket(){
        val bundle = Bundle()
        bundle.putInt("site_no", RewardType.REWARD_TICKET_TYPE.value)
        VideoRewardManage.loadRewardRental(bundle, VideoRewardManage.getPriorityTicketValue())
    }
    @JvmStatic fun loadRewardRental(){
        val bundle = Bundle()
        bundle.putInt("site_no", RewardType.REWARD_RENTAL_TYPE.value)
        VideoRewardManage.loadRewardRental(bundle, VideoRewardManage.getPriorityRentalValue())
    }
    /**
     * Login and inbox preloading share getPriorityArrValue and differ only in site_no (1 versus
     * 4).
     */
    @JvmStatic fun loadRewardLogin(){
        val bundle = Bundle()
        bundle.putInt("site_no", RewardType.REWARD_LOGIN_TYPE.value)
        VideoRewardManage.loadRewardRental(bundle, VideoRewardManage.getPriorityArrValue())
    }
    @JvmStatic fun loadRewardInbox(){
        val bundle = Bundle()
        bundle.putInt("site_no", RewardType.REWARD_INBOX_TYPE.value)
        VideoRewardManage.loadRewardRental(bundle, VideoRewardManage.getPriorityArrValue())
    }

    @JvmStatic fun showTicket(campainId: String, titleNo:Long, articleNo:Long, listener: VideoReward.OnEndListener) {
        val bundle = Bundle()
        bundle.putInt("site_no", RewardType.REWARD_TICKET_TYPE.value)
        bundle.putString("campaign_id", campainId)
        bundle.putString("key_bundle_title", titleNo.toString())
        bundle.putString("key_bundle_article", articleNo.toString())
        VideoRewardManage.show( ServerRewardType.REWARD_SITE_TYPE_MOPUB.siteValue, listener, bundle, VideoRewardManage.getPriorityTicketValue())
    }

    /**
     * Rental adds the store flag and publisher id to the same keys used for tickets and uses the
     * rental priority list; showRental must build an identical bundle.
     */
    @JvmStatic fun isPreparedRental(campainId: String, titleNo:Long, articleNo:Long, isStore:Boolean, pubid:Int, listener: VideoReward.OnEndListener?): Boolean {
        val bundle = Bundle()
        bundle.putInt("site_no", RewardType.REWARD_RENTAL_TYPE.value)
        bundle.putString("campaign_id", campainId)
        bundle.putString("key_bundle_title", titleNo.toString())
        bundle.putString("key_bundle_article", articleNo.toString())
        bundle.putBoolean("key_bundle_is_store", isStore)
        bundle.putInt("key_bundle_pubid", pubid)
        return VideoRewardManage.isPrepared( ServerRewardType.REWARD_SITE_TYPE_MOPUB.siteValue, bundle, VideoRewardManage.getPriorityRentalValue(), listener)
    }

    @JvmStatic fun showRental(campainId: String, titleNo:Long, articleNo:Long, isStore:Boolean, pubid:Int, listener: VideoReward.OnEndListener) {
        val bundle = Bundle()
        bundle.putInt("site_no", RewardType.REWARD_RENTAL_TYPE.value)
        bundle.putString("campaign_id", campainId)
        bundle.putString("key_bundle_title", titleNo.toString())
        bundle.putString("key_bundle_article", articleNo.toString())
        bundle.putBoolean("key_bundle_is_store", isStore)
        bundle.putInt("key_bundle_pubid", pubid)
        VideoRewardManage.show( ServerRewardType.REWARD_SITE_TYPE_MOPUB.siteValue, listener, bundle, VideoRewardManage.getPriorityRentalValue())
    }

    /**
     * When isCheckRequest is null the "checkRequest" key is left out of the bundle entirely
     * instead of being stored as false; no listener is passed, so only the returned Boolean
     * reports readiness.
     */
    @JvmStatic fun isPreparedLogin(isCheckRequest:Boolean?): Boolean {
        DebugLog.v("###Login BONUS repared", VideoRewardManage.getPriorityArrValue())
        val bundle = Bundle()
        bundle.putInt("site_no", RewardType.REWARD_LOGIN_TYPE.value)
        if (isCheckRequest != null) {
            bundle.putBoolean("checkRequest", isCheckRequest)
        }
        return VideoRewardManage.isPrepared( ServerRewardType.REWARD_SITE_TYPE_NONE.siteValue, bundle, VideoRewardManage.getPriorityArrValue(), null)
    }

    /**
     * Login shows use site NONE with the general priority list, matching isPreparedLogin.
     */
    @JvmStatic fun showLogin(listener: VideoReward.OnEndListener) {
        DebugLog.v("###Login BONUS showLogin", VideoRewardManage.getPriorityArrValue())
        DebugLog.v("##RewardedVideos##", "showLogin")
        val bundle = Bundle()
        bundle.putInt("site_no", RewardType.REWARD_LOGIN_TYPE.value)
        VideoRewardManage.show(ServerRewardType.REWARD_SITE_TYPE_NONE.siteValue, listener, bundle, VideoRewardManage.getPriorityArrValue())
    }
    @JvmStatic fun removeLogin() {

    }

    /**
     * The offerwall goes through showWall, not show, with the TAPJOY site value, an "offerwall"
     * flag and site_no 5, and takes no listener or priority list.
     */
    @JvmStatic fun showOfferWall(){
        val bundle = Bundle()
        bundle.putBoolean("offerwall", true)
        bundle.putInt("site_no", RewardType.REWARD_OFFERWALL_TYPE.value)
        VideoRewardManage.showWall( ServerRewardType.REWARD_SITE_TYPE_TAPJOY.siteValue, bundle)
    }

    /**
     * Slot rewards reuse the rental priority list and MOPUB site, add the caller's reward key, and
     * return whatever show reports.
     */
    @JvmStatic fun showRewardPlay(listener: VideoReward.OnEndListener, rewardKey:String) :Boolean{
        val bundle = Bundle()
        bundle.putInt("site_no", RewardType.REWARD_SLOT_TYPE.value)
        bundle.putString("key_bundle_rewardkey", rewardKey)
       return VideoRewardManage.show( ServerRewardType.REWARD_SITE_TYPE_MOPUB.siteValue, listener, bundle, VideoRewardManage.getPriorityRentalValue())
    }

    ////////////////////////////////////////////////////////////////////////////////
    //////   Listener //////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////
    @JvmStatic fun setOnReadyListener(listener: VideoReward.OnReadyListener) {
        // All three ready-listener setters pass site NONE and differ only in which manager setter
        // receives the listener.
        VideoRewardManage.setOnReadyListener(ServerRewardType.REWARD_SITE_TYPE_NONE.siteValue, listener)
    }
    @JvmStatic fun setOnReadyListListener(listener: VideoReward.OnReadyListener) {
        VideoRewardManage.setOnReadyListListener(ServerRewardType.REWARD_SITE_TYPE_NONE.siteValue, listener)
    }
    @JvmStatic fun setOnReadyDetailCmListener(listener: VideoReward.OnReadyListener) {
        VideoRewardManage.setOnReadyDetailCmListener(ServerRewardType.REWARD_SITE_TYPE_NONE.siteValue, listener)
    }

    /**
     * Delegates to the manager's destroy with the Application; the local initialized flag is left
     * as it was.
     */
    @JvmStatic fun destory(app:Application){
        VideoRewardManage.destroy(app)
    }
}
