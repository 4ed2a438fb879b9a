/*
 * Builds the sign-up promotion entries once, at construction. Each entry pairs a signuppopup
 * drawable with its matching title and description strings, resolved from resources. Entries are
 * added in order one to three, so list position follows the resource numbering. The strings are
 * resolved here and stored, not looked up again later.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

import io.drasavia.R
import io.drasavia.library.extensions.getToStringFromRes
import app.compose.activity.BaseViewModel

class SignUpViewModel : BaseViewModel()  {
    var descriptionModelList = mutableListOf<SignUpDescriptionModel>()
    init {
        descriptionModelList.add(SignUpDescriptionModel(
            R.drawable.signuppopup01,
            getToStringFromRes(R.string.signup_promotion_title1),
            getToStringFromRes(R.string.signup_promotion_desc1)
        ))

        descriptionModelList.add(SignUpDescriptionModel(
            R.drawable.signuppopup02,
            getToStringFromRes(R.string.signup_promotion_title2),
            getToStringFromRes(R.string.signup_promotion_desc2)
        ))

        descriptionModelList.add(SignUpDescriptionModel(
            R.drawable.signuppopup03,
            getToStringFromRes(R.string.signup_promotion_title3),
            getToStringFromRes(R.string.signup_promotion_desc3)
        ))
    }
}
