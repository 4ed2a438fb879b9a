/*
 * Binding adapter that applies a bound page index to a ViewPager after a one-second delay.
 */
package jp.drasavia.v2.util

import androidx.databinding.BindingAdapter
import androidx.viewpager.widget.ViewPager

import kotlin.jvm.JvmStatic

/**
 *
 * Databindingタグ上で適用するViewに対してのカスタムUtility
 *
 */
object CustomBindingUtils {
    /**
     * 1秒後にViewPagerの表示位置を設定する（nullの場合は0）
     */
    @JvmStatic
    @BindingAdapter("app:currentItem")
    fun setCurrentItem(viewPager: ViewPager?, currentMenuIndex : Int?) {
        // A null viewPager posts nothing; otherwise the index is set after 1000 ms, and a null
        // index becomes page 0.
        viewPager?.postDelayed({
            viewPager.currentItem = currentMenuIndex ?: 0
        }, 1000)
    }
}
