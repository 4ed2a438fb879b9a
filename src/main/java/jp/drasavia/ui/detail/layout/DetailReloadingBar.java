/*
 * A tappable bar that fades in and out with alpha tweens and, when tapped, spins its icon once and
 * dispatches a "detailreload" event. It starts GONE; show fades alpha to 1 over 100 ms from its
 * current value, and hide fades to 0 and attaches a close listener that sets GONE. mIsHiding lets
 * show reverse a fade-out that is still running.
 */
package jp.drasavia.ui.detail.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import jp.drasavia.R;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.TweenManager;

public class DetailReloadingBar extends FrameLayout implements View.OnClickListener{
	private static final int OPEN_ANI_DURATION		= 100;
	private static final int TURN_ANI_DURATION		= 600;


	ImageView mIcon = null;

	TweenManager.TweenObject mTweenOpen = null;
	TweenManager.TweenObject mTweenTurn = null;
	/**
	 * True from the moment hide starts fading out, so show can reverse a fade whose visibility is
	 * still VISIBLE.
	 */
	boolean mIsHiding = false;
	
	public DetailReloadingBar(Context context){
		this(context, null);
	}
	
	public DetailReloadingBar(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}
	
	public DetailReloadingBar(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
		LayoutInflater.from(getContext()).inflate(R.layout.detail_reloading_bar, this);
		
		mIcon = (ImageView)findViewById(R.id.detail_reloading_bar_icon);
		setOnClickListener(this);
		setVisibility(View.GONE);
	}
	
	public void show(){
		// Calling show while already visible and not fading out does nothing, so the fade-in is not
		// restarted; a show during the hide fade turns it back.
		if(getVisibility() == View.GONE || mIsHiding){
			mIsHiding = false;
			this.setVisibility(View.VISIBLE);
			if( mTweenOpen == null ){
				mTweenOpen = TweenManager.instance.create(true)
						.setTarget(this)
						.setAlpha(0, 1)
						.start(OPEN_ANI_DURATION);
			}else{
				// The reused tween starts from the current alpha, so a fade-out stopped at 0.4
				// fades back from 0.4 to 1.
				if( mTweenOpen.isRunning ) mTweenOpen.pause();
				mTweenOpen.setAlpha(getAlpha(), 1)
						.start(OPEN_ANI_DURATION);
			}
		}
	}
	
	public void hide(){
		if(getVisibility() == View.VISIBLE){
			// Does nothing if show never created the open tween.
			if( mTweenOpen != null ){
				mIsHiding = true;
				mTweenOpen.stop(false);
				mTweenOpen.setAlpha(getAlpha(), 0)
						.setListener(mTweenListenerClose)
						.start(OPEN_ANI_DURATION);
			}
		}
	}
	
	public final TweenManager.TweenListener mTweenListenerClose = new TweenManager.TweenListener(){
		@Override
		public boolean onComplete(String name, float val){
			// The close listener stays attached to the shared open tween, so it also fires when a
			// later show ends at 1; the 0 check keeps that case visible.
			if(val == 0) setVisibility(GONE);
			return super.onComplete(name, val);
		}
	};
	
	public final TweenManager.TweenListener mTweenListenerTurn = new TweenManager.TweenListener(){
		@Override
		public boolean onComplete(String name, float val){
			// Puts the icon back at 0 after a full turn, so rotation does not carry over.
			if(val == 360 && mIcon != null) mIcon.setRotation(0);
			return super.onComplete(name, val);
		}
	};

	/**
	 * Destroys only the open tween.
	 */
	public void destory(){
		if(null != mTweenOpen){
			mTweenOpen.destroy();
			mTweenOpen = null;
		}
	}

	@Override
	public void onClick(View v){
		if(mIcon == null) return;
		if(mTweenTurn == null){
			mTweenTurn = TweenManager.instance.create(true)
					.setTarget(mIcon)
					.setRotate(0, 360)
					.setListener(mTweenListenerTurn)
					.start(TURN_ANI_DURATION);
		}else{
			if( mTweenTurn.isRunning ) mTweenTurn.pause();
			mTweenTurn.setRotate(0, 360)
					.start(TURN_ANI_DURATION);
		}

		// Fires on every tap, even while the icon is still spinning from an earlier one.
		EventManager.instance.dispatcher("detailreload");
	}
}
