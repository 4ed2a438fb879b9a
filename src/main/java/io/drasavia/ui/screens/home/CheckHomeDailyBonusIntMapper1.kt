/*
 * Turns a boxed number into an Int, rounding toward zero, so 2.9 gives 2; null or non-number input
 * throws.
 */
package io.drasavia.ui.screens.home

private object CheckHomeDailyBonusIntMapper1 : (Any?) -> Int {
override fun invoke(it: Any?): Int {
return (it as Number).toInt()
}
}
