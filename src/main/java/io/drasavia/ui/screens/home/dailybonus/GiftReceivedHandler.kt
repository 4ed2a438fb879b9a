/*
 * Reacts to a received gift. It puts the localized received-gift text into the shared toast
 * reference, then resumes the home daily model and finally hides the loading indicator.
 */
package io.drasavia.ui.screens.home.dailybonus

import android.content.Context
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.model.DailyBonusModel
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.screens.home.MainHomeDailyModel
import kotlin.jvm.internal.Ref

class GiftReceivedHandler(
    private val toastMessage: Ref.ObjectRef<String>,
    private val mainHomeDailyModel: MainHomeDailyModel,
    private val context: Context
):(DailyBonusModel)->Unit {
    override fun invoke(p1: DailyBonusModel) {
        toastMessage.element = getToStringFromRes(
            jp.drasavia.R.string.toast_received_gift
        )
        mainHomeDailyModel.resume()
        hideLoading()
    }
}
