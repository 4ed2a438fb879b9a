/*
 * Opens the offer wall by showing a loading indicator, telling the server about the entry, setting
 * the Tapjoy user ID, and requesting content for the store's configured placement. ready connects
 * the Tapjoy SDK with the store's SDK key and is called separately; open does not connect by
 * itself. The indicator is hidden again by the server message callback or by
 * PlacementRequestListener. The video callbacks only write traces. One manager is shared through
 * getInstance, and it keeps the most recently requested placement.
 */
package io.drasavia.offerwall

import android.app.Activity
import com.tapjoy.TJPlacement
import com.tapjoy.TJPlacementVideoListener
import com.tapjoy.Tapjoy
import io.drasavia.core.StoreInfo
import io.drasavia.core.store.IOfferWallAdManager
import io.drasavia.library.extensions.getGlobalContext
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.trace
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.component.BubbleHelper as LoadingIndicator
import java.util.Hashtable
import tapjoy.ConnectListener
import tapjoy.PlacementListener
import tapjoy.SetUserIdListener

class OfferWallAdManager : TJPlacementVideoListener, IOfferWallAdManager {

    var placement: TJPlacement? = null

    override fun open(activity: Activity?) {
        BaseActivity.topActivity?.let {
            LoadingIndicator.show(it, 7000L, 2)
        }
        // The success handler is empty, so after a successful call the indicator is left for the
        // placement listeners to hide.
        Api.service.postOfferwallEntry()
            .sendWithMessage(
                {},
                { _: String, _: Int, message: String ->
                    // ローディングを閉じ、メッセージがあればトーストを表示
                    if (BaseActivity.topActivity != null) {
                        LoadingIndicator.hide()
                    }
                    if (message.isNotEmpty()) {
                        getGlobalContext(this@OfferWallAdManager)?.showToast(message)
                    }
                }
            )
        // It is handed to PlacementListener so that request errors and hideLoading reach
        // PlacementRequestListener, which hides the indicator.
        val placementRequestListener = PlacementRequestListener()
        Tapjoy.setUserID(UserPreference.userId, SetUserIdListener())
        // Each open replaces the held placement with a new one for the store's placement name.
        placement = Tapjoy.getPlacement(StoreInfo.instance.tapjoyPlacement, PlacementListener(placementRequestListener))

        // The listener is attached before requestContent so that this request's video events reach
        // this manager.
        placement?.videoListener = this
        placement?.requestContent()
    }

    // Tapjoy SDKへ接続する
    override fun ready() {
        // ConnectListener receives this manager, and the empty Hashtable passes no connect flags.
        Tapjoy.connect(
            getGlobalContext(this),
            StoreInfo.instance.tapjoySDKKey,
            Hashtable<String, Any>(),
            ConnectListener(this)
        )
    }

    /**
     * The video callbacks only trace the placement name, and a null placement traces as "null".
     */
    override fun onVideoStart(tjPlacement: TJPlacement?) {
        trace("### Tapjoy.placement : ${tjPlacement?.name}")
    }

    override fun onVideoError(tjPlacement: TJPlacement?, errorMsg: String?) {
        trace("### Tapjoy.placement : ${tjPlacement?.name}")
    }

    override fun onVideoComplete(tjPlacement: TJPlacement?) {
        trace("### Tapjoy.placement : ${tjPlacement?.name}")
    }

    companion object {
        @Volatile
        private var INSTANCE: OfferWallAdManager? = null

        @JvmStatic
        fun getInstance(): OfferWallAdManager = INSTANCE ?: synchronized(this) {
            INSTANCE ?: OfferWallAdManager().also { INSTANCE = it }
        }
    }
}
