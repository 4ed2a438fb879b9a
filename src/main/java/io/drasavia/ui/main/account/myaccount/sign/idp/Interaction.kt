/*
 * Success (token) and failure (sub) callbacks for Twitter authorization and Apple email steps.
 */
package io.drasavia.ui.main.account.myaccount.sign.idp

interface Interaction {
    fun onTwitterAuthorizeFailed(sub: String)
    fun onTwitterAuthorizeSuccess(token: String)
    fun onAppleEmailFailed(sub: String)
    fun onAppleEmailSuccess(token: String)
}
