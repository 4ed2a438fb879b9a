/*
 * Groups rental settings: two nullable durations and usability flags, where null stays distinct
 * from zero or false.
 */
package io.drasavia.model.item

data class RentalConfig(
    var recoverInterval: Long?,
    var rentalPeriod: Long?,
    var gaugeUsable: Boolean,
    var ticketUsable: Boolean?,
    var recoverable: Boolean?
) {
    companion object {
        /**
         * The sample sets recoverInterval to 82800, leaves rentalPeriod null and sets every flag
         * false.
         */
        fun mock(): RentalConfig = RentalConfig(
            recoverInterval = 82800,
            rentalPeriod = null,
            gaugeUsable = false,
            ticketUsable = false,
            recoverable = false
        )
    }
}
