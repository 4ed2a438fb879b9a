package io.drasavia.appdriver

import io.drasavia.model.LimitCoin
import io.drasavia.model.LimitCoinCampaign

/**
 * Where an AppDriver offer is asked for: the inbox gift banner and the daily bonus.
 */
enum class AppDriverType {
    INBOX_GIFT,
    DAILY_BONUS
}

/**
 * Asks AppDriver for its limited-coin offers. The AppDriver offerwall is not served in this
 * build (its site id, media id and digest key are not part of the sources), so every request ends
 * in onFailure and no offer is shown.
 */
object AppDriverManager {

    class NoOfferException(type: AppDriverType) : Exception("AppDriver offers nothing: $type")

    /**
     * Callback order differs from requestReward (failure first here), so pass the lambdas by name.
     */
    suspend fun requestAppDriver(
        type: AppDriverType,
        onFailure: (Throwable) -> Unit,
        onSuccess: (LimitCoin?) -> Unit
    ) {
        /**
         * onSuccess is never called; callers get a NoOfferException naming the type.
         */
        onFailure(NoOfferException(type))
    }

    suspend fun requestReward(
        type: AppDriverType,
        onSuccess: (LimitCoinCampaign) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        onFailure(NoOfferException(type))
    }
}

/**
 * Reports that an AppDriver reward was seen. With the offerwall not served there is no offer, so
 * nothing is reported.
 */
object AppDriverRewardClient {
    /**
     * With no offer there is no impression to report, so the url goes unused.
     */
    fun sendViewable(viewableImpUrl: String) {
    }
}
