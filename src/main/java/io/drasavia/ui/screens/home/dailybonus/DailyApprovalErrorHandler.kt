/*
 * Failure callback for the approval request. A RELOAD error code resumes the daily model, and a
 * non-empty message is shown at once as a toast in the given BoxScope.
 */
package io.drasavia.ui.screens.home.dailybonus

import androidx.compose.foundation.layout.BoxScope
import io.drasavia.library.extensions.showToast
import io.drasavia.network.base.ERROR
import io.drasavia.ui.screens.home.MainHomeDailyModel

class DailyApprovalErrorHandler(
    private val mainHomeDailyModel: MainHomeDailyModel,
    private val scope: BoxScope
) : (String, Int, String) -> Unit {
    override fun invoke(url: String, code: Int, message: String) {
        if (ERROR.RELOAD.code == code) mainHomeDailyModel.resume()
        if (message.isNotEmpty()) scope.showToast(message)
    }
}
