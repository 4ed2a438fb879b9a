/*
 * Maps every input to a null key, whatever the input is.
 */
package io.drasavia.ui.screens.home

private object HomeComposeScreenNullKeyMapper : (Any?) -> Any? {
override fun invoke(it: Any?): Any? = null
}
