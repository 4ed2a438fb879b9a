/*
 * Captures each window of an activity as a picture and a view list, and collects lines naming
 * controls and texts that a person could not see or touch. `look` lets the main looper run, then
 * takes each sized window from `ScreenTaps.windows`. For each one it draws a PNG, writes the
 * indented tree from `dump`, and walks the tree with `check`. `check` uses `place` for window
 * coordinates, `scrolls` to excuse views that can be scrolled into sight, `shows` for empty groups
 * and `touched` to find what takes a tap at a control's centre. `faults` and the `step` counter
 * live for the whole object, so one instance serves a whole test run and its faults are never
 * cleared between looks.
 */
package io.drasavia

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Looks at a screen as a person does: saves each window (the activity's and its dialogs) as a PNG
 * and a list of its views with their size and place, and finds the controls and texts that the
 * code fills but a person cannot see or touch: 0 px, off the window, a button with no word or
 * image, or a control whose centre another view covers.
 */
class ScreenCheck(private val out: File) {
    /**
     * Each entry starts with the file base name of the window, such as "03-MainActivity: ", so a
     * fault points to the saved picture and list; callers compare the joined list with an empty
     * string.
     */
    val faults = mutableListOf<String>()
    /**
     * Grows once per `look`, not once per window, so an activity and its dialogs share one number:
     * the third look at MainActivity with one dialog writes 02-MainActivity and
     * 02-MainActivity-dialog1.
     */
    private var step = 0

    fun look(activity: Activity, name: String = activity.javaClass.simpleName) {
        // Thirty rounds advance the main looper by 3 s of clock time in all, so posted and delayed
        // tasks such as animations finish; the 20 ms real sleep gives background threads
        // wall-clock time between rounds.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // Windows of width or height 0 are skipped because `Bitmap.createBitmap` throws for a zero
        // size; index 0 is the activity's own window, since `windows(activity)` lists it first.
        ScreenTaps.windows(activity).filter { it.width > 0 && it.height > 0 }.forEachIndexed { index, root ->
            val base = File(out, "%02d-%s%s".format(step, name, if (index > 0) "-dialog$index" else ""))
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            File(base.path + ".png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            File(base.path + ".txt").writeText(dump(root, 0))
            // The root goes in twice: as the window whose bounds and hit testing every check uses,
            // and as the first view of the walk.
            check(root, root, "${base.name}: ")
        }
        step++
    }

    /**
     * Window coordinates, so views in different parents compare directly: a 50x30 view whose
     * corner is at (20, 100) gives Rect(20, 100, 70, 130).
     */
    private fun place(view: View): Rect {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    private fun name(view: View): String {
        // `getResourceEntryName` throws for ids that have no resource entry, such as ids made at
        // run time, so such a view is named without an id.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        // Only the first 40 characters of the text are kept, in quotes, so long texts stay on one
        // line.
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"${it.take(40)}\"" } ?: ""
        return view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text
    }

    private fun dump(view: View, depth: Int): String {
        val line = "  ".repeat(depth) + name(view) + " " + place(view).toShortString() +
            (if (view.visibility != View.VISIBLE) " (hidden)" else "") + "\n"
        // A view that is not VISIBLE is listed, but its children are not.
        if (view.visibility != View.VISIBLE) return line
        return line + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { dump(g.getChildAt(it), depth + 1) } } ?: "")
    }

    /**
     * Walks every ancestor, not only the parent. A view in a scrolling container may lie outside
     * the window until it is scrolled to, so `check` skips the off-screen and clipping checks for
     * it. ViewPager2 is matched by its simple class name.
     */
    private fun scrolls(view: View): Boolean = generateSequence(view.parent as? View) { it.parent as? View }.any {
        it is ScrollView || it is NestedScrollView || it is HorizontalScrollView || it is RecyclerView ||
            it is AbsListView || it is ViewPager || it.javaClass.simpleName == "ViewPager2"
    }

    private fun check(root: View, view: View, where: String) {
        // A view that code fades out (alpha 0) is hidden as much as a gone one.
        if (!view.isShown || view.alpha == 0f) return
        val control = view.hasOnClickListeners() || view is CompoundButton || view is EditText || view is Spinner
        val text = view is TextView && view !is EditText && view.text.isNotBlank()
        // Views inside Compose are not Views, so the host stands for all of them: it counts when
        // any of its semantics nodes has text or a click. Only the host's size and place are
        // checked.
        val filled = view is AbstractComposeView && ScreenTaps.roots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }.any {
            it.config.getOrNull(SemanticsProperties.Text) != null || it.config.getOrNull(SemanticsActions.OnClick) != null
        }
        if (control || text || filled) {
            val rect = place(view)
            val window = Rect(0, 0, root.width, root.height)
            // Only the first matching case is reported. A view of 0 px is therefore not also
            // reported as off the screen or clipped, and the no-word, no-image and cover checks
            // only reach views that have passed the size and place checks.
            when {
                view.width <= 0 || view.height <= 0 -> faults += "$where${name(view)} is 0 px: $rect"
                // `intersect` changes the rect it is called on, so it runs on a copy and `rect`
                // stays whole for the message.
                !scrolls(view) && !Rect(rect).intersect(window) -> faults += "$where${name(view)} is off the screen: $rect"
                // `getGlobalVisibleRect` returns false when the ancestors clip every pixel of the
                // view, even though its own rect lies in the window.
                !scrolls(view) && !view.getGlobalVisibleRect(Rect()) -> faults += "$where${name(view)} is hidden by its parent: $rect"
                control && view is TextView && view.text.isBlank() && view.background == null &&
                    view.compoundDrawables.all { it == null } -> faults += "$where${name(view)} has no word"
                control && view is ImageView && view.drawable == null && view.background == null ->
                    faults += "$where${name(view)} has no image"
                control && view is ViewGroup && view.background == null && !shows(view) -> faults += "$where${name(view)} has no word"
                // The cover check runs only when the centre lies in the window. It reports a fault
                // when the view that takes the tap is neither the control nor inside it. A
                // clickable icon inside a button reaches the button through its parent chain and
                // passes. If no view takes the tap at all, `hit` is null and nothing is reported.
                control && window.contains(rect.centerX(), rect.centerY()) -> {
                    val hit = touched(root, rect.centerX(), rect.centerY())
                    if (hit != null && generateSequence(hit) { it.parent as? View }.none { it === view }) {
                        faults += "$where${name(view)} is covered by ${name(hit)}: $rect"
                    }
                }
            }
        }
        // Recursion goes on into children even after a fault and even for groups that are no
        // control, so every filled view in the window is checked.
        if (view is ViewGroup) (0 until view.childCount).forEach { check(root, view.getChildAt(it), where) }
    }

    /** Whether [view] or a view in it shows a word or a picture. */
    private fun shows(view: View): Boolean = view.isShown && when (view) {
        is TextView -> view.text.isNotBlank() || view.compoundDrawables.any { it != null }
        is ImageView -> view.drawable != null || view.background != null
        is ViewGroup -> view.background != null || (0 until view.childCount).any { shows(view.getChildAt(it)) }
        else -> view.background != null
    }

    /** The view that takes a tap at (x, y) in the window, as dispatch finds it: the topmost that handles it. */
    private fun touched(view: View, x: Int, y: Int): View? {
        // A hidden or fully faded view, or one whose rect misses the point, hides its whole
        // subtree from the tap.
        if (!view.isShown || view.alpha == 0f || !place(view).contains(x, y)) return null
        // A Compose host takes the tap only if a node with a click or scroll action covers the
        // point, and then the host view itself is returned; otherwise null lets the views under it
        // be tried.
        if (view is ViewRootForTest) {
            val handles = view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).any {
                (it.config.getOrNull(SemanticsActions.OnClick) != null || it.config.getOrNull(SemanticsActions.ScrollBy) != null) &&
                    it.boundsInWindow.contains(Offset(x.toFloat(), y.toFloat()))
            }
            return if (handles) view as View else null
        }
        if (view is ViewGroup) {
            // Children are tried last to first, so the child drawn last, which lies on top, wins
            // over earlier siblings at the same point.
            for (i in view.childCount - 1 downTo 0) touched(view.getChildAt(i), x, y)?.let { return it }
        }
        // When no child takes the tap, the view takes it itself if it is clickable or
        // long-clickable; otherwise null passes the search back to its parent.
        return view.takeIf { it.isClickable || it.isLongClickable }
    }
}
