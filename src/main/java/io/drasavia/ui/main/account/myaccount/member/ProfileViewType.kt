/*
 * Sets whether ProfileLayout is editable; only memberProfile makes it editable.
 */
package io.drasavia.ui.main.account.myaccount.member

enum class ProfileViewType {
    memberProfile, etc
}
