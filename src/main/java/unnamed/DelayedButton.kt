/*
 * Image button that hides itself, then reappears after a delay in seconds.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ImageButton

class DelayedButton(context: Context) : ImageButton(context) {
    private fun show() {
        visibility = VISIBLE
    }

    fun setOffset(offset: Int) {
        visibility = INVISIBLE
        // The main looper runs show on the UI thread; offset 3 gives 3000 ms.
        Handler(Looper.getMainLooper()).postDelayed(
            { show() },
            offset * 1000L
        )
    }
}
