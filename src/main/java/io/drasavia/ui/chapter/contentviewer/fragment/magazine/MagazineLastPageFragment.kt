/*
 * Shows the magazine viewer's last page and stretches a next-chapter layout while the reader
 * over-scrolls vertically. onViewCreated records the layout's starting height and hides it. It
 * then registers epubOverScroll for the "EPUB_VERTICAL_OVER_SCROLL" event and fills the content
 * view. epubOverScroll passes offsets on only when the top-to-bottom magazine preference is set
 * and the page data allows over-scroll. verticalOverScroll keeps originalHeight, hided and
 * prevOffset across calls to move between shown, stretched and reset states.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

import io.drasavia.library.extensions.addEventReceiver
import io.drasavia.library.extensions.trace
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.chapter.BaseLastPageFragment
import kotlin.math.abs
import kotlin.math.roundToInt

@StabilityInferred(parameters = 0)
class MagazineLastPageFragment : BaseLastPageFragment() {

    private var originalHeight = 0

    private lateinit var nextVerticalLayout: LinearLayout

    /**
     * True while the layout is shown during an over-scroll; cleared once the offset returns to
     * zero.
     */
    private var hided = false

    /**
     * Last rounded offset added to the height, so an unchanged offset causes no relayout; reset to
     * 0 on hide.
     */
    private var prevOffset = 0

    // Stretches the next-chapter layout by the over-scroll distance and hides it again at rest
    private fun verticalOverScroll(offset: Float) {

        // The sign is dropped, so pulls in either direction stretch the layout the same way.
        val abs = abs(offset)
        trace("### verticalOverScroll : ${abs.roundToInt()}")

        // When the offset rounds to 0 after the layout was shown, its height goes back to
        // originalHeight and it is hidden.
        if (abs.roundToInt() == 0 && hided) {
            hided = false

            nextVerticalLayout.let {
                val params = it.layoutParams
                params.height = originalHeight
                it.layoutParams = params

                val next = it.layoutParams as ConstraintLayout.LayoutParams
                next.height = originalHeight
                it.layoutParams = next

                it.visibility = View.INVISIBLE
                it.requestLayout()
                prevOffset = 0
            }
        } else if (abs.roundToInt() > 0 && !hided) {
            // The first nonzero offset only reveals the layout; its height changes from the next
            // event on.
            hided = true
            nextVerticalLayout.visibility = View.VISIBLE
        } else {
            // Example: originalHeight 200 and offset -35.4 round to 35, giving a height of 235; a
            // later 20 shrinks it to 220.
            if (prevOffset < abs.roundToInt()) {
                prevOffset = abs.roundToInt()
                nextVerticalLayout.let {
                    val params = it.layoutParams as ConstraintLayout.LayoutParams
                    params.height = originalHeight + abs.roundToInt()
                    it.layoutParams = params
                }
            } else if (prevOffset > abs.roundToInt()) {
                prevOffset = abs.roundToInt()
                nextVerticalLayout.let {
                    val params = it.layoutParams as ConstraintLayout.LayoutParams
                    params.height = originalHeight + abs.roundToInt()
                    it.layoutParams = params
                }
            }
        }
    }

    fun epubOverScroll(offset: Float) {
        // The !! throws if the preference is still null.
        if (AppPreference.isMagazineViewerTTB!!) {
            if (data.isOverScroll) {
                verticalOverScroll(offset)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nextVerticalLayout = mFragmentMagazineLastLayoutBinding.lastViewLayout.binding.nextVerticalLayout
        // Read before any stretching, so the reset branch can restore this height.
        originalHeight = (nextVerticalLayout.layoutParams as ConstraintLayout.LayoutParams).height

        nextVerticalLayout.visibility = View.INVISIBLE

        this.addEventReceiver("EPUB_VERTICAL_OVER_SCROLL", this::epubOverScroll)

        try {
            mFragmentMagazineLastLayoutBinding.lastViewLayout.run {
                setContent(data, isTrial, isLandscape)
                // Every touch goes to mGestureDetector; returning true consumes it, and ACTION_UP
                // also fires performClick.
                setOnTouchListener { v, event ->
                    mGestureDetector.onTouchEvent(event)
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (event.action == MotionEvent.ACTION_UP)
                            v.performClick()
                    }
                    true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): MagazineLastPageFragment {
            return MagazineLastPageFragment()
        }
    }
}
