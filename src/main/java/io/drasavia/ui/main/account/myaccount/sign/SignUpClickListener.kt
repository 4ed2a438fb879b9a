/*
 * Sends a view click to one of two static SignUpFragment handlers. A selector of 0 picks the first
 * and any other value picks the second, and both receive the shared BooleanRef.
 */
package io.drasavia.ui.main.account.myaccount.sign

import android.view.View
import kotlin.jvm.internal.Ref

class SignUpClickListener(
    val booleanRef: Ref.BooleanRef, val fragment: SignUpFragment,
    val selector: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        run {
            when (selector) {
                0 -> SignUpFragment.onFirstButtonClick(booleanRef, fragment, v)
                else -> SignUpFragment.onSecondButtonClick(booleanRef, fragment, v)
            }
        }
    }
}
