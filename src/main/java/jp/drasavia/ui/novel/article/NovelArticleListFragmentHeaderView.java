/*
 * A header view for one novel's article list. It shows a text banner, an image banner, a sort
 * toggle, a push-notification ticket icon, a key recharge gauge and an optional ad. The
 * constructor binds the views and builds a 10 second timer; setData then stores the two VOs and
 * redraws each section from them. The recharge gauge runs as a loop: setKeyAreaView sets
 * rechargeDate, enableRechargeTime draws the time left and starts the timer, and each timer tick
 * either repeats that step or, once rechargeDate is 0, shows the gauge full and bounces the ticket
 * count. destory releases the timer, the tween and the activity reference.
 */
package jp.drasavia.ui.novel.article;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.drasavia.R;
import jp.drasavia.ad.InfeedADView;
import jp.drasavia.constant.Tween;
import jp.drasavia.core.DrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.LocalPushReceive;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.ArticlePermissionListVO;
import jp.drasavia.data.BannerVO;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.manager.TweenManager;
import jp.drasavia.network.NetworkState;
import jp.drasavia.type.EnumContentType;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.setting.SettingActivity;
import jp.drasavia.ui.views.BarGaugeView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

public class NovelArticleListFragmentHeaderView extends RelativeLayout {

	RelativeLayout mAdgBannerLayout;
	NovelArticleListMainActivity mActivity;
	ImageView mTicketImage;
	RelativeLayout mOfficialTicketArea;
	TextView mTicketCnt;
	RelativeLayout mGaugeArea;
	BarGaugeView mBarGaugeView;
	TextView mGaugeFullView;
	ImageView mBanner;
	TextView mChallengeSortText;
	TextView mSortButton;
	/**
	 * Null until setData runs; the sort click handler returns early while it is still null.
	 */
	ArticleListVO mArticleListVO;
	ArticlePermissionListVO mArticlePermissionListVO;

	RelativeLayout mTextBannerArea;
	ImageView mTextBannerIcon;
	TextView mTextBannerText;

	/**
	 * Both VOs are stored before the set* calls because each of those methods reads the fields
	 * rather than taking arguments.
	 */
	public void setData(ArticleListVO articleListVO, ArticlePermissionListVO articlePermissionListVO) {
		this.mArticleListVO = articleListVO;
		this.mArticlePermissionListVO = articlePermissionListVO;

		setTextBanner();
		setKeyAreaView();
		setBanner();

		// The ticket icon starts out showing whether local push is registered for this title's ID
		// as a novel.
		setTicketImage(LocalPushReceive.enableRegistered(mArticleListVO.titleVO.titleID, EnumContentType.NOVEL));

		if(!articleListVO.adgbannertag.isEmpty()) {
			NClickUtil.nclick("drasaviaNovelApp.EPList.AD.Request", "", mActivity.mTitleNo + "", "","ADG");
			// Old ad views are removed first, so calling setData again does not stack a second ad
			// in the layout.
			mAdgBannerLayout.removeAllViews();
			InfeedADView.getInfeedADView(getContext()).setAdGeneration(9,articleListVO.adgbannertag, mAdgBannerLayout);
		}
	}

	/**
	 * The context must be a NovelArticleListMainActivity, or the cast throws ClassCastException;
	 * the cast activity supplies mTitleNo, sortToggle and the rental-article flag.
	 */
	public NovelArticleListFragmentHeaderView(Context context) {
		super(context);

		mActivity = (NovelArticleListMainActivity) context;
		initView();
	}

	private void initView() {
		// Passing this as the root attaches the inflated layout directly under this
		// RelativeLayout, so the lookups that follow search inside this header.
		View v = LayoutInflater.from(mActivity).inflate(R.layout.fragment_novel_article_list_header, this);

		mTicketImage = (ImageView)v.findViewById(R.id.articlelist_ticket_image);
		mTicketImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Taps are dropped whenever DrasaviaUtil.enableClickFastCheck returns false.
				if (!DrasaviaUtil.enableClickFastCheck()) {
					return;
				}									

				NClickUtil.nclick("drasaviaNovelApp.EPList.PushSettingBT", "", mActivity.mTitleNo + "", "");
				setTitlePushToggle();
			}
		});

		mOfficialTicketArea = (RelativeLayout)v.findViewById(R.id.articlelist_ticket_area_official);
		mTicketCnt = (TextView)v.findViewById(R.id.articlelist_ticket_count);
		mGaugeArea = (RelativeLayout)v.findViewById(R.id.articlelist_gauge_area);
		mBarGaugeView = (BarGaugeView)v.findViewById(R.id.articlelist_bargauge);
		mGaugeFullView = (TextView)v.findViewById(R.id.articlelist_gauge_full);
		mBanner = (ImageView)v.findViewById(R.id.articlelist_banner);

		mChallengeSortText = (TextView)v.findViewById(R.id.articlelist_ticket_area_challenge_sort);
		mSortButton = (TextView)v.findViewById(R.id.articlelist_sort_button);
		mAdgBannerLayout = (RelativeLayout)v.findViewById(R.id.articlelist_ad_adg_layout);

		mSortButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!DrasaviaUtil.enableClickFastCheck()) {
					return;
				}
				if (!NetworkState.getIns().isNetworkConnected()) {
					ToastUtil.show(R.string.network_connect_err_msg);
					return;
				}
				if(mArticleListVO == null) {
					return;
				}

				// The preference, the toast and the icon all use isDesc as it stands before
				// mActivity.sortToggle() runs, and the key is scoped per title ID inside
				// "articlelist.dat".
				PreferenceManager.instance.pref(DrasaviaApplication.getIns().getApplicationContext(), "articlelist.dat").setBoolean("novelarticlelistsortorder_"+mArticleListVO.titleVO.titleID, mArticleListVO.isDesc).save();

				ToastUtil.showToastSort(mArticleListVO.isDesc? R.string.articlelist_challenge_sort_desc_toast: R.string.articlelist_challenge_sort_asc_toast);
				toggleSortImage();

				if(mActivity != null) {
					mActivity.sortToggle();
				}

				NClickUtil.nclick("drasaviaNovelApp.EPList.OrderBT","",mArticleListVO.titleVO.titleID+"","");
			}
		});

		if(timerListener == null) {
			timerListener = new TimerManager.TimerListener() {
				@Override
				public void onComplete(int p1) {
					// A rechargeDate of 0 means enableRechargeTime has seen the countdown reach
					// zero. The gauge is then shown full and the timer is not restarted, so
					// ticking stops; otherwise the time left is redrawn and the timer runs again.
					if(rechargeDate == 0) {
						setFull();
						countUp();
					}else{
						enableRechargeTime();
					}
				}
			};
		}

		// The timer is only configured here; enableRechargeTime is what starts it.
		timerLeftTime = TimerManager.instance.create().setDuration(10 * 1000L).setListener(timerListener);


		mTextBannerArea = (RelativeLayout)v.findViewById(R.id.article_list_textbanner_area);
		mTextBannerIcon = (ImageView)v.findViewById(R.id.article_list_textbanner_icon);
		mTextBannerText = (TextView)v.findViewById(R.id.article_list_textbanner_text);
	}

	public void setTextBanner() {
		if(mArticleListVO.textBanner == null || TextUtils.isEmpty(mArticleListVO.textBanner.title)){
			mTextBannerArea.setVisibility(View.GONE);
		}else{
			mTextBannerArea.setVisibility(View.VISIBLE);

			if (!TextUtils.isEmpty(mArticleListVO.textBanner.accentText)) {
				// accentText is compiled as a regular expression, and $0 wraps each match in a red
				// bold font tag for Html.fromHtml. For example, title "Free today" with accentText
				// "Free" becomes "<font color=\"#fb3920\"><b>Free</b></font> today".
				Pattern pattern = Pattern.compile(mArticleListVO.textBanner.accentText);
				Matcher matcher = pattern.matcher(mArticleListVO.textBanner.title);
				String hlText = matcher.replaceAll("<font color=\"#fb3920\"><b>$0</b></font>");

				mTextBannerText.setText(Html.fromHtml(hlText));
			} else {
				mTextBannerText.setText(mArticleListVO.textBanner.title);
			}

			DefaultImageLoader.getInstance().displayImage(mArticleListVO.textBanner.imageUrl, mTextBannerIcon);

			mTextBannerArea.setOnClickListener(v -> {
				if (!DrasaviaUtil.enableClickFastCheck()) {
					return;
				}

				ActivityUtil.startBannerLink(getContext(), mArticleListVO.textBanner);
			});
		}
	}

	public void setKeyAreaView(){
		// Challenge titles, and titles with no rental target article, show the sort text in place
		// of the ticket area.
		if(mArticleListVO.isChallenge || (mActivity != null && ! mActivity.isRentalTargetArticleExists)){
			mChallengeSortText.setVisibility(View.VISIBLE);
			mOfficialTicketArea.setVisibility(View.GONE);
		}else{
			mChallengeSortText.setVisibility(View.GONE);
			mOfficialTicketArea.setVisibility(View.VISIBLE);

			int eventKeyCnt = 0;
			// With keys full, the shown count is 1 plus the event keys; for example, eventKeyCnt 2
			// shows 3. With fewer keys, rechargeDate becomes now plus timeLeft seconds, so
			// timeLeft 90 gives now + 90000 ms. If keyCnt exceeds maxKeyCnt, neither branch runs
			// and only the event keys are counted.
			if(mArticlePermissionListVO.maxKeyCnt == mArticlePermissionListVO.keyCnt){
				setFull();
				eventKeyCnt = 1;
			}else if(mArticlePermissionListVO.maxKeyCnt > mArticlePermissionListVO.keyCnt){
				rechargeDate = new Date().getTime() + mArticlePermissionListVO.timeLeft * 1000L;
				enableRechargeTime();
			}

			mTicketCnt.setText(String.valueOf(eventKeyCnt+mArticlePermissionListVO.eventKeyCnt));
		}
	}

	/**
	 * The "on" icon appears only when rental push is enabled globally and this title is
	 * registered.
	 */
	public void setTicketImage(boolean isRegisted) {
		if(!DrasaviaState.isEnableRentalPush){
			mTicketImage.setImageResource(R.drawable.articlelist_icon_ticket_push_off);
		}else{
			if (isRegisted) {
				mTicketImage.setImageResource(R.drawable.articlelist_icon_ticket_push_on);
			} else {
				mTicketImage.setImageResource(R.drawable.articlelist_icon_ticket_push_off);
			}
		}

	}

	/**
	 * When rental push is enabled, registration for this title is flipped and the icon and toast
	 * follow the new state. Otherwise a popup offers to open SettingActivity, with request code
	 * 101 and CLEAR_TOP.
	 */
	public void setTitlePushToggle() {
		if(DrasaviaState.isEnableRentalPush){
			boolean registed = ! LocalPushReceive.enableRegistered(mArticleListVO.titleVO.titleID, EnumContentType.NOVEL);
			LocalPushReceive.setEnablePush(registed, mArticleListVO.titleVO.titleID, EnumContentType.NOVEL);
			setTicketImage(registed);
			ToastUtil.show(registed ? R.string.articlelist_header_push_on : R.string.articlelist_header_push_off);
		}else{
			PopupDialog.create(mActivity).setContentText(R.string.articlelist_popup_rental_push_notice)
								.setButton(R.string.articlelist_popup_rental_push_ok, new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity, SettingActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mActivity.startActivityForResult(intent, 101);
				}
			}).show();
		}
	}

	/**
	 * The banner stays hidden when there is no banner or no image URL. Otherwise it becomes
	 * visible only when the image finishes loading; a failed or cancelled load leaves its
	 * visibility unchanged.
	 */
	public void setBanner() {
		final BannerVO vo = mArticleListVO.banner;
		if(vo == null || TextUtils.isEmpty(vo.imageUrl)) {
			setBannerVisible(false);
			return;
		}

		DefaultImageLoader.getInstance().displayImage(vo.imageUrl, mBanner, new ImageLoadingListener() {
			@Override public void onLoadingStarted(String p1, View p2) {}
			@Override
			public void onLoadingComplete(String p1, View p2, Bitmap p3) {
				setBannerVisible(true);
			}
			@Override public void onLoadingFailed(String p1, View p2, FailReason p3) {}
			@Override public void onLoadingCancelled(String p1, View p2) {}
		});

		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		// The banner fills the display width and keeps the banner's aspect ratio. For example, a
		// 1080 px wide display and a 720x240 banner give r = 1.5 and h = 360.
		float r = (float) display.getWidth() / vo.width;
		int h = (int) (vo.height * r);

		ViewGroup.LayoutParams lp = mBanner.getLayoutParams();
		lp.width = display.getWidth();
		lp.height = h;

		mBanner.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NClickUtil.nclick("drasaviaNovelApp.EPList.Banner", "", mArticleListVO.getTitleVO().titleID + "", vo.sno + "");
				ActivityUtil.startBannerLink(getContext(), vo);
			}
		});

	}

	public void setBannerVisible(boolean isVisible) {
		if(mBanner == null) {
			return;
		}
		mBanner.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * The gauge is set to 1 of 1, so a full bar sits behind the "full" label.
	 */
	private void setFull() {
		mGaugeFullView.setVisibility(View.VISIBLE);
		mGaugeArea.setVisibility(View.GONE);
		mBarGaugeView.setGaugeLayout(1,1, "");
	}

	private void countUp() {
		// This matches the full-key count in setKeyAreaView: the one recharged key plus the event
		// keys.
		ticketNumBounceAnimation(1+mArticlePermissionListVO.eventKeyCnt);
	}

	/**
	 * leftTime is in seconds. The bar's maximum is recoveryTime and its progress is the time
	 * already elapsed; for example, recoveryTime 3600 and leftTime 600 give 3000 of 3600.
	 */
	private void setCharge(long leftTime) {
		mGaugeFullView.setVisibility(View.GONE);
		mGaugeArea.setVisibility(View.VISIBLE);
		mBarGaugeView.setGaugeLayout(mArticlePermissionListVO.recoveryTime, mArticlePermissionListVO.recoveryTime - leftTime, getTimeFormat(leftTime) + getContext().getString(R.string.articlelist_header_keyarea_gauge_sufix));
	}

	/**
	 * Only the largest non-zero unit is shown, rounded up by adding 1. For example, 3700 s gives
	 * day 0, hour 1 and minute 1, so the hour text shows 2; 45 s gives minute 0, which falls
	 * through to 1 minute.
	 */
	private String getTimeFormat(long time) {

		long day = TimeUnit.SECONDS.toDays(time);
		long hour = TimeUnit.SECONDS.toHours(time) - TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(time));
		long minute = TimeUnit.SECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(time));
		long second = TimeUnit.SECONDS.toSeconds(time);
		long second1 = TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(time));

		StringBuilder strBuilder = new StringBuilder();
		if(day > 0) {
			String dayTxt = getResources().getString(R.string.detail_popup_left_date_day, day+1);
			strBuilder.append(dayTxt);
		}else if(hour > 0) {
			String hourTxt = getResources().getString(R.string.detail_popup_left_date_hour, hour+1);
			strBuilder.append(hourTxt);
		}else if(minute > 0) {
			String minuteTxt = getResources().getString(R.string.detail_popup_left_date_min, minute+1);
			strBuilder.append(minuteTxt);
		}else {
			String minuteTxt =  getResources().getString(R.string.detail_popup_left_date_min, 1);
			strBuilder.append(minuteTxt);
		}
		return strBuilder.toString();
	}

	@Deprecated
	private String getTimerString(long time) {
		long day = TimeUnit.SECONDS.toDays(time);
		long hour = TimeUnit.SECONDS.toHours(time) - TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(time));
		long minute = TimeUnit.SECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(time));

		StringBuilder strBuilder = new StringBuilder();
		if(day > 0) {
			return strBuilder.append(getContext().getString(R.string.articlelist_header_keyarea_gauge_day, day+1)).toString();
		}else if(hour > 0) {
			return strBuilder.append(getContext().getString(R.string.articlelist_header_keyarea_gauge_hour, hour)).toString();
		}else {
			if(time > 0 && day == 0 && hour == 0 && minute == 0) {
				minute = 1;
			}
			return strBuilder.append(getContext().getString(R.string.articlelist_header_keyarea_gauge_min, minute)).toString();
		}
	}

	/**
	 * After this call the timer no longer fires its listener. mActivity is null from then on,
	 * which the null checks in the sort handler and setKeyAreaView allow for.
	 */
	public void destory() {
		if(timerLeftTime != null) {
			timerLeftTime.destroy();
			timerLeftTime = null;
		}

		if(tweenObject != null) {
			tweenObject.destroy();
			tweenObject = null;
		}
		timerListener = null;
		mActivity = null;
	}

	public void toggleSortImage() {
		mSortButton.setVisibility(VISIBLE);

		// An isDesc of true shows the up icon and the descending text; false shows the down icon
		// and the ascending text.
		mSortButton.setCompoundDrawablesWithIntrinsicBounds(mArticleListVO.isDesc ? R.drawable.articlelist_sort_up : R.drawable.articlelist_sort_down, 0,  0, 0);
		mChallengeSortText.setText(getContext().getString(mArticleListVO.isDesc ? R.string.articlelist_challenge_sort_desc : R.string.articlelist_challenge_sort_asc));
	}

	public void ticketNumBounceAnimation(int targetNum) {
		// Only the latest tween is kept in tweenObject, so destory releases only the most recent
		// bounce. The count text is set at once while the scale animates from 1.4 back to 1 over
		// 800 ms.
		tweenObject = TweenManager.instance.create(true).setTarget(mTicketCnt).setScaleX(1.4f, 1f)
								  .setScaleY(1.4f, 1f)
								  .setDelay(0)
								  .setDuration(800)
								  .setInterpolator(new Tween.BounceInterpolator())
								  .start();

		mTicketCnt.setText(String.valueOf(targetNum));
	}

	private TimerManager.TimerListener timerListener = null;
	private TimerManager.TimerObject timerLeftTime = null;
	private TweenManager.TweenObject tweenObject = null;
	/**
	 * Epoch milliseconds at which the next key recharges; 0 means no countdown is pending.
	 */
	private long rechargeDate = 0;

	// Shows the remaining recharge time and restarts the 10 second refresh timer
	private void enableRechargeTime() {
		Date currentDate = new Date();
		// The value truncates to whole seconds; for example, 25500 ms remaining gives 25. When
		// rechargeDate is 0 the result is a large negative number.
		int timeLeft = (int) ((rechargeDate - currentDate.getTime()) / 1000);

		// The gauge is drawn only while a countdown is pending and not yet past.
		if(rechargeDate > 0 && timeLeft >= 0) {
			setCharge(timeLeft);
		}

		// Resetting to 0 makes the next timer tick take the full-gauge path in timerListener.
		if(timeLeft <= 0) {
			rechargeDate = 0;
		}
		// The timer is started even on the call that resets rechargeDate, so one more tick arrives
		// to show the gauge full.
		timerLeftTime.start();
	}
}
