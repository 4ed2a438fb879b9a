/*
 * Holds fixed request codes and Apple authorization parameters for the identity-provider sign-in
 * screens.
 */
package io.drasavia.ui.main.account.myaccount.sign.idp

class Const {
    companion object {
        const val APPLE_REQUEST_CODE = 9002
        const val FACEBOOK_REQUEST_CODE = 9002
        const val GOOGLE_REQUEST_CODE = 9001
        const val APPLE_REDIRECT_URI = "https://alpha-api.example/member/external-idp/appleid/callback"
        const val APPLE_CLIENT_ID = "YOUR_APPLE_CLIENT_ID"
        /**
         * The scope is already percent-encoded, so it can go into a query string as it is.
         */
        const val APPLE_SCOPE: String = "name%20email"
        const val APPLE_AUTHURL: String = "https://appleid.apple.com/auth/authorize"
    }
}
