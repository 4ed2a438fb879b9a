/*
 * Wraps the coupon list, which may be null.
 */
package io.drasavia.model

data class CouponData(
	var coupons: List<Coupon>?
)
