/*
 * Holds a width and a height, both zero by default; only width is reassignable.
 */
package io.drasavia.library.extensions

data class WindowInfo(var width: Int = 0, val height: Int = 0)
