/*
 * Click contract for the sign-in request sheet's three buttons.
 */
package io.drasavia.ui.main.account.puchasecoin.item

import android.view.View

interface OnItemTypeClickListener {
    fun onSignInClicked(view: View)
    fun onSignUpClicked(view: View)
    fun onCloseClicked(view: View)
}
