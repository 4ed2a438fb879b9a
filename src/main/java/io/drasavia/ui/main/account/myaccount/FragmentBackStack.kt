/*
 * Enum with a single constant, SIGNUP_POP_BACK_NEW.
 */
package io.drasavia.ui.main.account.myaccount

enum class FragmentBackStack {
    SIGNUP_POP_BACK_NEW
}
