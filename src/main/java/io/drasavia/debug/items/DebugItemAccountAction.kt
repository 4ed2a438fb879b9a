/*
 * Returns a click handler that registers a guest account only when no neoIdUid is stored, using
 * terms flags derived from current terms visibility, then requests a login session key. When a
 * non-blank id is stored, the handler does nothing.
 */
package io.drasavia.debug.items

import androidx.compose.runtime.MutableState
import io.drasavia.core.TermsKindsVisibility
import io.drasavia.debug.DebugActivity
import io.drasavia.library.extensions.delayed
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.UserPreference

fun DebugItemAccountAction(activity: DebugActivity, state: MutableState<String>): () -> Unit {
    return {
        val neoIdUid = UserPreference.neoIdUid
        if (neoIdUid.isNullOrBlank()) {
            val isGuestTerms = TermsKindsVisibility.GuestTermsOfUse.isVisibility()
            // Each flag pair is "Y" on exactly one side and empty on the other; for example,
            // visible guest terms give isAdult "Y", notAdult "", agreeTerm "" and disagreeTerm
            // "Y".
            val isAdult = if (isGuestTerms) "Y" else ""
            val notAdult = if (isGuestTerms) "" else "Y"
            val isReceiveMarketing = TermsKindsVisibility.ReceiveMarketing.isVisibility()
            val receiveMarketingFlag = if (isReceiveMarketing) "Y" else ""
            val isGuestTermsForAgreement = TermsKindsVisibility.GuestTermsOfUse.isVisibility()
            val agreeTerm = if (isGuestTermsForAgreement) "" else "Y"
            val disagreeTerm = if (isGuestTermsForAgreement) "Y" else ""

            send(
                Api.service.guestRegister(
                    isAdultFlag = isAdult,
                    notAdultFlag = notAdult,
                    agreeTermFlag = agreeTerm,
                    disAgreeTermFlag = disagreeTerm,
                    receiveMarketingFlag = receiveMarketingFlag
                ),
                SignInCallback(activity, state),
                {
                    // Passed as the third argument to send, this hands the session-key request to
                    // delayed instead of sending it right away.
                    delayed({
                        send(
                            Api.id.getSessionKey(Api.ApiService.SessionType.LOGIN),
                            SignInCallback(state, activity, 0),
                            com.google.accompanist.drawablepainter.a(9)
                        )
                    })
                }
            )
        }
    }
}
