/*
 * A process-wide holder for the view model that the purchase callbacks report to.
 */
package io.drasavia.iap.provider

import iap.BaseViewModel

object ToastIAPServiceProvider {
    /**
     * Must be set before any purchase listener fires.
     */
    lateinit var iapEventListener: BaseViewModel
}
