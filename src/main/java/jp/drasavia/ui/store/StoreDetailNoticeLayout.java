/*
 * A custom layout that briefly shows a notice naming the current screen mode, vertical or
 * horizontal, with an icon turned to match. The notice runs in three phases: it fades in, holds
 * while a timer runs, then fades out and is hidden. changeDirectionView checks three flags to see
 * which phase is under way. If the direction changes mid-phase, it rotates the icon with short
 * tweens and keeps the notice on screen by reversing the fade-out or restarting the hold. destory
 * releases the tweens.
 */
package jp.drasavia.ui.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.constant.Tween.QuintEaseIn;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.manager.TimerManager.TimerObject;
import jp.drasavia.manager.TweenManager;
import jp.drasavia.manager.TweenManager.TweenListener;
import jp.drasavia.manager.TweenManager.TweenObject;

public class StoreDetailNoticeLayout extends RelativeLayout
{
	/**
	 * Shared by the fade-in and fade-out tweens; the hold timer uses
	 * DURATION_DIRECTION_NOTICE_STOP.
	 */
	private static final int DURATION_DIRECTION_NOTICE_IN_OUT = 300;
	private static final int DURATION_DIRECTION_NOTICE_STOP = 600;

	private TweenObject mTweenDirectionNoticeIn = null;
	private TweenObject mTweenDirectionNoticeOut = null;
	private TimerObject mTimerDirectionNoticeStop = null;

	private RelativeLayout mLayoutDirectionNotice = null;
	private ImageView mImgDirectionNotice = null;
	private TextView mTvDirectionNotice = null;

	private TweenObject mTweenPageIn = null;
	private TweenObject mTweenPageOut = null;

	private TweenObject mTweenVertical;
	private TweenObject mTweenHorizontal;
	private TweenObject mTweenHorizontalLeftToRight;

    /**
     * Each phase sets its flag when it begins, and its completion handler clears it, so
     * changeDirectionView can tell which phase is running.
     */
    private boolean runDirectionViewOpen = false;
    private boolean runDirectionViewClose = false;
    private boolean runDirectionViewStop = false;

	public StoreDetailNoticeLayout(Context context)
	{
		super(context);
		init();
	}

	public StoreDetailNoticeLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public StoreDetailNoticeLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		init();
	}
	/**
	 * Inflates the notice layout and builds all tweens and the timer once, so later calls only
	 * start, reverse or restart them.
	 */
	private void init() {
		View view = View.inflate(getContext(), R.layout.store_detail_notice, this);
		mLayoutDirectionNotice = (RelativeLayout) view.findViewById(R.id.store_detail_notice_layout_direction);
		mImgDirectionNotice = (ImageView) view.findViewById(R.id.store_detail_notice_img_direction);
		mTvDirectionNotice = (TextView) view.findViewById(R.id.store_detail_notice_tv_direction);

		// for direction notice
		mTweenDirectionNoticeIn = TweenManager.instance.create(true)
				.setTarget(mLayoutDirectionNotice)
				.setInterpolator(new QuintEaseIn())
				.setDuration(DURATION_DIRECTION_NOTICE_IN_OUT)
				.setAlpha(0, 1)
				.setListener(new TweenListener() {
					@Override
					public boolean onComplete(final String tweenID, final float param) {
						// Opening ends here and the hold begins, so the notice stays fully visible
						// until the timer fires.
						runDirectionViewOpen = false;
						startTimerDirectionStop();
						return super.onComplete(tweenID, param);
					}
				});

		mTweenDirectionNoticeOut = TweenManager.instance.create(true)
				.setTarget(mLayoutDirectionNotice)
				.setInterpolator(new QuintEaseIn())
				.setDuration(DURATION_DIRECTION_NOTICE_IN_OUT)
				.setAlpha(1, 0)
				.setListener(new TweenListener() {
					@Override
					public boolean onComplete(final String tweenID, final float param) {
						runDirectionViewClose = false;
						// The code treats param 0 as the fully faded end and hides the layout. It
						// treats param 1, reached when changeDirectionView reverses this tween, as
						// a return to full view, so the hold starts again.
						if(param == 0) {
							if(mLayoutDirectionNotice != null) {
								mLayoutDirectionNotice.setVisibility(View.GONE);
							}
						}else if(param == 1) {
							startTimerDirectionStop();
						}
						return super.onComplete(tweenID, param);
					}
				});

		mTimerDirectionNoticeStop = TimerManager.instance.create().setListener(new TimerManager.TimerListener() {
			@Override
			public void onComplete(int timerID)
			{
				super.onComplete(timerID);
				// When the hold ends, the flag is cleared and the fade-out starts;
				// closeDirectionNotice then sets the closing flag.
				runDirectionViewStop = false;
				closeDirectionNotice();
			}
		});

		// These three rotation tweens use fixed start angles. Vertical turns 0 to -90, Horizontal
		// turns -90 to 0, and LeftToRight turns 0 to 180. Each sets the label text only when its
		// rotation finishes.
		mTweenVertical = TweenManager.instance.create(true)
                .setTarget(mImgDirectionNotice)
                .setInterpolator(new QuintEaseIn())
                .setDuration(100)
                .setRotate(0, -90)
                .setListener(new TweenListener() {
                    @Override
                    public boolean onComplete(String tweenID, float param) {
                        if(mTvDirectionNotice != null)
                            mTvDirectionNotice.setText(R.string.store_vertical_mode);
                        return super.onComplete(tweenID, param);
                    }
                });

		mTweenHorizontal = TweenManager.instance.create(true)
                .setTarget(mImgDirectionNotice)
                .setInterpolator(new QuintEaseIn())
                .setDuration(100)
                .setRotate(-90, 0)
                .setListener(new TweenListener() {
                    @Override
                    public boolean onComplete(String tweenID, float param) {
                        if(mTvDirectionNotice != null)
                            mTvDirectionNotice.setText(R.string.store_horizontal_mode);
                        return super.onComplete(tweenID, param);
                    }
                });

		mTweenHorizontalLeftToRight = TweenManager.instance.create(true)
                .setTarget(mImgDirectionNotice)
                .setInterpolator(new QuintEaseIn())
                .setDuration(100)
                .setRotate(0, 180)
                .setListener(new TweenListener() {
                    @Override
                    public boolean onComplete(String tweenID, float param) {
                        if(mTvDirectionNotice != null)
                            mTvDirectionNotice.setText(R.string.store_horizontal_mode);
                        return super.onComplete(tweenID, param);
                    }
                });
	}

	/**
	 * Called on each direction change. Every branch except the idle one rotates the icon from its
	 * current angle, and the idle branch sets the angle directly.
	 */
	public void changeDirectionView(boolean isPortrait, int screenOrientation) {
		if(runDirectionViewOpen) {
			startChangeDirectionAnimation(isPortrait, screenOrientation);
		}else if(runDirectionViewClose) {
			startChangeDirectionAnimation(isPortrait, screenOrientation);
			if(mTweenDirectionNoticeOut != null) {
				mTweenDirectionNoticeOut.reverse();
			}
		}else if(runDirectionViewStop) {
			// Restarting the timer gives a full new hold counted from this change, so quick
			// repeated changes keep the notice up.
			startChangeDirectionAnimation(isPortrait, screenOrientation);
			startTimerDirectionStop();
		}else {
			// Nothing is showing, so the icon and text are set at once without a rotation tween,
			// and the fade-in begins.
			openDirectionNotice(isPortrait, screenOrientation);
		}
	}

	private void startTimerDirectionStop()
	{
		// The flag is set before the timer starts, so a direction change during the hold is routed
		// to the branch that restarts it.
		runDirectionViewStop = true;
		if(mTimerDirectionNoticeStop != null) {
			mTimerDirectionNoticeStop.start(DURATION_DIRECTION_NOTICE_STOP);
		}
	}

	/**
	 * Skips the tween when the icon is already at the target angle or the tween is running. For
	 * example, in portrait with rotation -90 nothing happens, which prevents restarting from the
	 * tween's fixed start angle and jumping.
	 */
	private void startChangeDirectionAnimation(boolean isPortrait, int screenOrientation) {
		if(isPortrait) {
			if(mImgDirectionNotice.getRotation() == -90) {
				return;
			}

			if(mTweenVertical.isRunning == true) {
				return;
			}
			mTweenVertical.start();
		}else {
			// orientation 1 shows the icon turned by 180 degrees
			if(screenOrientation == 1) {
				if(mImgDirectionNotice.getRotation() == 180) {
					return;
				}
				if(mTweenHorizontalLeftToRight.isRunning == true) {
					return;
				}
				mTweenHorizontalLeftToRight.start();
			}else{
				// Any landscape orientation other than 1 uses rotation 0.
				if(mImgDirectionNotice.getRotation() == 0) {
					return;
				}
				if(mTweenHorizontal.isRunning == true) {
					return;
				}
				mTweenHorizontal.start();
			}
		}
	}

	/**
	 * Sets the text and rotation at once, using the same angles as the rotation tweens' end
	 * values: -90, 180 or 0.
	 */
	private void initDirectionNotice(boolean isPortrait, int screenOrientation) {
		if(mTvDirectionNotice == null || mImgDirectionNotice == null) {
			return;
		}

		if(isPortrait) {
			mTvDirectionNotice.setText(R.string.store_vertical_mode);
			mImgDirectionNotice.setRotation(-90);
		}else {
			mTvDirectionNotice.setText(R.string.store_horizontal_mode);
			if(screenOrientation == 1) {
				mImgDirectionNotice.setRotation(180);
			}else {
				mImgDirectionNotice.setRotation(0);
			}
		}
	}

	private void openDirectionNotice(boolean isPortrait, int screenOrientation)
	{
		if(mTweenDirectionNoticeIn == null || mLayoutDirectionNotice == null) {
			return;
		}

		initDirectionNotice(isPortrait, screenOrientation);
		// The layout is made visible before the fade-in, because the fade-out completion may have
		// left it GONE.
		mLayoutDirectionNotice.setVisibility(View.VISIBLE);
		mTweenDirectionNoticeIn.start();

		// The flag is set after start, so changeDirectionView sees the opening phase until the
		// fade-in completes.
		runDirectionViewOpen = true;
	}

	private void closeDirectionNotice() {
		if(mTweenDirectionNoticeOut == null || mLayoutDirectionNotice == null) {
			return;
		}

		// Called from the hold timer's completion; the closing flag stays set until the fade-out
		// completes or is reversed and completes.
		mTweenDirectionNoticeOut.start();
		runDirectionViewClose = true;
	}

	public void destory()
	{
		// Each tween is destroyed and nulled. After this, openDirectionNotice and
		// closeDirectionNotice return early because their tweens are null.
		if(mTweenPageIn != null) {
			mTweenPageIn.destroy();
			mTweenPageIn = null;
		}

		if(mTweenPageOut != null) {
			mTweenPageOut.destroy();
			mTweenPageOut = null;
		}

		if(mTweenDirectionNoticeIn != null) {
			mTweenDirectionNoticeIn.destroy();
			mTweenDirectionNoticeIn = null;
		}

		if(mTweenDirectionNoticeOut != null) {
			mTweenDirectionNoticeOut.destroy();
			mTweenDirectionNoticeOut = null;
		}

		if (mTweenVertical != null) {
			mTweenVertical.destroy();
            mTweenVertical = null;
        }

		if (mTweenHorizontal != null) {
            mTweenHorizontal.destroy();
            mTweenHorizontal = null;
		}

		if (mTweenHorizontalLeftToRight != null) {
			mTweenHorizontalLeftToRight.destroy();
			mTweenHorizontalLeftToRight = null;
		}
	}
}
