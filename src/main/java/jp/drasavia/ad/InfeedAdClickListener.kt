/*
 * Writes a verbose debug log entry whenever an infeed native ad is clicked.
 */
package jp.drasavia.ad

import com.socdm.d.adgeneration.nativead.ADGNativeAdOnClickListener

import jp.drasavia.utils.DebugLog

class InfeedAdClickListener : ADGNativeAdOnClickListener() {

    override fun onClickAd() {
        // The base class's click handling still runs first; this override only adds logging.
        super.onClickAd()
        DebugLog.v("ADGNativeAdOnClickListener")
    }
}
