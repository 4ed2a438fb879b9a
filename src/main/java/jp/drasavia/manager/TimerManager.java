package jp.drasavia.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Timers on the main thread. After start(), a TimerObject ticks count times (1 unless set),
 * evenly over its duration: each tick calls onUpdate with the ticks so far, and the last one then
 * calls onComplete. start() again restarts it from the first tick.
 */
public class TimerManager {

	/**
	 * シングルトンなインスタンスを作成
	 */
	public static TimerManager instance = new TimerManager();

	/**
	 * All ticks and listener calls run on the main thread, whichever thread calls start().
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final ArrayList<TimerObject> timerList = new ArrayList<TimerObject>();

	private TimerManager() {
	}

	/**
	 * TimerObjectを作成する
	 */
	public TimerObject create() {
		TimerObject timer = new TimerObject();
		// A timer stays listed, and so referenced, until destroy() removes it.
		timerList.add(timer);
		return timer;
	}

	public class TimerObject {
		private long duration = 0;
		private int count = 1;
		private int currentCount = 0;
		private TimerListener listener = new TimerListener();
		private boolean isOneShot = false;

		public boolean isRunning = false;

		private final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				currentCount++;
				if (listener != null) {
					listener.onUpdate(currentCount);
				}
				// A listener that stops the timer from onUpdate ends it here. No further tick is
				// posted and onComplete is not called a second time.
				if (!isRunning) {
					return;
				}
				if (currentCount < count) {
					// Integer division: 1000 ms over 3 ticks posts every 333 ms, so the last tick
					// comes at 999 ms.
					handler.postDelayed(this, duration / count);
				} else {
					complete();
				}
			}
		};

		private TimerObject() {
		}

		public TimerObject setDuration(long duration) {
			this.duration = duration;
			return this;
		}

		/**
		 * The number of ticks over the duration.
		 */
		public TimerObject setCount(int count) {
			// A count below 1 becomes 1, so duration / count never divides by zero.
			this.count = Math.max(1, count);
			return this;
		}

		public TimerObject setListener(TimerListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * A one-shot timer destroys itself once it has completed.
		 */
		public TimerObject setOneShot(boolean isOneShot) {
			this.isOneShot = isOneShot;
			return this;
		}

		public TimerObject start(long duration) {
			setDuration(duration);
			return start();
		}

		public TimerObject start() {
			// Removing the pending tick first means a restart never leaves two ticks queued.
			handler.removeCallbacks(runnable);
			currentCount = 0;
			isRunning = true;
			handler.postDelayed(runnable, duration / count);
			return this;
		}

		public TimerObject stop() {
			return stop(true);
		}

		/**
		 * Passing true completes the timer now (onComplete is called); false only cancels it.
		 */
		public TimerObject stop(boolean complete) {
			handler.removeCallbacks(runnable);
			isRunning = false;
			if (complete) {
				complete();
			}
			return this;
		}

		private void complete() {
			isRunning = false;
			if (listener != null) {
				listener.onComplete(currentCount);
			}
			if (isOneShot) {
				destroy();
			}
		}

		/**
		 * Returns true only when this timer was still listed in the manager.
		 */
		public boolean destroy() {
			handler.removeCallbacks(runnable);
			isRunning = false;
			// The null checks in run() and complete() let a tick that is already running finish
			// after this.
			listener = null;
			return timerList.remove(this);
		}
	}

	/**
	 * TimerObjectイベントクラス
	 */
	public static class TimerListener {
		public void onUpdate(int count) {
		}
		public void onComplete(int count) {
		}
	}
}
