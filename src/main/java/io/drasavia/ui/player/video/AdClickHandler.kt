/*
 * Works as a click callback that ignores its DefaultModel argument: it sends a "click" log for the
 * ad's id and site, then sets the shared gradient-button flag to false.
 */
package io.drasavia.ui.player.video

import androidx.compose.runtime.MutableState
import io.drasavia.model.DefaultModel
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.utils.database.entity.AdFileSavedData

internal class AdClickHandler(
    private val adEntry: AdFileSavedData,
    private val adSite: String,
    private val isGradientActiveButton: MutableState<Boolean>
) :
    (DefaultModel) -> Unit {
    override fun invoke(model: DefaultModel) {
        send(Api.service.postAdvertisementDailyBonusLog(adEntry.id, "click", adSite))
        isGradientActiveButton.value = false
    }
}
