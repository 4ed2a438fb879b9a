/*
 * Applies a static configuration response to process-wide switches: sync copies the Firebase
 * reporting flags and a per-user toast-log switch into companion fields that other code reads.
 */
package io.drasavia.model

import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference

data class StaticJsonModel(
    override var result: Result,
    var data: StaticJson,
) : BaseResponse() {

    override fun sync() {
        AppPreference.enableComicActivityTransiton = false //ComicActivity、Activityトランジション無効

        // A missing firebase section keeps both reporting flags on.
        fbRecordException = data.firebase?.recordException ?: true
        fbRecordLog = data.firebase?.recordLog ?: true

        // Toast logging turns on only if the current user id matches a listed id; a missing or
        // empty list leaves it off.
        enableToastLog = data.toastLog?.enableUser?.any {
            UserPreference.userId.equals(it.toString())
        } ?: false
    }

    companion object {
        var fbRecordException = true
        var fbRecordLog = true
        var enableToastLog = false
    }
}
