/*
 * Runs tweens on view properties and plain values, in one of two modes. One mode uses Android
 * property animators. The other uses a java.util.Timer whose ticks are posted to a Handler and
 * mapped through an easing table; it is used when native mode is off or the system is older than
 * Ice Cream Sandwich. The shared manager creates each TweenObject and keeps it in a list, and the
 * tween's destroy removes it from that list. A tween is set up through chained setters and run by
 * start, and it reports values by category to a TweenListener through onUpdate and onComplete. In
 * timer mode the target view is never written; the listener must apply the values itself.
 */
package jp.drasavia.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import jp.drasavia.constant.Tween;

/**
 * Animator/Timerを利用したTweenのマネージャークラス<br>
 * 	
 */
public class TweenManager {
	
	/**
	 * シングルトンなインスタンスを作成
	 */
	public static TweenManager instance = new TweenManager();
	
	/**
	 * TweenObjectのリスト
	 */
	private ArrayList<TweenObject> tweenList = null;
	/**
	 * フレームレートの設定
	 */
	private int frameRate = 30;
	
	/**
	 * コンストラクタ<br>
	 */
	private TweenManager() {
		// The static field is still null while its own initializer runs this constructor, so only
		// a second construction throws.
		if(TweenManager.instance != null) {
			throw new Error("Singleton double-instantiation, should never happen!");
		}
	}
	
	public int getFrameRate(){
		return frameRate;
	}
	public void setFrameRate(int value){
		frameRate = value;
	}
	
	/**
	 * TweenObjectを作成する
	 */
	public TweenObject create(boolean isNative) {
		// The list is created lazily, and clearTweenList sets it back to null.
		TweenObject tween = new TweenObject(isNative);
		if(tweenList == null) {
			tweenList = new ArrayList<TweenObject>();
		}
		tweenList.add(tween);
		return tween;
	}
	
	/**
	 * TweenObjectリストを解放する<br>
	 */
	public void clearTweenList()
	{
		// Dropping the list does not stop or destroy the tweens already created.
		if(tweenList != null)
		{
			tweenList.clear();
			tweenList = null;
		}
	}
	
	/**
	 * Animator/Timerを利用したTweenオブジェクト
	 */
	public class TweenObject {
		
		/**
		 * Animatorを利用する場合はtrue
		 */
		private boolean enableAnimator = true;
		/**
		 * Animator/Timerクラス実行時のターゲットViewオブジェクト
		 */
		private View target;
		
		private TimeInterpolator interpolator = new LinearInterpolator();
		
		private double[] ease = Tween.None.none;
		
		private TweenListener listener = new TweenListener();
		
		/**
		 * In animator mode, these categories are animated on the target view; any other category
		 * goes to the value animator.
		 */
		private String[] propertys = new String[]{
			"x",
			"y",
			"scaleX",
			"scaleY",
			"rotation",
			"alpha",
		};
		/**
		 * listProperty and listValue exist only for tweens created as native. listValueObject and
		 * listValueCategory keep the categories in insertion order for the timer path and for the
		 * completion callbacks.
		 */
		private HashMap<String, PropertyValuesHolder> listProperty;
		private HashMap<String, PropertyValuesHolder> listValue;
		private HashMap<String, ValueObject> listValueObject;
		private ArrayList<String> listValueCategory;
		/**
		 * Animatorインスタンス
		 */
		private ObjectAnimator animatorView;
		private ValueAnimator animatorValue;
		
		/**
		 * Tween実行時間
		 */
		private long duration = 1000;
		/**
		 * Tween開始までの待ち時間
		 */
		private long delay = 0;
		
		/**
		 * currentCount rises by one per timer tick up to completeCount, which setDuration works
		 * out from duration and the frame rate.
		 */
		private int currentCount = 0;
		private int completeCount = 0;
		/**
		 * The Handler is created on the thread that builds the tween, so timer ticks posted to it
		 * run on that thread's looper.
		 */
		private final Handler handler = new Handler();
		private Timer timer = new Timer();
		private TimerTask mTimerTask;
		private TimerManager.TimerObject timerDelay;
		/**
		 * When set, the tween destroys itself after its completion notifications.
		 */
		private boolean isOneShot = false;
		
		public boolean isRunning = false;
		
		private class ValueObject {
			private String category = "";
			private float startValue = 0;
			private float endValue = 0;
			/**
			 * A single value animates from 0 to that value, and two or more use only the first
			 * two, while the animators use all of them. An empty array reaches values[0] and
			 * throws.
			 */
			private ValueObject(String category, float... values) {
				this.category = category;
				if(values.length == 1) {
					endValue = values[0];
				}
				else {
					startValue = values[0];
					endValue = values[1];
				}
			}
			
			public String getCategory() {
				return category;
			}
			public float getEndValue() {
				return endValue;
			}
			
			/**
			 * This is a linear blend by the eased ratio: start 0, end 200 and ease 0.25 give 50.
			 */
			public float getCurrentValue(double ease) {
				return (float)(startValue + (ease * (double)(endValue - startValue)));
			}
		}
		
		/**
		 * コンストラクタ<br/>
		 * 	実行時にnativeかどうかの判断を行う
		 */
		
		private TweenObject(boolean nativeEnable) {
			enableAnimator = nativeEnable;
			
			// Property animators need Ice Cream Sandwich, so older systems fall back to the timer
			// even when native mode was requested.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				enableAnimator = false;
			}
			if(nativeEnable) {
				listProperty = new HashMap<String, PropertyValuesHolder>();
				listValue = new HashMap<String, PropertyValuesHolder>();
			}
			listValueCategory = new ArrayList<String>();
			listValueObject = new HashMap<String, TweenObject.ValueObject>();
			
		}
		
		public TweenObject setListener(TweenListener listener) {
			this.listener = listener;
			return this;
		}
		
		public TweenObject setOneShot(boolean isOneShot) {
			this.isOneShot = isOneShot;
			return this;
		}
		
		public TweenObject setEasing(double[] in) {
			ease = in;
			return this;
		}
		
		/**
		 * アニメータのinterpolator値を設定する。<br/>
		 * 	-  取りあえずnative animatorのみ対応
		 */
		public TweenObject setInterpolator(TimeInterpolator interpolator) {
			this.interpolator = interpolator;
			return this;
		}
		
		/**
		 * アニメータのターゲットViewオブジェクトを設定する。<br/>
		 */
		public TweenObject setTarget(View target) {
			this.target = target;
			return this;
		}
		
		/**
		 * アニメータのターゲットViewオブジェクトとpivotを設定する。<br/>
		 */
		public TweenObject setTarget(View target, float pivotX, float pivotY) {
			this.target = target;
			// Pivots are set only above Ice Cream Sandwich, but the target is stored either way.
			if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				target.setPivotX(pivotX);
				target.setPivotY(pivotY);
			}
			return this;
		}
		
		/**
		 * Tweenの実行時間を設定する。<br/>
		 * 	startメソッドでこの値を引き渡す場合は不必要
		 */
		public TweenObject setDuration(long duration) {
			this.duration = duration;
			// Counts Timer ticks as duration times frameRate over 1000: 1000 ms at 30 gives 30.
			completeCount = (int)(duration * frameRate / 1000);
			return this;
		}
		
		/**
		 * Tween開始までの待ち時間を設定する。<br/>
		 */
		public TweenObject setDelay(long delay) {
			this.delay = delay;
			// Each call builds a new delay timer whose completion starts the tween; start restarts
			// that timer whenever delay is above zero.
			timerDelay = TimerManager.instance.create().setDuration(delay).setListener(new TimerManager.TimerListener() {
				@Override
				public void onComplete(int count) {
					startTween();
				}
			});
			return this;
		}
		
		public TweenObject setX(float... arg) {
			setValue("x", arg);
			return this;
		}
		
		public TweenObject setY(float... arg) {
			setValue("y", arg);
			return this;
		}
		
		public TweenObject setTranslate(float x, float y) {
			setX(x);
			setY(y);
			return this;
		}
		
		/**
		 * Width and height are accepted for chaining but record nothing.
		 */
		public TweenObject setWidth(float... arg) {
			return this;
		}
		
		public TweenObject setHeight(float... arg) {
			return this;
		}
		
		public TweenObject setScaleX(float... arg) {
			setValue("scaleX", arg);
			return this;
		}
		
		public TweenObject setScaleY(float... arg) {
			setValue("scaleY", arg);
			return this;
		}
		
		public TweenObject setScale(float x, float y) {
			setScaleX(x);
			setScaleY(y);
			return this;
		}
		
		public TweenObject setRotate(float... arg) {
			setValue("rotation", arg);
			return this;
		}
		
		public TweenObject setAlpha(float... arg) {
			setValue("alpha", arg);
			return this;
		}
		
		public TweenObject setValue(float... values) {
			return setValue("value", values);
		}
		
		public TweenObject setValue(String category, float... values) {
			if(enableAnimator) {
				// Names are matched by reference with ==. The literal names passed by setX,
				// setScaleX and the like match, but an equal string built at runtime goes to the
				// value animator.
				if(category == propertys[0] || category == propertys[1] || category == propertys[2] || category == propertys[3] || category == propertys[4] || category == propertys[5]) {
					listProperty.put(category, PropertyValuesHolder.ofFloat(category, values));
					return this;
				}
				// View categories have already returned, so in animator mode only value categories
				// reach listValueObject and listValueCategory. In timer mode every category does.
				listValue.put(category, PropertyValuesHolder.ofFloat(category, values));
			}
			
			// A repeated category keeps its first place in the order list but takes the new
			// values.
			if(listValueObject.get(category) == null) {
				listValueCategory.add(category);
			}
			listValueObject.put(category, new ValueObject(category, values));
			return this;
		}
		
		private void initTween() {
			if(enableAnimator) {
				// Listeners are removed before cancel, so the end callback caused by the cancel
				// neither notifies the listener nor destroys the tween.
				if(animatorView != null && animatorView.isRunning()) {
					animatorView.removeAllListeners();
					animatorView.cancel();
					animatorView = null;
				}
				if(animatorValue != null && animatorValue.isRunning()) {
					animatorValue.removeAllListeners();
					animatorValue.cancel();
					animatorValue = null;
				}
			}
			else {
				// Timer mode resets the tick count and cancels the task, but keeps the Timer for
				// the next run.
				if(mTimerTask != null) {
					currentCount = 0;
					isRunning = false;
					mTimerTask.cancel();
					mTimerTask = null;
				}
			}
			
		}
		
		private void startTween() {
			if(enableAnimator) {
				// Holders are packed in propertys order, and the index moves on only for
				// categories that are present. The array therefore fills exactly to
				// listProperty.size().
				PropertyValuesHolder[] holdersView = new PropertyValuesHolder[listProperty.size()];
				int index = 0;
				for(String category : propertys) {
					if(listProperty.get(category) != null) {
						holdersView[index] = listProperty.get(category);
					}
					else {
						continue;
					}
					index++;
				}
					
				// Without a target no view animator is created, but the value animator still runs.
				if(target != null) {
					animatorView = ObjectAnimator.ofPropertyValuesHolder(target, holdersView);
					animatorView.setDuration(duration).setInterpolator(interpolator);
					animatorView.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
						public void onAnimationUpdate(ValueAnimator animation) {
							for (PropertyValuesHolder values : animation.getValues()) {
								try {
									listener.onUpdate(values.getPropertyName(), (Float)animation.getAnimatedValue(values.getPropertyName()));
								}
								catch(NullPointerException e) {
									
								}
							}
						}
					});
					animatorView.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationEnd(Animator animation) {
							// End notifications are sent after the tween is reset, unless the value
							// animator is still running, so a listener may restart it. While it runs,
							// its own end does the reset and the one-shot destroy.
							boolean valueRunning = animatorValue != null && animatorValue.isRunning();
							if(!valueRunning) {
								initTween();
							}
							for (PropertyValuesHolder values : ((ValueAnimator) animation).getValues()) {
								try {
									listener.onComplete(values.getPropertyName(), (Float)((ValueAnimator) animation).getAnimatedValue(values.getPropertyName()));
								}
								catch(NullPointerException e) {
									
								}
							}
							if(isOneShot && !valueRunning) {
								destroy();
							}
						}
						
						@Override
						public void onAnimationCancel(Animator animation) {
							
						}
						
						@Override
						public void onAnimationRepeat(Animator animation) {
							
						}
						
						@Override
						public void onAnimationStart(Animator animation) {
							
						}
					});
					animatorView.start();
				}
				// Value holders follow insertion order. In animator mode listValue and
				// listValueCategory hold the same keys, so the array sizes match.
				PropertyValuesHolder[] holdersValue = new PropertyValuesHolder[listValue.size()];
				int valueIndex = 0;
				for(String category : listValueCategory) {
					holdersValue[valueIndex] = listValue.get(category);
					valueIndex ++;
				}
				 
				// The value animator is created even when it has no holders. Its end calls stop(),
				// which resets the tween, reports the end value of each category and destroys a
				// one-shot tween.
				animatorValue = ValueAnimator.ofPropertyValuesHolder(holdersValue);
				animatorValue.setDuration(duration).setInterpolator(interpolator);
				animatorValue.start();
				animatorValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					public void onAnimationUpdate(ValueAnimator animation) {
						for (PropertyValuesHolder values : animation.getValues()) {
							try {
								listener.onUpdate(values.getPropertyName(), (Float)animation.getAnimatedValue(values.getPropertyName()));
							}
							catch(NullPointerException e) {
								
							}
						}
					}
				});
				animatorValue.addListener(new AnimatorListenerAdapter(){
					public void onAnimationEnd(Animator animation) {
						stop();
					}
				});
			}
			else {
				isRunning = true;
				// completeCount is recomputed here because frameRate may have changed since
				// setDuration.
				setDuration(duration);
				mTimerTask = new TimerTask() {
					@Override
					public void run() {
						/**
						 * this run() in the new thread ,so use handler.
						 */
						handler.post(new Runnable() {
							@Override
							public void run() {
								// A paused tween still receives ticks but skips them without
								// counting.
								if(!isRunning) {
									return;
								}
								currentCount ++;
								// The tick is scaled to a position in a 1000-step table: with
								// completeCount 30, tick 1 reads index 32 and tick 30 reads index
								// 999. The ease table must therefore hold at least 1000 entries.
								double ratio = ease[(int)((Math.floor((double)currentCount * 1000 / (double)completeCount)) - 1)];
								for(String category : listValueCategory) {
									listener.onUpdate(category, listValueObject.get(category).getCurrentValue(ratio));
								}
								// The last tick delivers the final eased value, and then stop
								// reports each category's end value.
								if(currentCount >= completeCount) {
									stop();
								}
							}
						});
					}
				};
				
				// The period is 1000 divided by frameRate in integer division, so 30 gives 33 ms
				// per tick.
				this.timer.schedule(mTimerTask,0, 1000/frameRate);
			}
		}
		
		public TweenObject start(long duration) {
			setDuration(duration);
			return start();
		}
		
		public TweenObject start() {
			// Any earlier run is cancelled first, so calling start again restarts the tween from
			// the beginning.
			initTween();
			if(delay > 0 && timerDelay != null) {
				if(timerDelay.isRunning) {
					timerDelay.stop(false);
				}
				timerDelay.start();
			}
			else {
				startTween();
			}
			return this;
		}
		
		public TweenObject pause() {
			if(enableAnimator) {
				// Below KitKat the animators can't pause, so this call does nothing there.
				// Otherwise each call switches between paused and resumed.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					if(animatorView != null) {
						if(animatorView.isPaused()) {
							animatorView.resume();
						}
						else {
							animatorView.pause();
						}
					}
					if(animatorValue != null) {
						if(animatorValue.isPaused()) {
							animatorValue.resume();
						}
						else {
							animatorValue.pause();
						}
					}
				}
			}
			else {
				// Timer mode also toggles, so calling pause a second time resumes.
				isRunning = !isRunning;
			}
			
			return this;
		}
		
		public TweenObject stop() {
			return stop(true);
		}
		
		/**
		 * With complete false the tween is only reset: no notifications are sent and a one-shot
		 * tween is not destroyed.
		 */
		public TweenObject stop(boolean complete) {
			initTween();
			try{
				for(String category : listValueCategory) {
					if(complete) {
						listener.onComplete( category, listValueObject.get( category ).getEndValue() );
					}
				}
				// A one-shot tween clears its lists once every category has been notified.
				if(complete && isOneShot) {
					destroy();
				}
			}
			catch(ConcurrentModificationException e){
				
			}
			
			return this;
		}
		
		public TweenObject reverse() {
			if(enableAnimator) {
				try {
					// The animators are reversed only when both exist; timer mode has no reverse.
					if(animatorView != null && animatorValue != null) {
						animatorView.reverse();
						animatorValue.reverse();
					}
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
			return this;
		}
		
		public boolean destroy() {
			try {
				initTween();
				target = null;
				listener = null;
				if(listProperty != null) {
					listProperty.clear();
				}
				if(listValue != null) {
					listValue.clear();
				}
				if(listValueObject != null) {
					listValueObject.clear();
				}
				if(listValueCategory != null) {
					listValueCategory.clear();
				}
				if(timerDelay != null) {
					timerDelay.destroy();
				}
				// A cancelled java.util.Timer can't schedule new tasks, so a destroyed tween can't
				// run again in timer mode.
				timer.cancel();
				if(tweenList != null) {
					// Returns whether the manager still listed this tween. The result is false
					// when the list is null or an exception was swallowed.
					return tweenList.remove(this);
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			return false;
		}
	}
	
	/**
	 * TweenObjectイベントクラス<br/>
	 */
	public static class TweenListener {
		/**
		 * Both defaults accept every value and return true; the callers here ignore the returned
		 * value.
		 */
		public boolean onUpdate(String category, float value) {
			return true;
		}
		public boolean onComplete(String category, float value) {
			return true;
		}
	}
}
