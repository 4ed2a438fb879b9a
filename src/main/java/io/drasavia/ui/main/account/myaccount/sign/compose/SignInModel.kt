/*
 * Holds the sign-in form's input fields and its accumulated validation message.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

class SignInModel(
    var email: String,
    var password: String,
    var message: String = "",
    var isFromErrorScreen: Boolean = false
) {
}
