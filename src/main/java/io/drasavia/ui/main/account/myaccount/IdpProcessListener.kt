/*
 * Callback contract for choosing an IdpItem or an IdpService; the code here declares it and does
 * not implement it.
 */
package io.drasavia.ui.main.account.myaccount

import io.drasavia.core.IdpService
import io.drasavia.ui.component.IdpItem

interface IdpProcessListener {
    fun onClick(item: IdpItem)
    fun onClickIdpService(service: IdpService)
}
