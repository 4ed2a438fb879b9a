/*
 * Failure callback for the putDailyReceive call. A RELOAD error code resumes the daily model, and
 * a non-empty message is stored in the shared toast holder instead of being shown.
 */
package io.drasavia.ui.screens.home.dailybonus

import io.drasavia.network.base.ERROR
import io.drasavia.ui.screens.home.MainHomeDailyModel
import kotlin.jvm.internal.Ref

class AdReceiveErrorHandler(
    private val mainHomeDailyModel: MainHomeDailyModel,
    private val toastMessage: Ref.ObjectRef<String?>
) : (String, Int, String) -> Unit {

    override fun invoke(url: String, code: Int, message: String) {
        if (ERROR.RELOAD.code == code) mainHomeDailyModel.resume()
        if (message.isNotEmpty()) toastMessage.element = message
    }
}
