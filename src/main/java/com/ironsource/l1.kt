/*
 * Drives loading and showing for one ad unit. A load call stores a weak load listener, starts a
 * timer and passes the subclass's a() result to d. Load outcomes come back through the object
 * built in c(), which reports elapsed time to g's events and forwards results to the load
 * listener. The inner a_2 class forwards show-side events to the listener given at construction.
 * Both listeners are held weakly, so callbacks are skipped once a listener is collected.
 */
package com.ironsource

import com.ironsource.mediationsdk.logger.IronLog
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import java.lang.ref.WeakReference

abstract class l1(adTools: k1, adUnitData: s1_2, listener: d2_2) {
    /**
     * This is set only by a(loadListener); a load callback that arrives before that call fails,
     * because reading an unassigned lateinit throws.
     */
    private lateinit var loadListener: WeakReference<f2_2>
    private var f: ta? = null
    private val a: s1_2 = adUnitData
    private val b: p2_2 = p2_2(adTools, adUnitData, x1_2.b_2.MEDIATION)
    /**
     * d gets the callback object from c(), which reads f, g and loadListener only when a callback
     * fires. Building it before g is declared therefore works, as long as no callback runs during
     * construction.
     */
    private val d: ku = ku(b, adUnitData, c())
    private val e: WeakReference<d2_2> = WeakReference(listener)
    private val g: lb = b.e()

    init {
        IronLog.INTERNAL.verbose("adFormat = " + adUnitData.b().a() + ", adUnitId = " + adUnitData.b().b())
    }

    private fun c(): qu {
        return object : qu {
            override fun a(errorCode: Int, errorReason: String) {
                this@l1.a(errorCode, errorReason)
            }

            override fun a(instance: x_2) {
                this@l1.g().e().a().e(this@l1.i())
                loadListener.get()?.i(p1(this@l1, instance.d()))
            }

            override fun b(instance: x_2) {
                // f stays null until the first a(loadListener), so a callback before any load
                // passes null here.
                val duration = ta.a(f)
                g.e().a(duration, false)
                loadListener.get()?.l(p1(this@l1, instance.d()))
            }
        }
    }

    abstract fun a(): a0_2

    open fun b(): n1_2 {
        return n1_2(a.b())
    }

    fun a(message: String?): String {
        return b.a(message)
    }

    fun f(): s1_2 {
        return a
    }

    fun h(): Placement? {
        return a.b().e()
    }

    open fun e(): f1_2 {
        return if (d.b()) f1_2.b_2() else f1_2.a_2()
    }

    fun g(): p2_2 {
        return b
    }

    fun a(adInstancePresenter: f0_2) {
        d.a(adInstancePresenter)
    }

    fun d() {
        IronLog.INTERNAL.verbose(b.a())
        d.a()
    }

    fun i(): String {
        return a.m()
    }

    fun j(): ku {
        return d
    }

    fun a(loadListener: f2_2) {
        IronLog.INTERNAL.verbose(b.a())
        b.a(b())
        // The new listener replaces any earlier one, so results from an earlier load go to the
        // latest caller.
        this.loadListener = WeakReference(loadListener)
        g.a(a.v())
        // A fresh timer is created just before d.a(a()), so reported durations are measured from
        // this load request.
        f = ta()
        d.a(a())
    }

    fun a(errorCode: Int, errorReason: String) {
        IronLog.INTERNAL.verbose(a("errorCode = " + errorCode + ", errorReason = " + errorReason))
        val duration = ta.a(f)
        g.e().a(duration, errorCode, errorReason)
        // This reaches the listener without an instance, unlike the success paths, which pass
        // instance.d().
        loadListener.get()?.a(p1(this), IronSourceError(errorCode, errorReason))
    }

    open inner class a_2 : b0_2 {
        override fun a(instance: x_2) {
            g.a().a(i())
            e.get()?.j(p1(this@l1, instance.d()))
        }

        override fun b(instance: x_2) {
            IronLog.INTERNAL.verbose(this@l1.a(instance.o()))
            j().b(instance)
            g.a().g(i())
            g().n().b(f().b().a())
            e.get()?.m(p1(this@l1, instance.d()))
        }
    }
}
