/*
 * Exposes the signed-in user's account details to the UI. The three LiveData fields are filled by
 * callers. The other properties read UserPreference again on every access rather than caching a
 * value, so they always match what is stored at the moment of reading.
 */
package io.drasavia.ui.main.account.myaccount.member.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.drasavia.model.ExternalIdpsItem
import io.drasavia.preferences.UserPreference
import java.util.ArrayList

class AccountViewModel : ViewModel() {
    val mobileNumber = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val certificatedDate = MutableLiveData<String>()

    fun isCertificatedDateNull() =
        false

    /**
     * Each of these getters reads UserPreference each time it is called, so a change in the
     * preferences shows up on the next read without needing a refresh.
     */
    val certificatedMature: Boolean
        get() = UserPreference.certificatedMature
    val acceptMature: Boolean
        get() = UserPreference.acceptMature

    val nickName: String
        get() = UserPreference.nickname

    val userNo: String
        get() = UserPreference.userId

    val externalIdps: ArrayList<ExternalIdpsItem>?
        get() = UserPreference.externalIdps
}
