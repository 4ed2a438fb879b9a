// Stand-in for Readium 2 (r2-navigator), which the registry does not serve: the pager of a publication's resources.
package org.readium.r2.navigator.pager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * Only a plain ViewPager; Readium's R2ViewPager adds its own right-to-left paging and touch
 * handling.
 */
class R2ViewPager(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
