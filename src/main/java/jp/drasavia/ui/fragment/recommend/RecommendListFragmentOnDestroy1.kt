/*
 * Exposes the fragment's viewDataBinding as a readable and writable property reference bound to
 * one fragment. get and set cast the receiver to RecommendListFragment, and set also casts the
 * value to the binding type.
 */
package jp.drasavia.ui.fragment.recommend

import jp.drasavia.databinding.FragmentMainHomeRecommendBinding
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class RecommendListFragmentOnDestroy1(receiver: RecommendListFragment) : MutablePropertyReference0Impl(receiver, RecommendListFragment::class.java, "viewDataBinding", "getViewDataBinding()Ljp/drasavia/databinding/FragmentMainHomeRecommendBinding;", 0) {

    override fun get(): Any? {
        return (this.receiver as RecommendListFragment).viewDataBinding
    }

    override fun set(value: Any?) {
        (this.receiver as RecommendListFragment).viewDataBinding = value as FragmentMainHomeRecommendBinding
    }
}
