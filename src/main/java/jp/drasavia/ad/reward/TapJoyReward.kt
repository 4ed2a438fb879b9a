/*
 * Drives a Tapjoy rewarded video placement and an offerwall placement behind VideoReward. onCreate
 * starts the SDK connection. On success, onConnectSuccess sets the user id, creates the reward
 * placement with this object as its placement and video listener, requests content, and then
 * builds the offerwall through callShowOffers. Readiness goes to onReady from onRequestSuccess and
 * onContentReady. videoCompleted is set by onVideoComplete, cleared on content show and after
 * dismissal, and read by onContentDismiss for onAdClose. show and isPrepared choose the offerwall
 * when the Bundle's "offerwall" boolean is true, and the reward placement otherwise.
 */
package jp.drasavia.ad.reward

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.tapjoy.TJActionRequest
import com.tapjoy.TJConnectListener
import com.tapjoy.TJError
import com.tapjoy.TJGetCurrencyBalanceListener
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementListener
import com.tapjoy.TJPlacementVideoListener
import com.tapjoy.Tapjoy
import com.tapjoy.TapjoyLog
import java.util.Hashtable
import jp.drasavia.core.Constant
import jp.drasavia.core.GlobalInfoUser

class TapJoyReward : VideoReward, TJPlacementListener, TJPlacementVideoListener, TJGetCurrencyBalanceListener {
    /**
     * Null until onConnectSuccess runs, and setMTJPlacement can replace it.
     */
    private var mTJPlacement: TJPlacement? = null
    /**
     * Null until callShowOffers runs after a successful connection.
     */
    private var offerwallPlacement: TJPlacement? = null
    private val logName = "REWARD_T:TapJoyReward"
    /**
     * Shared by the video callbacks of both placements, because each one has this object as its
     * video listener.
     */
    private var videoCompleted = false
    /**
     * Passed unchanged to Tapjoy.connect, so entries must be added before onCreate.
     */
    var connectFlags = Hashtable<String, Any>()

    constructor(id: Int) : super(id) {

    }

    override fun onGetCurrencyBalanceResponseFailure(error: String?) {
        Log.d(logName, "onGetCurrencyBalanceResponseFailure : " + error)
    }

    override fun onGetCurrencyBalanceResponse(currencyName: String?, balance: Int) {
        Log.d(logName, "onGetCurrencyBalanceResponseFailure : " + currencyName)
    }

    override fun onVideoStart(placement: TJPlacement?) {
        Log.d(logName, "onVideoStart : " + placement!!.name)
    }

    override fun onVideoComplete(placement: TJPlacement?) {
        Log.d(logName, "onVideoComplete : " + placement!!.name)
        videoCompleted = true
    }

    override fun onVideoError(placement: TJPlacement?, error: String?) {
        Log.d(logName, "onVideoError : " + error)
    }

    override fun onClick(placement: TJPlacement?) {
        Log.d(logName, "onClick")
    }

    override fun onContentShow(placement: TJPlacement?) {
        Log.d(logName, "onContentShow : " + placement!!.name)
        // Cleared at the start of each display so an earlier completion cannot count for this one.
        videoCompleted = false
    }

    override fun onRequestFailure(placement: TJPlacement?, error: TJError?) {
        Log.d(logName, "onRequestFailure : " + placement!!.name)
    }

    override fun onPurchaseRequest(placement: TJPlacement?, request: TJActionRequest?, productId: String?) {
        Log.d(logName, "onPurchaseRequest : " + placement!!.name)
    }

    override fun onRequestSuccess(placement: TJPlacement?) {
        Log.d(logName, "onRequestSuccess")
        // A successful request with nothing to show does not report readiness.
        if(placement!!.isContentAvailable) {
            Log.d(logName, "onRequestSuccess true")
            onReady()
        }
    }

    override fun onRewardRequest(placement: TJPlacement?, request: TJActionRequest?, itemId: String?, quantity: Int) {
        Log.d(logName, "onRewardRequest")
    }

    override fun onContentReady(placement: TJPlacement?) {
        Log.d(logName, "onContentReady")
        // Also calls onReady, so one request can report readiness from both this and
        // onRequestSuccess.
        onReady()
    }

    override fun onContentDismiss(placement: TJPlacement?) {
        Log.d(logName, "onContentDismiss")
        // Reports completion as true only if the video finished before it was dismissed.
        onAdClose(videoCompleted)
        // Reset so the next dismissal starts from false.
        videoCompleted = false
    }

    /**
     * Uses the reward SDK key from Constant, and the listener routes success to onConnectSuccess
     * and failure to onConnectFail.
     */
    fun tapJoyConnet(act: Activity?) {
        Tapjoy.connect(act, Constant.AD_TAPJOY_REWARD_SDK_KEY, connectFlags, object : TJConnectListener{
            override fun onConnectSuccess() {
                Log.d(logName, "onConnectSuccess")
                // The qualified this is needed because the anonymous listener has its own
                // onConnectSuccess.
                this@TapJoyReward.onConnectSuccess()
            }

            override fun onConnectFailure() {
                Log.d(logName, "onConnectFailure")
                // onConnectFail does nothing, so after a failed connection both placements stay
                // null.
                onConnectFail()
            }
        })
        //GDPR同意パラメータセット（1:同意　0:拒否）
        Tapjoy.setUserConsent("1")
    }

    override fun onCreate(act: Activity?, savedInstanceState: Bundle?) {
        super.onCreate(act, savedInstanceState)
        // All placement setup waits for the connection callback.
        tapJoyConnet(act)
    }

    fun onConnectFail(){
        //接続失敗
    }


    /**
     * Request Tapjoy offerwall (if applicable to placement)
     */
    private fun callShowOffers() {
        // The offerwall has its own placement listener, so its request and dismiss events never
        // call onReady or onAdClose, and readiness is found only by polling isPrepared.
        val listener = object : TJPlacementListener {
            override fun onRequestSuccess(placement: TJPlacement) {
                Log.d(logName, "onRequestSuccess for placement " + placement.name)

                if (!placement.isContentAvailable) {
                    Log.d(logName, "No Offerwall content available"+ placement.name)
                }
            }

            override fun onRequestFailure(placement: TJPlacement, error: TJError) {
                Log.d(logName, "Offerwall error: " + error.message)
            }

            override fun onContentReady(placement: TJPlacement) {
                TapjoyLog.i(logName, "onContentReady for placement " + placement.name)
            }

            override fun onClick(placement: TJPlacement) {
                Log.d(logName, "onClick for placement " + placement.name)
            }

            override fun onContentShow(placement: TJPlacement) {
                TapjoyLog.i(logName, "onContentShow for placement " + placement.name)
            }

            override fun onContentDismiss(placement: TJPlacement) {
                TapjoyLog.i(logName, "onContentDismiss for placement " + placement.name + ":" + placement.isContentAvailable() + ":" + offerwallPlacement!!.isContentReady)
                // Each dismissal requests fresh content so the wall can be shown again.
                offerwallPlacement!!.requestContent()
            }

            override fun onPurchaseRequest(placement: TJPlacement, request: TJActionRequest, productId: String) {

            }

            override fun onRewardRequest(placement: TJPlacement, request: TJActionRequest, itemId: String, quantity: Int) {

            }
        }

        offerwallPlacement = Tapjoy.getPlacement(Constant.AD_TAPJOY_OFFERWALL_PLACEMENT_KEY,listener)

        // Video events from the offerwall go to this object's video callbacks too; onContentShow
        // of the reward video clears the completion they may mark.
        offerwallPlacement!!.setVideoListener(this)

        // The first content request is made right after the placement is created.
        offerwallPlacement!!.requestContent()
    }

    fun onConnectSuccess(){
        Log.d(logName, "onConnectSuccess after: " + GlobalInfoUser.userNo)

        // The user id is set before either placement is created.
        Tapjoy.setUserID(GlobalInfoUser.userNo.toString())

        //インスタンスを取得
        val listener : TJPlacementListener = this
        // With this object as the listener, request, ready and dismiss events reach the overrides
        // above.
        mTJPlacement = Tapjoy.getPlacement(Constant.AD_TAPJOY_REWARD_PLACEMENT_KEY,listener)
        // onVideoComplete marks the reward video as finished before it is dismissed.
        mTJPlacement!!.setVideoListener(this)
        //コンテンツ取得
        mTJPlacement!!.requestContent()




        // The offerwall is set up only after the reward placement's request has been issued.
        callShowOffers()
    }

    /**
     * リワード広告を表示
     */
    override fun show(data: Bundle?): Boolean {
        // A null Bundle or a missing key counts as false.
        val isOfferwall = data?.getBoolean("offerwall", false)
        if(isOfferwall == true) {
            // Unlike the reward path, this branch checks nothing about readiness and always
            // returns true.
            offerwallPlacement!!.showContent()
            return true
        } else {
            mTJPlacement?.let {
                // The content must be both available and ready, or the method falls through to
                // false.
                if (it.isContentAvailable()) {
                    if (it.isContentReady()) {
                        it.showContent()
                        return true;
                    }
                }
            }
        }

        return false;
    }
    /**
     * リワード広告を表示開始イベント
     */
    override fun showStart(data: Bundle?) {
        // Reports the start to the base class as soon as the caller asks, with no Tapjoy event
        // involved.
        onAdVideoStart()
    }

    /**
     * リワード広告準備チェック
     * @return boolean
     */
    override fun isPrepared(data: Bundle?): Boolean {
        // Uses the same selection rule as show, and a placement that is still null gives false.
        val isOfferwall = data?.getBoolean("offerwall", false)
        if(isOfferwall == true) {
            offerwallPlacement?.let {
                if(it.isContentAvailable() && it.isContentReady()) {
                    return true
                }
            }
        } else {
            mTJPlacement?.let {
                if(it.isContentAvailable() && it.isContentReady()) {
                    return true
                }
            }
        }

        return false
    }

    override fun loadReward(data: Bundle?) {
        // Only logs, because content is requested in onConnectSuccess and again after each
        // offerwall dismissal.
        Log.d(logName, "onConnectSuccess loadReward")


    }

    /**
     * The getter and setter let other code read or swap the reward placement; a swapped-in
     * placement only reports to this object if it was given it as listener.
     */
    fun getMTJPlacement(): TJPlacement? {
        return mTJPlacement
    }
    fun setMTJPlacement(placement: TJPlacement?) {
        mTJPlacement = placement
    }
}
