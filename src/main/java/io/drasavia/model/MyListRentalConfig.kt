package io.drasavia.model

/**
 * 課金情報
 *
 * @property gaugeUsable ゲージ制があるかどうか
 * @property recoverInterval ゲージの回復単位
 * @property rentalPeriod レンタル期限
 */
data class MyListRentalConfig(
    val gaugeUsable: Boolean,
    val recoverInterval: Int?,
    val rentalPeriod: Int
)
