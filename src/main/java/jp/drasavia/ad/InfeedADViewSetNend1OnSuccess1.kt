/*
 * A mutable list of View that starts holding the outer InfeedADViewSetNend1's infeedADView. Every
 * override just calls super, so it behaves as a plain ArrayList.
 */
package jp.drasavia.ad

import android.view.View

internal class InfeedADViewSetNend1OnSuccess1(outer: InfeedADViewSetNend1) : ArrayList<View>() {

    init {
        add(outer.infeedADView)
    }

    override fun contains(element: View): Boolean = super.contains(element)

    override val size: Int
        get() = super.size

    override fun indexOf(element: View): Int = super.indexOf(element)

    override fun lastIndexOf(element: View): Int = super.lastIndexOf(element)

    override fun remove(element: View): Boolean = super.remove(element)

    override fun removeAt(index: Int): View = super.removeAt(index)
}
