/*
 * Supplies a fixed page count of Int.MAX_VALUE each time it is invoked.
 */
package io.drasavia.ui.demo.videopager

// これを超える数だとIntegerのオーバフロー発生
internal class VideoPagerScreenLoopViewPagerDummyPageCount: () -> Int {
    private val dummyPageCount = Int.MAX_VALUE
    override fun invoke(): Int {
        return dummyPageCount
    }
}
