/*
 * Applies a member response to the stored session. sync saves the returned ids and tokens and tags
 * crash reports and analytics with the user id. It then signals whether the account changed and
 * keeps the result's confirm messages.
 */
package io.drasavia.model

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.drasavia.analysis.Ga4Property
import io.drasavia.analysis.ga4UserProperty
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.preferences.UserPreference

data class MemberModel(
    override var result: Result,
    var data: MemberData
) : BaseResponse() {

    var confirmMessages: List<String>? = ArrayList()

    override fun sync() {
        // This is compared before the writes below overwrite userId, so it shows whether the
        // previously stored user matches the new one.
        val equals = TextUtils.equals(UserPreference.userId, data.authentication.userId)

        UserPreference.userId = data.authentication.userId
        UserPreference.neoIdUid = data.authentication.neoIdUid
        UserPreference.accessToken = data.authentication.accessToken
        // A null refresh token is saved as an empty string.
        UserPreference.refreshToken = data.authentication.refreshToken ?: ""

        FirebaseCrashlytics.getInstance().setUserId(UserPreference.userId)
        ga4UserProperty(Ga4Property.USER_ID, UserPreference.userId)

        if (equals) {
            this.dispatcherEvent("REGIST_ACCOUNT_INFO")
        } else {
            this.dispatcherEvent("CHANGE_ACCOUNT_INFO")
        }

        confirmMessages = result.confirmMessages
    }

    override fun toString(): String {
        val sb = StringBuilder("MemberModel(")
        sb.append("result=").append(result)
        sb.append(", data=").append(data)
        return sb.append(")").toString()
    }
}
