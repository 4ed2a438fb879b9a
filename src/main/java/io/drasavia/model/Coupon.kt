/*
 * One coupon: an optional code, reward text, an integer benefit value and its AvailableCondition.
 */
package io.drasavia.model

data class Coupon(
	var code: String?,
	var reward: String,
	var benefitValue: Int,
	var availableCondition: AvailableCondition,
)
