/*
 * Holds the integer user ids for which toast logging is enabled.
 */
package io.drasavia.model

data class ToastLog(var enableUser: MutableList<Int>?)
