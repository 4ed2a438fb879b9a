package com.applovin.impl.adview

/**
 * The app's clock helper (the shrinker placed it in this package). Room entities take their
 * time column defaults from it.
 */
object t {
    /** The current time in epoch milliseconds. */
    @JvmStatic
    fun c(): Long = System.currentTimeMillis()
}
