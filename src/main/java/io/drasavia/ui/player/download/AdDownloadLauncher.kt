/*
 * Starts advertisement downloads from a singleton, launching each job on a new Main-dispatcher
 * coroutine so callers return at once. startOnlyAdDownload either refreshes the ad data through
 * downloadOnlyAd or reuses the stored JSON through startDownloadProcess. startAdDownloadOrPlay
 * stores the requested position before handing the site and both callbacks to
 * adDownloadOrPlayForComposeView.
 */
package io.drasavia.ui.player.download

import io.drasavia.core.DrasaviaApplication
import io.drasavia.library.extensions.isWifiConnected
import io.drasavia.model.AdvertisementModel
import io.drasavia.ui.player.video.AdSite
import io.drasavia.utils.isRequestAdvertisement
import io.drasavia.utils.readAdvertisementJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AdDownloadLauncher {

    /**
     * This is shared by every caller, and each startAdDownloadOrPlay call overwrites it, so the
     * last position wins.
     */
    private var startPosition: Int = 0

    fun startOnlyAdDownload(adState: AdSite) {
        // The let yields null when no application instance exists, and the !! then throws
        // NullPointerException.
        val isNetwork = DrasaviaApplication.getInstance()?.let { isWifiConnected(it) }!!
        val getPlacement = adState.getPlacement()
        // refresh the advertisement data at most once an hour
        if (isRequestAdvertisement(3600000L)) {
            CoroutineScope(Dispatchers.Main).launch { downloadOnlyAd(getPlacement) }
        } else {
            val model = readAdvertisementJson()
            // When no stored JSON can be read, nothing is downloaded.
            model?.let {
                startDownloadProcess(
                    getPlacement, it
                )
            }
        }
    }

    fun startAdDownloadOrPlay(
        site: AdSite,
        position: Int = 0,
        function: () -> Unit,
        function1: (String?, AdvertisementModel?) -> Unit
    ) {
        val getPlacement = site.getPlacement()
        startPosition = position
        CoroutineScope(Dispatchers.Main).launch {
            adDownloadOrPlayForComposeView(site, function, getPlacement, function1)
        }
    }

    fun startDownloadProcess(adSite: String, model: AdvertisementModel) {
        CoroutineScope(Dispatchers.Main).launch { downLoadProcess(adSite, model) }
    }

}
