package tapjoy

import com.tapjoy.TJConnectListener
import io.drasavia.library.extensions.trace
import io.drasavia.offerwall.OfferWallAdManager

/**
 * Logs the result of connecting [manager] to Tapjoy.
 */
class ConnectListener(private val manager: OfferWallAdManager) : TJConnectListener {
    override fun onConnectSuccess() {
        trace("### Tapjoy.connect success")
    }

    /**
     * Only logged: nothing here retries the connect or tells the screen that it failed.
     */
    override fun onConnectFailure() {
        trace("### Tapjoy.connect failure")
    }
}
