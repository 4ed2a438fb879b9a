/*
 * Activity-result callback: a result code of 100 shows the received-gift toast, and the daily
 * model is resumed for every result.
 */
package io.drasavia.ui.screens.home.dailybonus

import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.ColumnScope
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.ui.screens.home.MainHomeDailyModel
import jp.drasavia.R

class StartForResultHandler(
    private val scope: ColumnScope,
    private val mainHomeDailyModel: MainHomeDailyModel
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        // Any other code, such as RESULT_CANCELED (0) or RESULT_OK (-1), skips the toast but still
        // reaches the resume call.
        if (result.resultCode == 100) scope.showToast(getToStringFromRes(R.string.toast_received_gift))
        mainHomeDailyModel.resume()
    }
}
