/*
 * Response whose sync only ever switches Config's daily mission and bonus flags on, based on the
 * payload.
 */
package io.drasavia.model

import io.drasavia.core.Config
import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result

data class DailyRewardsModel(
    override var result: Result,
    var data: DailyRewardsData
) : BaseResponse() {

    override fun sync() {
        data.mission?.let {
            // Needs exactly three details; null details compares false.
            if (it.details?.size == 3) {
                Config.enableDailyMission = true
            }
        }
        data.bonus?.let {
            if ((it.todayDailyBonus?.size ?: 0) > 0) {
                Config.enableDailyBonus = true
            }
        }
    }
}
