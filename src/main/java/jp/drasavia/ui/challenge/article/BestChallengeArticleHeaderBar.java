/*
 * Header bar for a challenge title's episode list, wiring four buttons to actions on its
 * BestChallengeArticleListActivity. setParent must be called before any setter or click, since
 * nearly every method reads the parent's list data, isMangaBestFlag or saved reading state. Clicks
 * pass a fast-tap check and are then dispatched by view id. The actions are sort toggling with a
 * saved preference, an info dialog, resuming the last-read episode, and adding or removing the
 * title from favorites over the network. isToon selects the comic or novel preference keys,
 * tracking names and screens.
 */
package jp.drasavia.ui.challenge.article;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.Constant;
import jp.drasavia.data.TitleVO;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.NetworkState;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.common.view.ImageButtonView;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

public class BestChallengeArticleHeaderBar extends LinearLayout implements View.OnClickListener{

	private int titleID = 0;
	private LinearLayout mBestChallengeHeaderLinearLayout;
	private RelativeLayout mBottomBoderLineRelativeLayout;
	private ImageButtonView mFavButtonView;
	private ImageView mContinueButtonView;
	private ImageView mInfoButtonView;
	private ImageView mSortButtonView;
	private BestChallengeArticleListActivity mParent;
	private boolean isFavority = false;
	/**
	 * The XML constructor keeps this true, so only the two-argument constructor can set up a novel
	 * bar.
	 */
	private boolean isToon = true;

	public BestChallengeArticleHeaderBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public BestChallengeArticleHeaderBar(Context context, boolean isToon) {
		super(context);
		this.isToon = isToon;
		initView();
	}

	public void setParent(BestChallengeArticleListActivity parent) {
		mParent = parent;
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating with this bar as root attaches the layout's views directly as its children.
		View view = inflater.inflate(R.layout.challenge_article_header_bar, this);
		mBestChallengeHeaderLinearLayout = (LinearLayout)view.findViewById(R.id.best_challenge_LinearLayout);
		mBottomBoderLineRelativeLayout = (RelativeLayout)view.findViewById(R.id.best_challenge_border_line_bottom);

		mFavButtonView = (ImageButtonView) view.findViewById(R.id.article_list_header_fav_button_image);
		mFavButtonView.setOnClickListener(this);

		mContinueButtonView = (ImageView) view.findViewById(R.id.article_list_header_continue_button);
		mContinueButtonView.setOnClickListener(this);

		mSortButtonView = (ImageView) view.findViewById(R.id.article_list_header_sort_button);
		mSortButtonView.setOnClickListener(this);

		mInfoButtonView = (ImageView) view.findViewById(R.id.article_list_header_info_button);
		mInfoButtonView.setOnClickListener(this);
	}

	/**
	 * Manga titles use the button's two-state setState, while others swap the drawable. Either
	 * way, the local flag and the parent's list data are updated so the next tap knows whether to
	 * add or remove.
	 */
	public void setFavority(boolean state) {
		if (mParent.isMangaBestFlag) {
			mFavButtonView.setState(state);
		} else {
			if(state){
				mFavButtonView.setImageResource(R.drawable.article_list_header_fav_on);
			}else{
				mFavButtonView.setImageResource(R.drawable.article_list_header_fav_off);
			}
		}
		isFavority = state;
		mParent.mArticleListVO.isFavorite = state;
	}

	public int setTitleObject(TitleVO titleVO) {
		titleID = titleVO.titleID;
		return titleID;
	}

	/**
	 * Both branches pick the same drawables: descending shows the "new" sort icon, ascending the
	 * other.
	 */
	public void setSortImage(boolean isDesc) {
		if (mParent.isMangaBestFlag) {
			mSortButtonView.setImageResource(isDesc
					? R.drawable.article_list_header_sort_new : R.drawable.article_list_header_sort_pub);
		}else{
			mSortButtonView.setImageResource(isDesc
					? R.drawable.article_list_header_sort_new : R.drawable.article_list_header_sort_pub);
		}
	}

	public void toggleSortImage() {
		setSortImage(mParent.mArticleListVO.isDesc);
	}

	/**
	 * The continue button looks disabled when the parent holds no saved reading state.
	 */
	public void setContinueButtonImage() {
		if (mParent.mArticleState == null) {
			mContinueButtonView.setImageResource(R.drawable.article_list_header_continue_off);
		} else {
			mContinueButtonView.setImageResource(R.drawable.article_list_header_continue);
		}
	}

	@Override
	public void onClick(View v) {
		// Rapid repeated taps are dropped here, before any action runs.
		if (!DrasaviaUtil.enableClickFastCheck())
			return;
		// Tracking calls identify the title by the index held in Constant, not by titleID.
		String tid = String.valueOf(Constant.indexTitle);
		switch (v.getId()) {
			case R.id.number_button: {
				mParent.onClickStartFirstComic();
				break;
			}
			case R.id.article_list_header_sort_button: {
				try {
					NClickUtil.nclick("drasaviaApp.EPList.OrderBT", "", tid, "");
					// The sort order is saved per title in "articlelist.dat" under a prefix plus
					// the title ID, for example "articlelistsortorder_" followed by the ID, with a
					// separate prefix for novels.
					String sharedPreferencesKey =  "articlelistsortorder_";
					if(!isToon){
						sharedPreferencesKey = "novelarticlelistsortorder_";
					}
					PreferenceManager.instance
							.pref("articlelist.dat")
							.setBoolean(sharedPreferencesKey + mParent.mArticleListVO.titleVO.titleID, mParent.mArticleListVO.isDesc)
							.save();
					BestChallengeArticleHeaderBar.this.toggleSortImage();
					mParent.sortTogle();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case R.id.article_list_header_info_button: {
				// Offline, only a notice dialog is shown and no info screen opens.
				if (!NetworkState.getIns().isNetworkConnected()) {
					PopupDialog
							.create(mParent)
							.setEnableCancel(true, true, false)
							.setContent(BaseDrasaviaApplication.getIns().getResources()
									.getString(R.string.popup_network_not_available))
							.setButton(R.string.ok).setDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {

						}
					}).show();
					break;
				}
				try {
					if(isToon) {
						NClickUtil.nclick("drasaviaApp.EPList.Info", "", tid, "");
						ActivityUtil.startActivityArticleListInfoDialog(mParent, mParent.mArticleListVO);
					}else{
						NClickUtil.nclick("drasaviaNovelApp.EPList.Info", "", tid, "");
						ActivityUtil.startActivityNovelArticleListInfoDialog(mParent, mParent.mArticleListVO);
					}
				} catch (NullPointerException npe) {
				}
				break;
			}
			case R.id.article_list_header_continue_button: {
				try {
					// Resuming needs saved reading state. The stored percent is divided by 10000
					// into a fraction, so 5000 becomes 0.5.
					if (mParent.mArticleState != null) {
						if (mParent.isMangaBestFlag) {
							NClickUtil.nclick("drasaviaApp.EPList.ContinueArticleBT", "", tid, "");
							Intent intent = new Intent(mParent, DetailMainActivity.class);
							intent.putExtra("titleNo", mParent.mArticleListVO.getTitleVO().titleID);
							intent.putExtra("articleNo", mParent.mArticleState.getArticleNo());
							intent.putExtra("detailpsition", mParent.mArticleState.getPercent() / 10000.0f);
							mParent.startActivity(intent);
						}else{
							try {
								if (mParent.mArticleState != null) {
									NClickUtil.nclick("drasaviaNovelApp.EPList.ContinueArticleBT", "", tid, "");
									mParent.onStartNovelViewerActivity(mParent.mArticleState.getArticleNo(),false);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			case R.id.article_list_header_fav_button_image: {
				// Users who are not logged in are sent to the login screen for a result with
				// request code 2.
				if (DrasaviaState.isLogin) {
					if (!isFavority) {
						SendingUtil.addFavorite(Constant.indexTitle, mParent.isMangaBestFlag,
								new NetworkListener() {
									@Override
									public void onComplete(String json) {
										NClickUtil.nclick("drasaviaApp.EPList.FavOnBT", "", String.valueOf(Constant.indexTitle), "");
										setFavority(true);
									}

									@Override
									public boolean onError(ConnectState type, String message) {
										// FORBIDDEN is treated as success: onComplete(null) runs
										// the same path and marks the title as a favorite.
										if (type == ConnectState.FORBIDDEN) {
											onComplete(null);
										}else {
											ToastUtil.showErrorMessage(message);
										}
										return false;
									}
								});
					} else {
						// Removal first asks for confirmation in a dialog over the top activity;
						// only its OK button sends the request.
						if (BaseActivity.hasActivity()) {
							PopupDialog.create(BaseActivity.getTopActivity())
									.setContentText(R.string.popup_remove_favorite)
									.setButton(R.string.ok, new View.OnClickListener() {
										@Override
										public void onClick(View btn) {
											SendingUtil.removeFavorite(new int[]{Constant.indexTitle}, mParent.isMangaBestFlag,
													new NetworkListener() {
														@Override
														public void onComplete(String json) {
															NClickUtil.nclick("drasaviaApp.EPList.FavOffBT", "", String.valueOf(Constant.indexTitle), "");
															setFavority(false);
															ToastUtil.show(R.string.toast_remove_favorite);
														}

														@Override
														public boolean onError(ConnectState type, String message) {
															// FORBIDDEN is also treated as done here. Other
															// errors pass silently, while the add path shows a
															// toast.
															if (type == ConnectState.FORBIDDEN) {
																onComplete(null);
															}
															return false;
														}
													});
										}
									})
									.setDismissListener(new DialogInterface.OnDismissListener() {
										@Override
										public void onDismiss(DialogInterface dialog) {

										}
									})
									.show();
						}
					}
				} else {
					ActivityUtil.startActivityLoginForResult(mParent, 2);
				}
			}
		}
	}
}
