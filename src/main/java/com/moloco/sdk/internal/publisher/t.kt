package com.moloco.sdk.internal.publisher

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import io.drasavia.ui.compose.activity.ComposableScreen
import io.drasavia.ui.compose.activity.ComposeActivity

/**
 * The app's own helpers that the shrinker put in this package: the intent that opens a Compose
 * screen in ComposeActivity, running a task on the main thread, and a drawable as a painter.
 */
object t {
    /**
     * lazy is synchronized by default, so the Handler is created once even when first used from
     * several threads.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** An intent for ComposeActivity showing [screen] (extra "extra_composable_screen"). */
    @JvmStatic
    fun j(context: Context, screen: ComposableScreen): Intent =
        Intent(context, ComposeActivity::class.java).putExtra("extra_composable_screen", screen)

    /** Runs [runnable] on the main thread: at once when already there, else posted. */
    @JvmStatic
    fun r(runnable: Runnable) {
        // Running inline on the main thread keeps order with the caller. A posted task runs on a
        // later pass of the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
    }

    /** The drawable [id] as a painter. */
    @Composable
    fun g(@DrawableRes id: Int): Painter = painterResource(id)
}
