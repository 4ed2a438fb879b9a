/*
 * Success callback for the claim that AdPlaybackReceiveAction sends. It stores the received-gift
 * text in the shared toast holder, shows it as a toast in the BoxScope and resumes the daily
 * model. The DailyBonusModel reply is not read.
 */
package io.drasavia.ui.screens.home.dailybonus

import androidx.compose.foundation.layout.BoxScope
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.model.DailyBonusModel
import io.drasavia.ui.screens.home.MainHomeDailyModel
import jp.drasavia.R
import kotlin.jvm.internal.Ref

class DailyReceiveToastHandler(
    private val toastMessage: Ref.ObjectRef<String?>,
    private val scope: BoxScope,
    private val mainHomeDailyModel: MainHomeDailyModel
) : (DailyBonusModel) -> Unit {

    override fun invoke(it: DailyBonusModel) {
        toastMessage.element = getToStringFromRes(R.string.toast_received_gift)
        scope.showToast(toastMessage.element ?: getToStringFromRes(R.string.toast_received_gift))
        mainHomeDailyModel.resume()
    }
}
