@file:JvmName("ConfigKt")

package io.drasavia.core

/**
 * The page size in Config reads this flag when its companion is first used, so later changes do
 * not alter that size.
 */
var isDebugMode = false

/** The flag read as a function, the form most callers use. */
@JvmName("isDebugModeNow")
fun isDebugMode(): Boolean = isDebugMode
