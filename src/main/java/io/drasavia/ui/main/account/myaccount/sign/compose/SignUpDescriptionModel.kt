/*
 * Pairs a drawable resource ID with a title and description text.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose

class SignUpDescriptionModel (
    var painterId: Int,
    var title: String,
    var description: String
) {

}
