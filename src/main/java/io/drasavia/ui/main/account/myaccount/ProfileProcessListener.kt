/*
 * Callback contract for adding or deleting a profile image; BaseMyAccountActivity implements
 * addImage with an edit/delete bottom sheet.
 */
package io.drasavia.ui.main.account.myaccount

interface ProfileProcessListener {
    fun addImage()
    fun deleteImage()
}
