/*
 * Forwards native ad unit events to the ol listener. c() builds an xl unit, with this object as
 * its load listener, and the f2_2 callbacks route through q, o, p and f to ol. o and p forward
 * only when the callback carries ad info, while f passes the error on as is.
 */
package com.ironsource

import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.mediation.LevelPlayAdInfo

class ll(listener: ol, adTools: k1, nativeAdProperties: vl) : n(), zl, f2_2 {

    private lateinit var nativeAdUnit: xl
    private val b: ol = listener
    private val c: k1 = adTools
    private val d: vl = nativeAdProperties

    private fun a(adTools: k1, nativeAdProperties: vl): xl {
        IronLog.INTERNAL.verbose()
        val nativeAdLoader = yl.z.a(nativeAdProperties, a().a())
        return xl(adTools, nativeAdLoader, this)
    }

    fun a(nativeAdBinder: il) {
        nativeAdUnit.a(ql(nativeAdBinder))
    }

    fun b() {
        nativeAdUnit.d()
    }

    /**
     * This must run before a(nativeAdBinder) or b(), which read the lateinit nativeAdUnit and
     * throw if it is unset.
     */
    fun c() {
        nativeAdUnit = a(c, d)
        nativeAdUnit.a(this)
    }

    override fun m(adUnitCallback: p1) {
        q(adUnitCallback)
    }

    override fun a(adUnitCallback: p1, error: IronSourceError?) {
        f(adUnitCallback, error)
    }

    override fun l(adUnitCallback: p1) {
        p(adUnitCallback)
    }

    override fun j(adUnitCallback: p1) {
        o(adUnitCallback)
    }

    /**
     * The body is empty, so callbacks routed here through m reach no listener.
     */
    fun q(adUnitCallback: p1) {
    }

    fun o(adUnitCallback: p1) {
        val info: LevelPlayAdInfo? = adUnitCallback.c()
        if (info != null) {
            b.j(info)
        }
    }

    fun p(adUnitCallback: p1) {
        val info: LevelPlayAdInfo? = adUnitCallback.c()
        if (info != null) {
            b.b(info)
        }
    }

    fun f(adUnitCallback: p1, error: IronSourceError?) {
        // Unlike o and p, this forwards even a null error and ignores adUnitCallback.
        b.onNativeAdLoadFailed(error)
    }
}
