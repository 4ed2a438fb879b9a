package io.drasavia.utils

import android.os.Handler
import android.os.Looper

/**
 * Called when a [TimerManager.TimerObject] runs out; [time] is the duration it ran, in ms.
 */
abstract class TimerListener {
    open fun onComplete(time: Int) {}
}

/**
 * One-shot timers on the main thread: create() gives a timer that calls its listener once its
 * duration has passed. Starting a timer again restarts it.
 */
class TimerManager private constructor() {

    private val handler = Handler(Looper.getMainLooper())

    fun create(): TimerObject = TimerObject()

    inner class TimerObject {
        private var duration: Long = 0L
        private var listener: TimerListener? = null
        private val runnable = Runnable { listener?.onComplete(duration.toInt()) }

        fun setDuration(duration: Long): TimerObject {
            this.duration = duration
            return this
        }

        fun setListener(listener: TimerListener): TimerObject {
            this.listener = listener
            return this
        }

        /** Starts (or restarts) the timer with the duration set before. */
        fun start(): TimerObject = start(duration)

        fun start(duration: Long): TimerObject {
            this.duration = duration
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, duration)
            return this
        }

        fun cancel() {
            handler.removeCallbacks(runnable)
        }
    }

    companion object {
        /** The one manager of the app; callers read it as nullable. */
        var instance: TimerManager? = TimerManager()
            private set
    }
}
