/*
 * Same conversion: cast to Number, then toInt, so 7L gives 7 and -3.8 gives -3; other types throw.
 */
package io.drasavia.ui.screens.home

private object CheckHomeDailyBonusIntMapper2 : (Any?) -> Int {
override fun invoke(it: Any?): Int {
return (it as Number).toInt()
}
}
