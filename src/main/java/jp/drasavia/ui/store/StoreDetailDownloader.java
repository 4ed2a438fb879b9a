/*
 * Overlay shown while an item downloads, with a progress bar, percentage text and a completion
 * button, plus an optional in-feed ad. The displayed percent is the sum of two shares: up to
 * PERSENT_DOWNLOADING (80) from real download progress and up to PERSENT_DELAY_WEIGHT (20) from a
 * timer started by startDownload. The completion view appears only once the download is reported
 * complete and that timer has finished, whichever happens last. initStartDownload resets the view
 * before a download. A tap on the completion button goes out as an EventManager event.
 */
package jp.drasavia.ui.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.ad.InfeedADView;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.DebugLog;

public class StoreDetailDownloader extends RelativeLayout implements View.OnClickListener
{

	public StoreDetailDownloader(Context context)
	{
		super(context);
		init();
	}

	public StoreDetailDownloader(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public StoreDetailDownloader(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	private TextView mTvMent = null;
	private FrameLayout mLayoutProgress = null;
	private TextView mTvProgress = null;
	private FrameLayout mLayoutComplete = null;
	private RelativeLayout mFiveAdLayout;
	private ProgressBar mProgressBar = null;
	private View mRootView = null;

	/**
	 * Set when the download finishes before the delay timer, so the timer's onComplete shows the
	 * completion view instead.
	 */
	private boolean isSuccessDownload = false;
	private void init() {
		mRootView = View.inflate(getContext(), R.layout.store_detail_downloader, this);
		mFiveAdLayout = (RelativeLayout)mRootView.findViewById(R.id.store_detail_downloader_ad_layout);
		mTvMent = (TextView)mRootView.findViewById(R.id.store_detail_downloader_tv_ment);
		mLayoutProgress = (FrameLayout)mRootView.findViewById(R.id.store_detail_downloader_layout_progress);
		mTvProgress = (TextView)mRootView.findViewById(R.id.store_detail_downloader_tv_progress);
		mProgressBar = (ProgressBar)mRootView.findViewById(R.id.store_detail_downloader_progress);
		mLayoutComplete = (FrameLayout)mRootView.findViewById(R.id.store_detail_downloader_layout_complete);
		mLayoutComplete.setOnClickListener(this);
		// The timer's count becomes the delay share, driving the bar toward its 20-point part over
		// the 2800L duration even when the download reports nothing.
		timerDefaultDelay = TimerManager.instance.create()
				.setDuration(MILLS_DELAY_TIME)
				.setCount(PERSENT_DELAY_WEIGHT)
				.setListener(new TimerManager.TimerListener() {
					
					@Override
					public void onUpdate(int count) {
						super.onUpdate(count);
						perDelayWeight = count;
						setProgress();
						DebugLog.v("###EpubDownload### timerDefaultDelay onUpdate count = " + count);
					}

					@Override
					public void onComplete(int count) {
						super.onComplete(count);
						perDelayWeight = count;
						DebugLog.v("###EpubDownload### timerDefaultDelay onComplete count = " + count);
						if (isSuccessDownload) {
							showComplete();
						}
					}
				});
		// Consumes every touch so the content beneath stays blocked during the download.
		setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return true;
			}
		});
	}

	/**
	 * The ad is only attempted when the flag is true and fiveAd splits on ':' into exactly two
	 * parts, type and key; a three-part string adds no ad. An unknown type builds an ad view but
	 * configures nothing, and the view is attached only if it reports isReadyComplete. Any
	 * exception, such as one from a null fiveAd, is caught and ignored so the reset below still
	 * runs.
	 */
	public void initStartDownload(boolean fiveAdTypeResId, String fiveAd) {
		DebugLog.v("###EpubDownload### initStartDownload", fiveAd);

		isSuccessDownload = false;
		if (mFiveAdLayout != null && fiveAdTypeResId) {

			try {
				if (fiveAd.split(":").length == 2) {
					InfeedADView infeedADView = InfeedADView.getInfeedADView(getContext());
					String type = fiveAd.split(":")[0];
					String key = fiveAd.split(":")[1];
					switch (type){
						case "NEND":
							infeedADView.setNend(3, key);
							break;
						case "FIVE":
							int y = DisplayUtil.dpToPx(268, getContext());
							infeedADView.setFive(1, key, y);
							break;
					}
					if (infeedADView.isReadyComplete){
						mFiveAdLayout.addView(infeedADView);
						mFiveAdLayout.setVisibility(View.VISIBLE);
					}
				}
			} catch (Exception e){}

		}
		if(mTvMent != null)	mTvMent.setText(R.string.store_detail_downloader_ment_during);
		if(mLayoutProgress != null) mLayoutProgress.setVisibility(View.VISIBLE);
		if(mLayoutComplete != null) mLayoutComplete.setVisibility(View.GONE);
		if(mTvProgress != null) mTvProgress.setText("0%");
		if(mProgressBar != null) mProgressBar.setProgress(0);
	}

	/**
	 * If the delay share has not reached 20 yet, completion is deferred to the timer's onComplete;
	 * for example, at perDelayWeight 12 only the flag is set.
	 */
	public void completeDownload() {
		DebugLog.v("###EpubDownload### completeDownload");
		if (perDelayWeight < PERSENT_DELAY_WEIGHT) {
			isSuccessDownload = true;
		} else {
			showComplete();
		}
	}

	/**
	 * Only the text is set to "100%"; the progress bar keeps its last value because its layout is
	 * hidden here.
	 */
	private void showComplete() {
		DebugLog.v("###EpubDownload### showComplete");
		if(mTvMent != null)	mTvMent.setText(R.string.store_detail_downloader_ment_complete);
		if(mLayoutProgress != null) mLayoutProgress.setVisibility(View.GONE);
		if(mLayoutComplete != null) mLayoutComplete.setVisibility(View.VISIBLE);
		if(mTvProgress != null) mTvProgress.setText("100%");
	}

	private static final int PERSENT_DELAY_WEIGHT = 20;
	private static final long MILLS_DELAY_TIME = 2800L;
	private TimerManager.TimerObject timerDefaultDelay = null;
	private int perDelayWeight = 0;
	private int perDownloadWeight = 0;

	public static final int PERSENT_DOWNLOADING = 80;

	/**
	 * With no timer, such as after destory, the delay share counts as already full, so
	 * completeDownload shows completion at once.
	 */
	public void startDownload() {
		perDelayWeight = 0;
		perDownloadWeight = 0;
		if (timerDefaultDelay != null) timerDefaultDelay.start();
		else perDelayWeight = PERSENT_DELAY_WEIGHT;
	}

	/**
	 * Last computed download share, overwritten on each setProgress(long, long) call.
	 */
	int weight = 0;
	/**
	 * ダウンロード済みの量と総量から weight を割り出して、クラス内の変数に適用
	 * @param current 現在のダウンロード済みの量
	 * @param total 総量
	 */
	public void setProgress(long current, long total){
		// Scales the fraction to 0..80: 3000 of 12000 gives 0.25 * 80 = 20. Under Java float rules
		// a total of 0 yields 0 when current is also 0 and Integer.MAX_VALUE otherwise.
		weight = (int) (((float)current / (float)total) * (float) PERSENT_DOWNLOADING);
		// The view is refreshed only when the integer share changes.
		if (perDownloadWeight != weight) {
			perDownloadWeight = weight;
			DebugLog.v("###EpubDownload### perDownloadWeight("+perDownloadWeight+" / 100)");
			setProgress();
		}
	}

	/**
	 * Sets the download share as given, with no 0..80 bound, and always refreshes.
	 */
	public void setProgress(int weight){
		perDownloadWeight = weight;
		setProgress();
	}

	private void setProgress(){
		// For example, a download share of 60 and a delay share of 15 show 75 on the bar and
		// "75%".
		int result = perDownloadWeight + perDelayWeight;
		if (mProgressBar != null) mProgressBar.setProgress(result);
		if(mTvProgress != null) mTvProgress.setText(result + "%");
	}

	@Override
	public void onClick(View v)
	{
		DebugLog.v("###EpubDownload### onClick");
		// Clears the ad before forwarding, so a later initStartDownload starts with an empty ad
		// container.
		mFiveAdLayout.removeAllViews();
		EventManager.instance.dispatcher("storedatailclicklistener", v.getId());
	}

	/**
	 * Afterwards the null checks make the progress and complete methods do nothing; mFiveAdLayout
	 * is emptied but kept.
	 */
	public void destory() {
		DebugLog.v("###EpubDownload### destory");
		setOnTouchListener(null);
		mTvMent = null;
		mLayoutProgress = null;
		mTvProgress = null;
		mProgressBar = null;
		if (mLayoutComplete != null) {
			mLayoutComplete.setOnClickListener(null);
			mLayoutComplete = null;
		}
		mFiveAdLayout.removeAllViews();
		mRootView = null;
		if (timerDefaultDelay != null) {
			timerDefaultDelay.destroy();
			timerDefaultDelay = null;
		}
	}
}
