/*
 * Event payload holding a type string and an optional, reassignable value.
 */
package jp.drasavia.manager

data class ReceiverItem(val type: String, var any: Any? = null)
