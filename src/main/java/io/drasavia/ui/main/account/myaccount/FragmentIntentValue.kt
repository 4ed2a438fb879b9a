/*
 * Enum of five constants naming account flows, from ACCOUNTERROR to SIMPLE_SIGNUP.
 */
package io.drasavia.ui.main.account.myaccount

enum class FragmentIntentValue {
    ACCOUNTERROR, SIGNIN, SIGNUP, LEGACYSIGNUP, SIMPLE_SIGNUP
}
