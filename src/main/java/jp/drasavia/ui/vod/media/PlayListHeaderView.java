/*
 * Builds the header shown above a play list in one of two forms. The anime form has an optional
 * banner, the thumbnail and title of the content being waited for, and a gauge that counts down
 * until that wait ends. The pic form shows the first content's title and synopsis, and then either
 * a bought notice or a price with a buy button. The hosting context must be a PlayListActivity,
 * because the view uses it for strings, dialogs and initData reloads. setAnimeContent records an
 * absolute end time, and a reusable timer keeps calling back to redraw the gauge until that time
 * passes, when the gauge is set full and the activity reloads. Buying chains three network calls:
 * coin balance, a coin-use token, then the purchase itself.
 */
package jp.drasavia.ui.vod.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.MediaListVO;
import jp.drasavia.libs.purchase.billing.provider.IAPServiceProvider;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.detailview.imageloader.EmptyImageLoader;
import jp.drasavia.ui.dialog.WebViewDialogFragment;
import jp.drasavia.ui.views.BarGaugeView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.NClickUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inflates medialist_header into itself and keeps both header variants. The caller chooses which
 * half is visible with setAnimeHeaderVisible and setPicHeaderVisible.
 */
@SuppressLint("NewApi")
public class PlayListHeaderView extends LinearLayout {

	private ImageView mAnimeBanner;

	private ImageView mAnimeViewButton;

	private RelativeLayout mAnimeHeadTitle;
	private RelativeLayout mAnimeHeadInfo;

	private ImageView mAnimeHelpButton;
	private ImageView mAnimeThumb;
	private TextView mAnimeTitle;
	private TextView mAnimePoint;
	private BarGaugeView mAnimeGauge;

	private RelativeLayout mAnimeHeaderLayout;
	private LinearLayout mPicHeaderLayout;
	private TextView mPiccTitle; // title
	private TextView mPicInfo; // infomation
	private TextView mPicTerm; // term
	private TextView mPicPoint; // point

	private TextView mPicContentsTitle; // PicContentsTitle
	private TextView mPicContentsSynopsis; // synopsis
	private ImageView mPicBuyButton;

	private RelativeLayout mPicBuyArea;
	private View mPicLine;

	/**
	 * A single timer created in initView and restarted on every tick while a countdown is running.
	 */
	private TimerManager.TimerObject timerLeftTime;
	/**
	 * Epoch milliseconds at which the wait ends. 0 means no countdown is pending, or the last one
	 * has reached its end.
	 */
	private long rechargeDate = 0l;
	/**
	 * Taken from the constructor context by a cast, so construction throws ClassCastException for
	 * any other context type.
	 */
	private PlayListActivity mParent;
	/**
	 * Set only when the anime header content is shown. setAnimeGaugeCharge reads waitRtime from
	 * it.
	 */
	private PlayListActivity.MediaAuthListVO mMediaAuthListVO;

	public PlayListHeaderView(Context context) {
		super(context);
		mParent = (PlayListActivity) context;
		initView();
	}

	public PlayListHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mParent = (PlayListActivity) context;
		initView();
	}

	private void initView() {

		LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated children to this view, so both
		// findViewById and view.findViewById below find them.
		View view = mInflater.inflate(R.layout.medialist_header, this);

		mAnimeHeaderLayout = (RelativeLayout)findViewById(R.id.anime_header_layout);
		mAnimeHeadTitle = (RelativeLayout)findViewById(R.id.anime_header_head);
		mAnimeHeadInfo = (RelativeLayout)findViewById(R.id.anime_header_wait_info);

		mAnimeHelpButton = (ImageView)view.findViewById(R.id.anime_header_help);
		mAnimeThumb = (ImageView)view.findViewById(R.id.anime_header_image);
		mAnimeTitle = (TextView)view.findViewById(R.id.anime_header_title);
		mAnimePoint = (TextView)view.findViewById(R.id.anime_header_point);
		mAnimeViewButton = (ImageView)view.findViewById(R.id.anime_header_view_button);
		mAnimeBanner = (ImageView)findViewById(R.id.media_header_banner);

		mAnimeGauge = (BarGaugeView)view.findViewById(R.id.anime_header_gauge);

		mPicHeaderLayout = (LinearLayout)findViewById(R.id.pic_header_layout);
		mPiccTitle = (TextView)findViewById(R.id.pic_header_title);
		mPicInfo = (TextView)findViewById(R.id.pic_header_info);
		mPicLine = findViewById(R.id.pic_header_line);
		mPicTerm = (TextView)findViewById(R.id.pic_header_term);
		mPicPoint = (TextView)findViewById(R.id.pic_header_point);

		mPicContentsTitle = (TextView)findViewById(R.id.pic_header_contents_title);

		mPicContentsSynopsis = (TextView)findViewById(R.id.pic_header_contents_synopsis);

		mPicBuyButton = (ImageView)findViewById(R.id.pic_header_buy_button);
		mPicBuyArea = (RelativeLayout)findViewById(R.id.pic_header_buyarea);
		// The field initializer for timerListener runs before the constructor body, so the
		// listener is already non-null when it is passed here.
		timerLeftTime = TimerManager.instance.create().setDuration(60 * 1000).setListener(timerListener);
	}

	/**
	 * Shows the banner and the wait header independently, each under its own rule. The quick-view
	 * button listener is attached in every case and reads authVo only when clicked.
	 */
	public void setAnimeContent(final MediaListVO vo , final PlayListActivity.MediaAuthListVO authVo) {

		if(isAnimeBannerExists(vo, authVo)) {
			mAnimeBanner.setVisibility(View.VISIBLE);

			// load data
			EmptyImageLoader.getInstance().loadImage(vo.banner.imageUrl, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String s, View view) {

				}

				@Override
				public void onLoadingFailed(String s, View view, FailReason failReason) {

				}

				@Override
				public void onLoadingCancelled(String s, View view) {

				}

				@Override
				public void onLoadingComplete(String s, View view, Bitmap bitmap) {
					WindowManager wm = (WindowManager)mParent.getSystemService(Context.WINDOW_SERVICE);
					Display disp = wm.getDefaultDisplay();

					// Scales the banner to the full display width and keeps its aspect ratio. For
					// example, a 1080-wide display and a 540x200 bitmap give ratio 2.0 and height
					// 400.
					float ratio = (float)disp.getWidth() / (float) bitmap.getWidth();
					int bannerHeight = (int)((float)bitmap.getHeight() * ratio);

					// The layout params are edited in place. The cast assumes the banner sits
					// inside a RelativeLayout.
					ViewGroup.LayoutParams lp = mAnimeBanner.getLayoutParams();
					((RelativeLayout.LayoutParams) lp).width =disp.getWidth();
					((RelativeLayout.LayoutParams) lp).height=bannerHeight;
					mAnimeBanner.setImageBitmap(bitmap);
				}
			});


			mAnimeBanner.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					NClickUtil.nclick(NClickUtil.CHANNEL_LIST_BANNER, "", "" + vo.mediaNo, "" + vo.banner.sno, "" + vo.channelNo);
					ActivityUtil.startUrlScheme(getContext(), vo.banner.getWebUrl(), true);
				}

			});
		}else{
			mAnimeBanner.setVisibility(View.GONE);

		}


		// 動画のヘッドに置く部分の処理
		if(isAnimeHeaderContentExists(vo, authVo)) {

			// Kept so the timer callbacks and setAnimeGaugeCharge can read waitRtime after this
			// method returns.
			mMediaAuthListVO = authVo;

			mAnimeHeadTitle.setVisibility(View.VISIBLE);
			mAnimeHeadInfo.setVisibility(View.VISIBLE);


			EmptyImageLoader.getInstance().displayImage(authVo.waitThumbPath, mAnimeThumb);
			mAnimeTitle.setText(authVo.waitContentsName);

			// 詳しいヘルプの表示
			mAnimeHelpButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Any NullPointerException from the tracking call or from opening the help
					// dialog is caught and ignored, so the click then does nothing.
					try {
						NClickUtil.nclick(NClickUtil.CHANNEL_LIST_HELP, "", "" + authVo.mediaNo, "", "" + authVo.channelNo);
						DialogActivity.startActivity(mParent,WebViewDialogFragment.newInstance(vo.helpUrl , false), false , true);
					} catch (NullPointerException e) {
					}
				}
			});


			// A zero wait means content is available now. Otherwise waitTLeft is in seconds and
			// becomes an absolute end time; for example, 90 gives now + 90000 ms.
			if (mMediaAuthListVO.waitTLeft == 0) {
				setAnimeGaugeFull();
			} else {

				rechargeDate = new Date().getTime() + mMediaAuthListVO.waitTLeft * 1000l;
				enableAnimeGaugeRechargeTime();
				timerLeftTime.start();
			}

		}else {

			// ヘッドを隠す処理
			mAnimeHeadTitle.setVisibility(View.GONE);
			mAnimeHeadInfo.setVisibility(View.GONE);
		}

		mAnimeViewButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NClickUtil.nclick(NClickUtil.CHANNEL_LIST_QUICK, "", "" + authVo.mediaNo, "" + authVo.waitContentsNo, "" + authVo.channelNo);
				ActivityUtil.startActivityChannelPlayDetail(
					getContext(),
					authVo.channelNo,
					authVo.mediaNo,
					"A",
					authVo.waitContentsNo
				);

			}
		});

	}

	/**
	 * The banner needs hasBanner, and is hidden only for a logged-in user whose authVo is non-null
	 * with isBuyPack set.
	 */
	public boolean isAnimeBannerExists(final MediaListVO vo, final PlayListActivity.MediaAuthListVO authVo){
		return (vo.hasBanner && (!DrasaviaState.isLogin || (authVo == null || !authVo.isBuyPack)));
	}

	/**
	 * The wait header needs a logged-in user, a non-null authVo and hasWaitInfo.
	 */
	public boolean isAnimeHeaderContentExists(final MediaListVO vo, final PlayListActivity.MediaAuthListVO authVo){
		return DrasaviaState.isLogin && authVo != null && authVo.hasWaitInfo;
	}

	/**
	 * Reads only contentList.get(0), so the list must hold at least one entry. The bought branch
	 * hides the buy area; the other branch fills in the title, price and buy button.
	 */
	public  void setPicContent(final MediaListVO vo, final PlayListActivity.MediaAuthListVO authVo) {

		mPicContentsTitle.setText(vo.contentList.get(0).title);

		mPicContentsSynopsis.setText(vo.contentList.get(0).synopsis);

		if (isPicHeaderAlreadyBuy(vo, authVo)) {
			// すでに購入済みのタイトル
			mPicInfo.setText(mParent.getString(R.string.ch_pic_header_buy));
			mPicInfo.setTextColor(mParent.getResources().getColor(R.color.novel_common));
			mPicBuyArea.setVisibility(View.GONE);
			mPicLine.setVisibility(View.GONE);
		} else {
			// まだ購入していないタイトル
			if(!DrasaviaState.isLogin){
				// Guests get a point line showing 0. For logged-in users this method leaves the
				// point line unchanged.
				setPicPoint(mParent.getString(R.string.ch_pic_header_point , "0"));
			}
			mPiccTitle.setText(vo.title);

			// The price of the first content is formatted into the resource string, and the result
			// is parsed as HTML.
			mPicTerm.setText(Html.fromHtml(mParent.getString(R.string.ch_pic_header_termprice, vo.contentList.get(0).price)));

			mPicBuyArea.setVisibility(View.VISIBLE);
			mPicLine.setVisibility(View.VISIBLE);
			mPicBuyButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showBuyPopUp(vo);
				}
			});
		}

	}

	/**
	 * Guests get a popup that starts login with REQUEST_CODE_LOGIN. Logged-in users go straight
	 * into the purchase of the first content.
	 */
	public void showBuyPopUp(final MediaListVO vo) {

		if(!DrasaviaState.isLogin){


			PopupDialog.create(getContext())
				.setContent(getContext().getString(R.string.ch_no_login_alert_content))
				.enableCancleButton(true)
				.setButton(R.string.popup_comment_invisible_login_ok, new android.view.View.OnClickListener() {
					public void onClick(View arg0) {
						ActivityUtil.startActivityLoginForResult(mParent, PlayListActivity.REQUEST_CODE_LOGIN);
					}
				})
				.show();
		}else{
			purchase(vo.channelNo, vo.mediaNo, vo.contentList.get(0).contentNo, vo.contentList.get(0).productNo, vo.contentList.get(0).price);
		}
	}

	/**
	 * True only when the user is logged in, authVo carries auth info, and the first content's
	 * entry in contentsAuthMap exists with isPay set.
	 */
	public  boolean isPicHeaderAlreadyBuy(final MediaListVO vo, final PlayListActivity.MediaAuthListVO authVo) {
		return DrasaviaState.isLogin && authVo != null && authVo.hasAuthInfo && authVo.contentsAuthMap.get(vo.contentList.get(0).contentNo) != null
			&& authVo.contentsAuthMap.get(vo.contentList.get(0).contentNo).isPay;

	}

	public void setPicHeaderVisible(boolean visible) {
		mPicHeaderLayout.setVisibility(visible?View.VISIBLE : View.GONE);
	}

	public void setPicPoint(String point)
	{
		mPicPoint.setText(Html.fromHtml(point));
	}

	public void setAnimeHeaderVisible(boolean visible) {
		mAnimeHeaderLayout.setVisibility(visible?View.VISIBLE : View.GONE);
	}

	public void setAnimePoint(String point)
	{
		mAnimePoint.setText(point);
		mAnimePoint.setVisibility(View.VISIBLE);

	}

	/**
	 * Fetches the current coin balance first. If the price exceeds the total, the user is sent to
	 * a point-purchase page. Otherwise a confirm popup leads to a token request and then the
	 * purchase call.
	 */
	private void purchase(final int channelNo, final int mediaNo, final int contentNo, final int productNo, final int price){

		SendingUtil.getPurchasedCoinInfo(
			new NetworkListener() {

				@Override
				public void onComplete(String content) {
					// The balance map must hold "free" and "purchase". A missing key fails on
					// unboxing, and the catch below only prints the stack trace.
					try {		Map<String, Integer> userCoinMap = IAPServiceProvider.setConsumeResult(content);
						GlobalInfoUser.setPointCnt(userCoinMap.get("free"), userCoinMap.get("purchase"));

						// Compares against the total read right after setPointCnt. For example,
						// price 300 with 250 points shows the support popup.
						if(price > GlobalInfoUser.totalPointCnt){
							PopupDialog.create(mParent)
								.setContentText(R.string.support_popup_content)
								.setButton(R.string.support_popup_button, new OnClickListener() {
									@Override
									public void onClick(View v) {
										ActivityUtil.startActivityWebviewForPurchase(mParent);
									}
								})
								.show();

						}else{
							PopupDialog.create(mParent)
								.setContentText(R.string.ch_pic_header_pop_buy)
								.setButton(R.string.ch_pic_header_pop_go_buy, new OnClickListener() {

									@Override
									public void onClick(View v) {

										SendingUtil.getPurchasePublishInfo(
											new NetworkListener() {

												@Override
												public void onComplete(String content) {
													// Proceeds only when result is 200 and data contains
													// coinUseToken. Any exception while parsing this
													// response is swallowed silently.
													try
													{
														JSONObject jsonObject = new JSONObject(content);
														if(jsonObject.getInt("result") == 200)
														{
															JSONObject coinJsonObject = jsonObject.getJSONObject("data");
															SendingUtil.getChannelPurchaseContentUrl(channelNo, mediaNo, contentNo, productNo, price, coinJsonObject.getString("coinUseToken"),
																	new NetworkListener() {

																@Override
																public void onComplete(String content) {
																	try
																	{
																		JSONObject jsonObject = new JSONObject(content);
																		if(jsonObject.getInt("result") == 200)
																		{
																			// optInt yields 0 for a missing field. The updated
																			// balance is stored, the total is broadcast with the
																			// completion event, and then the list is reloaded.
																			int freePoint = jsonObject.getJSONObject("data").getJSONObject("coin").optInt("free");
																			int purchasePoint = jsonObject.getJSONObject("data").getJSONObject("coin").optInt("purchase");
																			GlobalInfoUser.setPointCnt(freePoint, purchasePoint);
																			EventManager
																					.instance.dispatcher("vodpurchasecomplete", freePoint + purchasePoint);
																			mParent.initData();
																		}
																	}
																	catch (JSONException e) {
																		e.printStackTrace();
																	}
																}

																@Override
																public boolean onError(ConnectState state,
																		String content) {
																	// A failed purchase call only dispatches a
																	// reload-request event. The stored balance is left
																	// as it was.
																	EventManager
																			.instance.dispatcher("voddetailreloadrequest");
																	return false;
																}
															});
														}
													}
													catch (Exception e) {
													}
												}
											});
									}
								})
								.setButtonCancle(new OnClickListener() {

									@Override
									public void onClick(View v) {
									}
								})
								.show();
						}


					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});
	}

	/**
	 * Draws the gauge as 1 of 1 with the full-charge label.
	 */
	private void setAnimeGaugeFull() {
		mAnimeGauge.setGaugeLayout(1, 1,
			mParent.getResources().getString(R.string.ch_anime_header_gauge_full));
		mChargeStatus = ChargeStatus.Full;
	}

	/**
	 * Noting is the initial state until the gauge is first drawn.
	 */
	public enum ChargeStatus {
		Full,Mid,Noting
	}

	public ChargeStatus mChargeStatus = ChargeStatus.Noting;
	/**
	 * Runs each time the timer completes. If rechargeDate was cleared, it marks the gauge full and
	 * reloads the activity; otherwise it redraws the gauge, which also restarts the timer.
	 */
	private TimerManager.TimerListener timerListener = new TimerManager.TimerListener() {
		@Override
		public void onComplete(int id) {
			if (rechargeDate == 0) {
				setAnimeGaugeFull();
				mParent.initData();
			} else {
				enableAnimeGaugeRechargeTime();
			}
		}
	};

	/**
	 * The gauge maximum is waitRtime and progress is the time already elapsed, in the same units
	 * as left. For example, waitRtime 3600 and left 900 draw 2700 of 3600.
	 */
	private void setAnimeGaugeCharge(long left) {
		mAnimeGauge.setGaugeLayout(mMediaAuthListVO.waitRtime, mMediaAuthListVO.waitRtime - left, getTimerString(left));
		mChargeStatus = ChargeStatus.Mid;
	}

	/**
	 * left is whole seconds, truncated. When it reaches 0 or less, rechargeDate is cleared so the
	 * next tick takes the full path. For example, left 0 draws the gauge with 0 remaining, then
	 * the next tick fills it and reloads.
	 */
	private void enableAnimeGaugeRechargeTime() {
		Date date = new Date();
		int left = (int) ((rechargeDate - date.getTime()) / 1000);
		if (rechargeDate > 0 && left >= 0) {
			setAnimeGaugeCharge(left);
		}

		if (left <= 0) {
			rechargeDate = 0l;
		}

		// Restarts on every call, including after the countdown has ended, so one more tick
		// arrives to finish the full transition.
		timerLeftTime.start();

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * Shows only the largest unit: days if at least one, else hours, else minutes with a minimum
	 * of 1. For example, 5400 s gives 1 hour, and 59 s gives min 0, which is shown as 1 minute.
	 */
	private String getTimerString(long timeleft) {

		long days = TimeUnit.SECONDS.toDays(timeleft);
		// Hours left over within the current day. The minutes line below does the same within the
		// current hour.
		long hours = TimeUnit.SECONDS.toHours(timeleft) - TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(timeleft));
		long min = TimeUnit.SECONDS.toMinutes(timeleft) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(timeleft));

		StringBuilder rc = new StringBuilder();

		rc.append(mParent.getResources().getString(R.string.ch_anime_header_gauge_prefix));

		if (days > 0) {
			rc.append(mParent.getResources().getString(R.string.ch_time_day, days));
		} else if (hours > 0) {
			rc.append(mParent.getResources().getString(R.string.ch_time_hour, hours));
		} else {
			min = (min == 0) ? 1 : min;
			rc.append(mParent.getResources().getString(R.string.ch_time_min, min));
		}

		return rc.toString();
	}
}
