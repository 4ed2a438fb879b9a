/*
 * Defines a composable lambda that shows PolicyView with the R.string.login_text_tos string
 * resolved from resources.
 */
package io.drasavia.ui.main.account.myaccount.sign

import androidx.compose.runtime.Composable
import io.drasavia.R
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.ui.main.account.myaccount.compose.PolicyView

val policyViewLambda = @Composable {
    PolicyView(R.string.login_text_tos.toStringFromRes)
}
