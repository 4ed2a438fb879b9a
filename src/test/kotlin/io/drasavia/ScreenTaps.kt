/*
 * Finds what the app's windows show and presses it, either through Compose semantics or through
 * real touch events. `windows` lists root views, `roots` finds the Compose hosts in them and
 * `nodes` gathers their semantics nodes, topmost window first. `tap`, `tapWhere` and
 * `tapClickable` redraw inside `awaitMain` until an enabled clickable matches, then call its
 * OnClick action directly, with no touch event. `touch` instead sends a down and up event to the
 * window root, so normal hit testing decides which view receives them.
 */
package io.drasavia

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import io.drasavia.AppTest.Companion.awaitMain
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Taps on Compose screens as a person does: every window of the app (the activity's and the
 * dialogs and sheets it opens) is drawn, and the clickable around a shown text or description runs.
 * Given an [Activity], only its window and the dialogs shown are looked at.
 */
object ScreenTaps {
    /** The root views of all windows on screen (or of [activity] and the dialogs shown), the newest (topmost) last. */
    fun windows(activity: Activity? = null): List<View> {
        // Only the activity's window and the dialogs still showing are returned, the activity's
        // first and the dialogs in `getShownDialogs` order.
        if (activity != null) {
            return listOf(activity.window.decorView) +
                ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        }
        // Without an activity, the list comes from the private `mViews` field of
        // WindowManagerGlobal, read by reflection. It is copied into a new ArrayList, so windows
        // that open or close later do not change the list being iterated.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance)
        @Suppress("UNCHECKED_CAST")
        return ArrayList(views as List<View>)
    }

    /** The Compose roots in [view]'s tree. */
    fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Draws every window: Compose measures and lays out its changes as it draws. Under the legacy
     * graphics a vector icon cannot be drawn; the window is laid out all the same.
     */
    fun draw(activity: Activity? = null) {
        // A window of width or height 0 is skipped because `createBitmap` throws for a zero size.
        windows(activity).filter { it.width > 0 && it.height > 0 }.forEach {
            runCatching { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        }
    }

    /** The nodes of all windows, the topmost window's first (a tap lands on what is on top). */
    fun nodes(activity: Activity? = null): List<SemanticsNode> =
        windows(activity).reversed().flatMap { roots(it) }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }

    /**
     * Looks through every window of the app, not one activity. It needs an exact label: "Sign in"
     * does not match a node labelled "Sign in now".
     */
    fun shows(text: String): Boolean = nodes().any { label(it).contains(text) }

    /**
     * The texts and the content descriptions of a node are joined in one list, so either kind can
     * match.
     */
    private fun label(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    /** The click of the enabled clickable that holds [node] (or is it). */
    private fun clickOf(node: SemanticsNode?): (() -> Boolean)? =
        generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
            ?.takeIf { it.config.getOrNull(SemanticsProperties.Disabled) == null }
            ?.config?.getOrNull(SemanticsActions.OnClick)?.action

    /** Taps the clickable that shows [text] (as text or description), once it is laid out. */
    fun tap(text: String, activity: Activity? = null) = tapWhere(activity) { node -> label(node).contains(text) }

    /** Taps the clickable around the first node that [pick] chooses among those laid out. */
    fun tapWhere(activity: Activity? = null, pick: (SemanticsNode) -> Boolean) {
        // Kept outside the lambda so the found action can leave the wait and be called after it.
        var click: (() -> Boolean)? = null
        try {
            awaitMain {
                draw(activity)
                // Nodes come topmost window first, so a match in a dialog wins over one behind it.
                // A match whose clickable is disabled is passed over for the next match.
                click = nodes(activity).filter(pick).firstNotNullOfOrNull { clickOf(it) }
                click != null
            }
        } catch (e: IllegalStateException) {
            // Only an IllegalStateException from `awaitMain` is rethrown, with every label now
            // shown, so the failure names what the screen offered instead.
            throw IllegalStateException("not on screen; shown: " + nodes(activity).flatMap { label(it) }, e)
        }
        // The action runs after the wait has ended, never inside it; the wait only ends with
        // `click` set, so `!!` holds.
        click!!()
    }

    /** Taps [pick]'s choice among the clickables of [window] (for icons that have no text). */
    fun tapClickable(window: View, pick: (List<SemanticsNode>) -> SemanticsNode?) {
        var click: (() -> Boolean)? = null
        awaitMain {
            // Draws every window, although only the roots in `window` are searched.
            draw()
            val clickables = roots(window).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
                .filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            // `pick` may return null, and so may a disabled clickable; either way the wait goes on
            // and the page is drawn again.
            click = clickOf(pick(clickables))
            click != null
        }
        click!!()
    }

    /**
     * Touches the centre of [view] (a View button in a dialog, sheet, list cell or screen) through
     * its window, as a finger does: the touch goes to the window's root and lands on whatever is on
     * top at that point, so a button that another view covers, or that has no size, is not pressed.
     * It first waits for the window to lay the view out, as a person waits to see it.
     */
    fun touch(view: View) {
        // A failed wait is swallowed here so that the check below fails with a message naming the
        // view.
        runCatching { awaitMain { view.isShown && view.width > 0 && view.height > 0 } }
        check(view.isShown && view.width > 0 && view.height > 0) { "not shown: $view" }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // The centre in window coordinates: a 200x48 button at (40, 600) is touched at (140, 624).
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up share one time and carry no meta state, so the pair reads as a quick
            // tap, not a long press.
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            // Sent to the root, not to the view, so the window's own dispatch picks the receiver
            // and a covering view takes the touch instead.
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        // The click runs as a posted task once the finger is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
