/*
 * Handles View layout-change callbacks, with caseId choosing the work. Cases 0 and 1 pass all nine
 * callback arguments to a static a on the target's own class. Any other value treats target as
 * x_2, cancels the job held in its c field, and launches a new coroutine on its scope b. That
 * coroutine is built by t.b from the new bounds, and its job is stored back in c. A target that
 * doesn't match caseId fails with ClassCastException on the first callback.
 */
package app.callbacks

import android.view.View

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.t
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.x_2
import com.ogury.ad.internal.h_2
import com.ogury.ad.internal.j4_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Layout listener whose work is chosen by [caseId]; [target] is the object notified.
 */
class LayoutChangeDispatcher(@JvmField val target: Any?, @JvmField val caseId: Int) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (caseId) {
            0 -> h_2.a(target as h_2, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            1 -> j4_2.a(target as j4_2, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            else -> {
                val controller = target as x_2
                // Cancel the pending job before starting one for the new bounds
                val backgroundColorInvalidationJob = controller.c
                if (backgroundColorInvalidationJob != null) {
                    backgroundColorInvalidationJob.cancel()
                }
                // Only the new bounds are passed on, and they are not compared with the old ones,
                // so every layout pass replaces the job even when the size is unchanged.
                val block = t.b(controller, left, top, right, bottom, null)
                @Suppress("UNCHECKED_CAST")
                controller.c = controller.b.launch(block = block as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
