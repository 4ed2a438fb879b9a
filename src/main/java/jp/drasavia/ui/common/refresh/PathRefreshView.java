/*
 * Refresh indicator that draws an SVG path partially while the user pulls and then plays a full
 * path animation once refreshing begins. pullProgress sets the drawn fraction only until
 * refreshing() sets mHasTriggeredRefresh, so progress updates cannot interrupt the animation;
 * reset() clears the flag so the next pull shows progress again. The start and end listeners given
 * to the constructor are passed to that animation.
 */
package jp.drasavia.ui.common.refresh;

import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;

import jp.drasavia.ui.common.view.PathView;

/**
 * 更新インジケーター
 */
public class PathRefreshView extends PathView implements IRefreshStatus
{
	private static final int ANIMATION_DURATION = 400;
	private AnimatorBuilder.ListenerStart mAnimationListenerStart = null;
	private AnimatorBuilder.ListenerEnd mAnimationListenerEnd = null;

	private int mResIdSvgImage;
	private boolean mHasTriggeredRefresh;

	private float mPathWidth = 0;

	public PathRefreshView(Context context, int resId, float pathWidth, AnimatorBuilder.ListenerStart startAction, AnimatorBuilder.ListenerEnd stopAction)
	{
		super(context);
		mAnimationListenerEnd= stopAction;
		mAnimationListenerStart= startAction;
		mResIdSvgImage = resId;
		mPathWidth = pathWidth;

		// Runs after the fields are assigned because init reads the resource id and path width.
		init();
	}

	private void init()
	{
		setSvgResource(mResIdSvgImage);
		setForcePathWidth(mPathWidth);
		useNaturalColors();
	}

	@Override
	public void reset()
	{
		mHasTriggeredRefresh = false;
	}

	@Override
	public void pullToRefresh()
	{
	}

	@Override
	public void releaseToRefresh()
	{
	}

	@Override
	public void refreshing()
	{
		mHasTriggeredRefresh = true;

		getPathAnimator().
				delay(0).
				duration(ANIMATION_DURATION).
				listenerStart(mAnimationListenerStart).
				listenerEnd(mAnimationListenerEnd).
				interpolator(new AccelerateDecelerateInterpolator()).
				start();
	}

	@Override
	public void pullProgress(float y, float scale)
	{
		if (!mHasTriggeredRefresh)
		{
			// scale is capped at 1, so pulling past the threshold keeps the path fully drawn.
			setPercentage(Math.min(1f, scale));
		}

	}
}
