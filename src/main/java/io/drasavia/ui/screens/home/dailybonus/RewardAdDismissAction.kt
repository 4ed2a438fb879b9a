/*
 * Dismiss callback for the reward ad that does nothing while isDrasaviaAd is true. Otherwise it
 * shows the stored toast text and resumes the daily model.
 */
package io.drasavia.ui.screens.home.dailybonus

import androidx.compose.foundation.layout.BoxScope
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.ui.screens.home.MainHomeDailyModel
import jp.drasavia.R
import kotlin.jvm.internal.Ref

class RewardAdDismissAction(
    private val isDrasaviaAd: Ref.BooleanRef,
    private val scope: BoxScope,
    private val toastMessage: Ref.ObjectRef<String?>,
    private val mainHomeDailyModel: MainHomeDailyModel
) : () -> Unit {

    override fun invoke() {
        if (!isDrasaviaAd.element) {
            // For example, after AdReceiveErrorHandler stores a server message, that message is
            // shown. When nothing is stored, the received-gift string is used.
            scope.showToast(toastMessage.element ?: getToStringFromRes(R.string.toast_received_gift))
            mainHomeDailyModel.resume()
        }
    }
}
