package com.mivovia.ui.component.pager

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class InfinitePager : ViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getCurrentItem(): Int {
        val adapter = adapter ?: return super.getCurrentItem()
        // Reports the page within the real data by folding the virtual position modulo realCount;
        // any other adapter, or one with no real pages, gets the raw position.
        return if (adapter is InfinitePagerAdapter && adapter.realCount > 0) {
            super.getCurrentItem() % adapter.realCount
        } else super.getCurrentItem()
    }

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        setCurrentItem(0)
    }

    override fun setCurrentItem(item: Int) {
        setCurrentItem(item, false)
    }

    /**
     * Requests are shifted by realCount before wrapping, so item 0 lands one real cycle in and
     * pages remain on both sides. Nothing moves without an InfinitePagerAdapter that has pages.
     */
    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val adapter = adapter ?: return
        if (adapter.count > 0 && adapter is InfinitePagerAdapter) {
            super.setCurrentItem((item + adapter.realCount) % adapter.count, smoothScroll)
        }
    }

    /**
     * Passes the virtual position straight through, with no shift or wrapping.
     */
    fun setCurrentItemIndex(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
    }
}
