package io.drasavia.core.store

import android.app.Activity

/**
 * An offerwall: ready() connects its SDK, open() shows the wall.
 */
interface IOfferWallAdManager {
    /**
     * activity may be null, so an implementation must cope without one.
     */
    fun open(activity: Activity?)

    fun ready()
}
