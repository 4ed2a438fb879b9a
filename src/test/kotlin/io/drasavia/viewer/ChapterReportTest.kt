package io.drasavia.viewer

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import io.drasavia.R
import io.drasavia.ScreenTaps
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.chapter.contentviewer.item.ContentReportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** Reporting a chapter from the viewer's tail (setChapterReport). */
class ChapterReportTest : ViewerAppTest() {
    /**
     * The viewer object and its reports array exist only after a first report, so both may be
     * null.
     */
    private fun reports() = member().extra.getAsJsonObject("viewer")?.getAsJsonArray("reports")

    /** The report screen as the viewer's tail opens it (ComicViewTailLayout.openContentReport). */
    private fun openReport(): EmptyActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), EmptyActivity::class.java).putExtras(bundleOf(
            "contentType" to "comic", "contentId" to 1, "chapterId" to 2,
            "FRAGMENT" to ContentReportFragment::class.java.canonicalName
        ))
        return launch(EmptyActivity::class.java, intent)
    }

    /** Touches the app bar's send label once the screen is laid out. */
    private fun send(host: EmptyActivity) {
        val label = host.findViewById<View>(R.id.label)
        // The touch needs real bounds, so it waits for layout to give the label a width.
        awaitMain(2) { label.width > 0 }
        ScreenTaps.touch(label)
    }

    @Test
    fun reportGoesToTheServerWithItsReasonAndText() {
        registerGuest()
        val host = openReport()
        val report = host.fragment as ContentReportFragment
        // The three reasons, each a row of its own height, all on a screen.
        val reasons = report.binding.recyclerview
        awaitMain { reasons.adapter?.itemCount == 3 }
        // Without an explicit measure and layout the list creates no rows. At 1080 wide and up to
        // 1920 high, all three reasons fit, so childCount counts each one.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        reasons.layout(0, 0, 1080, reasons.measuredHeight)
        assertEquals(3, reasons.childCount)
        // A reason row tapped, then the text typed.
        (report.binding.recyclerview.adapter as ContentReportFragment.ReportAdapter).notifyDataSetChangedUpdate(0)
        report.binding.inquiryEditText.setText("Page 2 is blank")
        send(host)

        // A missing reports array counts as none.
        awaitMain { (reports()?.size() ?: 0) == 1 }
        val sent = reports()!![0].asJsonObject
        assertEquals("comic/1/2", sent["chapter"].asString)
        assertEquals("image_broken", sent["category"].asString)
        assertEquals("Page 2 is blank", sent["issue"].asString)
    }

    @Test
    fun withoutAReasonNothingIsSent() {
        registerGuest()
        val host = openReport()
        (host.fragment as ContentReportFragment).binding.inquiryEditText.setText("Page 2 is blank")
        send(host)
        // Lets queued main-thread work run before checking, so a send that had been started would
        // have shown.
        awaitMain(2) { true }
        assertEquals(0, reports()?.size() ?: 0)
        // The screen stays open so a reason can still be chosen.
        assertFalse(host.isFinishing)
    }
}
