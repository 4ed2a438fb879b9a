package io.drasavia.utils

import android.view.View
import android.view.Window
import androidx.annotation.ColorRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toPx

/**
 * Pads the view so its content stays clear of the status bar at the top and of the navigation bar
 * or the keyboard (whichever is taller) at the bottom, plus [extraBottomDp]. With
 * [navigationBarColorRes], the window's navigation bar takes that colour.
 */
fun View.applySystemAndImeInsets(
    window: Window,
    extraBottomDp: Int = 0,
    @ColorRes navigationBarColorRes: Int? = null,
) {
    navigationBarColorRes?.let {
        @Suppress("DEPRECATION")
        window.navigationBarColor = it.toColorFromRes
    }
    val start = paddingLeft
    val end = paddingRight
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
        view.setPadding(start, bars.top, end, maxOf(bars.bottom, ime.bottom) + extraBottomDp.toPx)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

@JvmName("applySystemAndImeInsetsOf")
fun applySystemAndImeInsets(view: View, window: Window, extraBottomDp: Int = 0) =
    view.applySystemAndImeInsets(window, extraBottomDp)

/** The same padding, with the view named as targetView. */
@JvmName("applySystemAndImeInsetsOfTarget")
fun applySystemAndImeInsets(targetView: View, window: Window) =
    targetView.applySystemAndImeInsets(window)

/**
 * Pads only the top, by the status bar height.
 */
fun View.applyOnlyStatusBarInsets() {
    val start = paddingLeft
    val end = paddingRight
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        view.setPadding(start, bars.top, end, bottom)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}
