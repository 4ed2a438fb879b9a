package io.drasavia.ui.main.account.myaccount.member

import androidx.fragment.app.Fragment

/**
 * Returns a delegate bound to this fragment, meant for use with the by keyword on view-scoped
 * properties.
 */
fun <T> Fragment.autoCleared(): AutoClearedValue<T> = AutoClearedValue<T>(this)
