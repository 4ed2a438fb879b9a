/*
 * Width and height pair defaulting to zero; only width is reassignable.
 */
package jp.drasavia.utils

data class WindowInfo(
    var width: Int = 0,
    val height: Int = 0
)
