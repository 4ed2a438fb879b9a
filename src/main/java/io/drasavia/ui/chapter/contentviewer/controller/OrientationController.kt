/*
 * Applies a ViewPager2 orientation chosen by a flag when setUp is called: true gives horizontal
 * paging, false gives vertical. The companion's selected LiveData is one instance shared by every
 * OrientationController and is not used here.
 */
package io.drasavia.ui.chapter.contentviewer.controller

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2

@StabilityInferred(parameters = 0)
class OrientationController(private val viewPager: ViewPager2, private val isOrientation: Boolean) {

    private fun setOrientation(isOrientation: Boolean): Int {
        return if (isOrientation) ViewPager2.ORIENTATION_HORIZONTAL else if (!isOrientation) ViewPager2.ORIENTATION_VERTICAL
        else throw NoWhenBranchMatchedException()
    }

    fun setUp() {
        viewPager.orientation = setOrientation(isOrientation)
    }

    companion object {
        val selected = MutableLiveData<Boolean>()
    }
}
