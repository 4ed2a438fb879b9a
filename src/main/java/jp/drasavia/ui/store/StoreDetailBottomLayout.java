/*
 * Bottom control bar of the detail viewer, holding the page seek bar, page counters and the
 * previous, next, table-of-contents, rotation, orientation and comment buttons. It does not act on
 * taps or seeks itself: it forwards them through EventManager as named events, with the tapped
 * view id or a ChangePageData as payload. Each user seek sends a page event at once and restarts a
 * timer, whose completion re-sends the last position with trans set. A 400L quint-ease-out tween
 * slides the bar between its open offset 0 and its own height. The host calls the setters to
 * mirror reader state and destory to release the tween and timer.
 */
package jp.drasavia.ui.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.constant.Tween;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.SoundManager;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.manager.TweenManager;
import jp.drasavia.ui.common.view.ReverseSeekBar;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.DebugLog;

public class StoreDetailBottomLayout extends LinearLayout implements View.OnClickListener
{
	public StoreDetailBottomLayout(Context context)
	{
		super(context);
		init(context);
	}

	public StoreDetailBottomLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public StoreDetailBottomLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private DetailMainActivity activity;
	/**
	 * Only stores the last requested state; setOpenAndClose sets it.
	 */
	private boolean mIsOpen = false;
	/**
	 * Closed offset, refreshed from getHeight() on each open/close call.
	 */
	private float mHideY = 0f;
	private float mHideYHalf = 0f;
	private TweenManager.TweenObject mTweenOpenAndClose = null;
	private TimerManager.TimerObject mTimerPage = null;
	private TextView mTvCurrentPage = null;
	private TextView mTvMaxPage = null;
	private ImageView mImgCrosswise = null;
	private ReverseSeekBar mSeekBarPage = null;
	private FrameLayout mLayoutPrev = null;
	private FrameLayout mLayoutNext = null;
	private ImageView mImgPrev = null;
	private ImageView mImgNext = null;
	private ImageView mImgToc = null;
	private RelativeLayout mLayoutSeekBar = null;
	private FrameLayout mLayoutComment = null;
	private ImageView mImgComment = null;
	private TextView mBadgeComment = null;

	private void init(Context context)
	{
		mIsOpen = false;
		// The cast throws ClassCastException unless the bar is inflated inside a
		// DetailMainActivity, which is also queried for whether the comment button is shown.
		activity = (DetailMainActivity)context;
		View view = View.inflate(context, R.layout.store_detail_bottom, this);
		mTvCurrentPage = (TextView)view.findViewById(R.id.store_detail_bottom_tv_page);
		mTvMaxPage = (TextView)view.findViewById(R.id.store_detail_bottom_tv_max_page);
		mImgCrosswise = (ImageView)view.findViewById(R.id.store_detail_bottom_crosswise);
		view.findViewById(R.id.store_detail_bottom_layout_crosswise).setOnClickListener(this);
		mLayoutPrev = (FrameLayout)view.findViewById(R.id.store_detail_bottom_layout_prev);
		mLayoutNext = (FrameLayout)view.findViewById(R.id.store_detail_bottom_layout_next);
		mImgPrev = (ImageView)view.findViewById(R.id.store_detail_bottom_img_before);
		mImgNext = (ImageView)view.findViewById(R.id.store_detail_bottom_img_next);
		mLayoutSeekBar = (RelativeLayout)view.findViewById(R.id.store_detail_bottom_layout_seekBar);
		mImgToc = (ImageView)view.findViewById(R.id.store_detail_bottom_btn_toc); mImgToc.setOnClickListener(this);
		view.findViewById(R.id.store_detail_bottom_layout_rotation).setOnClickListener(this);
		mLayoutComment = (FrameLayout)view.findViewById(R.id.store_detail_bottom_layout_comment); mLayoutComment.setOnClickListener(this);
		if (activity.isStoreDetail()) {
			mLayoutComment.setVisibility(GONE);
		} else {
			mLayoutComment.setVisibility(VISIBLE);
		}
		mImgComment = (ImageView)view.findViewById(R.id.store_detail_bottom_img_comment);
		mBadgeComment = (TextView)view.findViewById(R.id.store_detail_bottom_badge_comment_count);
		mSeekBarPage = (ReverseSeekBar)view.findViewById(R.id.store_detail_bottom_seekBar);
		// Start and stop of a drag are sent as true/false on "storedetailseekbarontouch", so
		// listeners can tell when the user is holding the bar.
		mSeekBarPage.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				EventManager.instance.dispatcher("storedetailseekbarontouch", false);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				EventManager.instance.dispatcher("storedetailseekbarontouch", true);
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only user drags produce page events; setCurrentPage and setCountPage change
				// progress programmatically and stay silent here.
				if(fromUser){
					ChangePageData data = new ChangePageData(ChangePageData.TYPE_AT_SEEKBAR, progress);
					// Kept so the timer can resend the position the user last dragged to.
					mCurrentPage = progress;
					EventManager.instance.dispatcher("storedetailchangepage", data);
					// Stopping and restarting on every move means the trans=true event follows the
					// final position of a drag, not each step.
					if(mTimerPage != null) {
						mTimerPage.stop(false);
						mTimerPage.start(300L);
					}					
				}
			}
		});
		mTimerPage = TimerManager.instance.create().setListener(new TimerManager.TimerListener() {
			@Override
			public void onComplete(int count) {
				super.onComplete(count);
				// Same position as the last live event, but flagged with trans so listeners can
				// tell this follow-up apart.
				ChangePageData data = new ChangePageData(ChangePageData.TYPE_AT_SEEKBAR, mCurrentPage);
				data.setTrans(true);
				EventManager.instance.dispatcher("storedetailchangepage", data);
			}
		});
		mTweenOpenAndClose = TweenManager.instance.create(true).setDuration(400L).setInterpolator(new Tween.QuintEaseOut()).setListener(new TweenManager.TweenListener() {
			
			@Override
			public boolean onUpdate(String key, float value) {
				// The tweened value is applied directly as the vertical offset; 0 is fully shown
				// and mHideY is pushed down by the bar's height.
				setTranslationY(value);
				return super.onUpdate(key, value);
			}
			
			@Override
			public boolean onComplete(String key, float value) {
				return super.onComplete(key, value);
			}
		});
		
		// Returning true consumes every touch on the bar so it does not fall through to the page
		// underneath.
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}
	
	public void setHorizontalDirection(int direction) {
		mSeekBarPage.setDirection(direction);
	}

	/**
	 * Negative counts are treated as 0. Zero hides the seek bar area and resets progress;
	 * otherwise count becomes the maximum, so positions run from 0 to count.
	 */
	public void setCountPage(int count)
	{
		if (count < 0)
			count = 0;

		if (count == 0) {
			if (!(mLayoutSeekBar == null)) mLayoutSeekBar.setVisibility(GONE);
			if (mSeekBarPage == null) return;
			mSeekBarPage.setProgress(0);
		} else {
			if (!(mLayoutSeekBar == null)) mLayoutSeekBar.setVisibility(VISIBLE);
			if (mSeekBarPage == null) return;
			mSeekBarPage.setMax(count);
		}
	}

	/**
	 * Only disables; passing false leaves the buttons as they were, so the caller must re-enable
	 * them explicitly.
	 */
	public void setPreviewMode(boolean isPreview){
		if (isPreview) {
			setButtonEnablePrev(false);
			setButtonEnableNext(false);
		}
	}

	public void setVisibleToc(boolean isVisible){
		if (mImgToc == null) return;
		mImgToc.setVisibility((isVisible) ? View.VISIBLE : View.GONE );
	}

	/**
	 * Updated only by user drags, not by setCurrentPage; the timer reads it.
	 */
	private int mCurrentPage = 0;
	public void setCurrentPage(int page)
	{
		if (mSeekBarPage == null) return;
		mSeekBarPage.setProgress(page);
	}

	/**
	 * Reads from the seek bar, not from mCurrentPage, so it reflects programmatic changes too; 0
	 * when the seek bar is absent.
	 */
	public int getCurrentPage()
	{
		if (mSeekBarPage == null) return 0;
		return mSeekBarPage.getProgress();
	}

	/**
	 * Enabling swaps in the "on" icon and routes taps to onClick; disabling shows the "off" icon
	 * and removes the listener so taps send no event.
	 */
	public void setButtonEnablePrev(boolean enabled)
	{
		DebugLog.v("StoreDetailBottomLayout setButtonEnablePrev("+enabled+")");
		if (mLayoutPrev == null || mImgPrev == null) return;
		if(enabled)
		{
			mImgPrev.setImageResource(R.drawable.ic_store_detail_before_on);
			mLayoutPrev.setOnClickListener(this);
		}
		else
		{
			mImgPrev.setImageResource(R.drawable.ic_store_detail_before_off);
			mLayoutPrev.setOnClickListener(null);
		}
	}

	public void setButtonEnableNext(boolean enabled)
	{
		DebugLog.v("StoreDetailBottomLayout setButtonEnableNext("+enabled+")");
		if(mLayoutNext == null || mImgNext == null) return;
		if(enabled)
		{
			mImgNext.setImageResource(R.drawable.ic_store_detail_next_on);
			mLayoutNext.setOnClickListener(this);
		}
		else
		{
			mImgNext.setImageResource(R.drawable.ic_store_detail_next_off);
			mLayoutNext.setOnClickListener(null);
		}
	}

	/**
	 * Besides the bar itself, only the previous and next areas are enabled or disabled; the other
	 * buttons keep their state.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		if(mLayoutPrev != null)
		{
			mLayoutPrev.setClickable(enabled);
			mLayoutPrev.setEnabled(enabled);
		}
		if(mLayoutNext != null)
		{
			mLayoutNext.setClickable(enabled);
			mLayoutNext.setEnabled(enabled);
		}
	}

	/**
	 * False once destory has released the tween.
	 */
	public Boolean getTweenRunning() {
		return (mTweenOpenAndClose != null)?mTweenOpenAndClose.isRunning:false;
	}

	float heightFabFloating = 0;
	/**
	 * mHideY is re-read from getHeight() on every call, so a bar that changed height still hides
	 * fully; for a height of 180, closing animates from the current offset to 180 and opening
	 * animates to 0. Starting from getTranslationY() lets a reversal mid-animation continue
	 * smoothly.
	 */
	public void setOpenAndClose(boolean isOpen)
	{
		if(mHideY == 0f || mHideY != getHeight())
			mHideY = getHeight();
		mIsOpen = isOpen;
		if (mTweenOpenAndClose != null) {
			mHideYHalf = (mHideY - 0f) / 2f;
			mTweenOpenAndClose.setValue(null, new float[]{getTranslationY(), (mIsOpen == false) ? (mHideY - 0f) : 0f}).start();
		}
	}

	/**
	 * After this, setOpenAndClose no longer animates and user seeks send no trans follow-up,
	 * because both objects are null.
	 */
	public void destory()
	{
		try {
			if(mTweenOpenAndClose != null) {
				mTweenOpenAndClose.destroy();
				mTweenOpenAndClose = null;
			}
			if(mTimerPage != null) {
				mTimerPage.destroy();
				mTimerPage = null;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every registered button shares this handler, so listeners of "storedatailclicklistener" must
	 * tell buttons apart by the view id.
	 */
	@Override
	public void onClick(View v)
	{
		EventManager.instance.dispatcher("storedatailclicklistener", v.getId());
	}

	private int mCountPageMax = 0;
	/**
	 * The count is shown plus one and stored that way: passing 9 displays "10" and sets
	 * mCountPageMax to 10.
	 */
	public void setCountMaxPageCount(int count){
		if (mTvMaxPage == null) return;
		count++;
		mTvMaxPage.setText(String.valueOf(count));
		mCountPageMax = count;
	}
	
	/**
	 * BGM is paused only when current equals the stored maximum (10 after setCountMaxPageCount(9))
	 * and resumed for any other value, so current must be on the same displayed scale. Before any
	 * max is set, mCountPageMax is 0 and current 0 pauses.
	 */
	public void setCurrentPageCount(int current){
		if (mTvCurrentPage == null) return;
		mTvCurrentPage.setText(String.valueOf(current));
		if (mCountPageMax == current) {
			SoundManager.instance.pauseBGM();
		} else {
			SoundManager.instance.playBGM();
		}
	}

	public void setMode(boolean isHorizontal){
		// The crosswise icon is turned 90 degrees in horizontal mode and reset to 0 otherwise.
		if (isHorizontal) {
			mImgCrosswise.setRotation(90);
		} else {
			mImgCrosswise.setRotation(0);
		}
	}
	
	/**
	 * Zero or negative hides the badge rather than showing "0".
	 */
	public void setCommentCount(int count) {
		if (count > 0) {
			mBadgeComment.setText(String.valueOf(count));
			mBadgeComment.setVisibility(VISIBLE);
		} else {
			mBadgeComment.setVisibility(GONE);
		}
	}
	
	/**
	 * Taps now show a caution toast instead of sending a click event.
	 */
	public void setCommentStop() {
		mBadgeComment.setVisibility(GONE);
		mLayoutComment.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ToastUtil.showShort(R.string.comment_input_caution);
			}
		});
		mImgComment.setBackgroundResource(R.drawable.icon_comment_stop_comic);
	}
	
	/**
	 * Restores the click event but not the badge that setCommentStop hid; setCommentCount must be
	 * called again to show it.
	 */
	public void setCommentResume() {
		mImgComment.setBackgroundResource(R.drawable.comment_comic);
		mLayoutComment.setOnClickListener(this);
	}
}
