/*
 * Reacts to a failed gift request called with a tag, code and message. It hides the loading
 * indicator, resumes the home daily model only for the reload code, and shares non-empty messages
 * through the toast reference.
 */
package io.drasavia.ui.screens.home.dailybonus

import android.content.Context
import io.drasavia.network.base.ERROR
import io.drasavia.ui.component.hideLoading
import io.drasavia.ui.screens.home.MainHomeDailyModel
import kotlin.jvm.internal.Ref

class GiftErrorHandler(
    private val context: Context,
    private val mainHomeDailyModel: MainHomeDailyModel,
    private val toastMessage: Ref.ObjectRef<String>
) :(String, Int,String)->Unit{

    override fun invoke(tag :String, code: Int, message :String) {
        hideLoading()
        if (ERROR.RELOAD.code == code) {
            mainHomeDailyModel.resume()
        }
        // An empty message leaves any earlier toast text unchanged.
        if(message.isNotEmpty()) {
            toastMessage.element = message
        }
    }
}
