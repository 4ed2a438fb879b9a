/*
 * Groups one payment result item with one config item as mutable properties.
 */
package io.drasavia.model

data class PaymentResultData(
    var payment_result: PaymentResultItem,
    var config: PaymentResultConfigItem
)
