/*
 * Describes one purchase configuration entry with its price, unit and purchased, original free and
 * free amounts.
 */
package io.drasavia.model

/**
 * The recommended field is nullable and defaults to false when it is left out at construction.
 */
data class PaymentResultConfigItem(
    var id: Int,
    var type: String,
    var description: String,
    var price: String,
    var unit: String,
    var purchasedAmount: Int,
    var originalFreeAmount: Int,
    var freeAmount: Int,
    var recommended: Boolean? = false
)
