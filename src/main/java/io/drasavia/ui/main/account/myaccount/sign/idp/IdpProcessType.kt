/*
 * Lists the four IdP process kinds: sign-in, sign-up, mapping and deletion.
 */
package io.drasavia.ui.main.account.myaccount.sign.idp

enum class IdpProcessType {
    SIGNIN,
    SIGNUP,
    MAPPING,
    DELETE
}
