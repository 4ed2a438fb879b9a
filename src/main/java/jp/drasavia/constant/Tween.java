package jp.drasavia.constant;

import android.view.animation.Interpolator;

/**
 * Easing curves: interpolators for the Animator paths and the linear table that TweenManager's
 * timer path reads (1000 steps, value at step i is (i + 1) / 1000).
 */
public class Tween {

	public static class None {
		public static final double[] none = new double[1000];
		static {
			for (int i = 0; i < none.length; i++) {
				none[i] = (i + 1) / 1000d;
			}
		}
	}

	public static class QuintEaseIn implements Interpolator {
		@Override
		public float getInterpolation(float t) {
			return t * t * t * t * t;
		}
	}

	public static class QuintEaseOut implements Interpolator {
		@Override
		public float getInterpolation(float t) {
			t -= 1f;
			return t * t * t * t * t + 1f;
		}
	}

	/**
	 * Bounces at the end, like a ball dropped on the floor.
	 */
	public static class BounceInterpolator implements Interpolator {
		@Override
		public float getInterpolation(float t) {
			if (t < 1f / 2.75f) {
				return 7.5625f * t * t;
			} else if (t < 2f / 2.75f) {
				t -= 1.5f / 2.75f;
				return 7.5625f * t * t + 0.75f;
			} else if (t < 2.5f / 2.75f) {
				t -= 2.25f / 2.75f;
				return 7.5625f * t * t + 0.9375f;
			} else {
				t -= 2.625f / 2.75f;
				return 7.5625f * t * t + 0.984375f;
			}
		}
	}
}
