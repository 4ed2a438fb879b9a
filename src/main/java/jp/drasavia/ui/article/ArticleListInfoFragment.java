/*
 * Shows the information tab for one title on the article list screen. The fragment must be
 * attached to an ArticleListMainActivity, which it registers with through addLisner so the
 * activity can later hand it loaded data through onComplete. onCreateView binds every view into
 * fields once. initData then fills those views from a single ArticleListVO: author or store rows,
 * genre and tag buttons, update text, notices, banners, visualization and the weekly support
 * count. Click handlers close over the data and the activity, so onAttach and onCreateView must
 * both have run before onComplete delivers anything.
 */
package jp.drasavia.ui.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import org.json.JSONObject;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.BannerVO;
import jp.drasavia.data.TitleVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.common.view.BannerImageView;
import jp.drasavia.ui.common.view.DrasaviaCircleView;
import jp.drasavia.ui.setting.WebViewActivity;
import jp.drasavia.ui.views.GenreButtonLayoutView;
import jp.drasavia.ui.views.TitleInfoVisualization;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

/**
 * Implements the activity callback so loaded article-list data reaches onComplete; its own onClick
 * finishes the host activity.
 */
public class ArticleListInfoFragment extends BaseFragment implements View.OnClickListener, ArticleListMainActivity.ArticleListMainCallbackListener{

	private TextView mTitle;
	private TextView mAuther;
	private TextView mStoreAuthor;
	private TextView mStorePublisher;
	private TextView mStoreMagazine;
	private TextView mContentList;
	private TextView mDesc;
	private TextView mGenreLabel;
	private TextView mTagTextView;
	private TextView mUpdate;
	private TextView mUpdateLabel;
	private TextView mNoticeLable;
	private TextView mBannerTitle;
	private TextView mWeekviewsettingTextView;
	private TextView mWeeklySupportCationTextView;
	private TextView mWeeklySupportCountTextView;

	private DrasaviaCircleView mAutherImage;

	private LinearLayout mBannerLayout;
	private LinearLayout mNoticeLayout;
	private LinearLayout mStoreAuthorTableRow;
	private LinearLayout mStorePublisherTableRow;
	private LinearLayout mStoreMagazineTableRow;
	private LinearLayout mStoreLayout;

	private FrameLayout mContentListLayout;
	private FrameLayout mStartBtn;

	private RelativeLayout mGenreLayout;
	private RelativeLayout mTagLayout;
	private RelativeLayout mAuthorLayout;

	private RelativeLayout mWeeklySupportAreaRelativeLayout;

	private TitleInfoVisualization mTitleInfoVisualization;

	/**
	 * Arguments are an empty Bundle: nothing about the title is passed at creation, and all
	 * content arrives later through onComplete.
	 */
	public static ArticleListInfoFragment newInstance() {
		ArticleListInfoFragment fragment = new ArticleListInfoFragment();

		Bundle args = new Bundle();
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Assigned in onAttach; initData and every click handler read isStore, isChallenge and
	 * mTitleNo from it.
	 */
	private ArticleListMainActivity mActivity;

	public ArticleListInfoFragment() {
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast requires the host to be an ArticleListMainActivity, otherwise attaching throws
		// ClassCastException; the registration that follows is what routes data to onComplete.
		mActivity = (ArticleListMainActivity)context;
		mActivity.addLisner(this);
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Each view is looked up once here and kept in a field, because initData and onDestroy
		// work on these fields rather than searching the view tree again.
		View view = inflater.inflate(R.layout.fragment_article_list_info, null);

		mTitle = (TextView) view.findViewById(R.id.article_list_info_title);
		mAuther = (TextView) view.findViewById(R.id.article_list_info_auther);
		mContentList = (TextView) view.findViewById(R.id.detail_tail_btn_content_list);
		mContentListLayout = (FrameLayout) view.findViewById(R.id.detail_tail_btn_content_list_layout);
		mAutherImage = (DrasaviaCircleView) view.findViewById(R.id.article_list_info_auther_image);
		// The author image is forced visible; initData later picks either the guest drawable or
		// the loaded thumbnail for it.
		mAutherImage.setVisibility(View.VISIBLE);

		mDesc = (TextView) view.findViewById(R.id.article_list_info_desc);
		mGenreLabel = (TextView) view.findViewById(R.id.article_list_info_genre_label);
		mGenreLayout = (RelativeLayout) view.findViewById(R.id.article_list_info_genre_layout);
		mTagTextView = (TextView) view.findViewById(R.id.article_list_info_tag_label);
		mTagLayout = (RelativeLayout) view.findViewById(R.id.article_list_info_tag_layout);
		mUpdateLabel = (TextView) view.findViewById(R.id.article_list_info_update_label);
		mUpdate = (TextView) view.findViewById(R.id.article_list_info_update);
		mNoticeLable = (TextView) view.findViewById(R.id.article_list_info_notice_area_title);
		mNoticeLayout = (LinearLayout)view.findViewById(R.id.article_list_info_notice_area);
		mBannerTitle = (TextView) view.findViewById(R.id.article_list_info_banner_area_title);
		mBannerLayout = (LinearLayout)view.findViewById(R.id.article_list_info_banner_area);
		mStartBtn = (FrameLayout) view.findViewById(R.id.article_list_info_btn_start);

		mTitleInfoVisualization = (TitleInfoVisualization) view.findViewById(R.id.title_info_visualization_view);

		mWeeklySupportAreaRelativeLayout = (RelativeLayout)view.findViewById(R.id.weekly_support_area);
		mWeeklySupportCationTextView = (TextView)view.findViewById(R.id.weekly_support_caption);
		mWeeklySupportCountTextView = (TextView)view.findViewById(R.id.weekly_support_count);

		mAuthorLayout = (RelativeLayout)view.findViewById(R.id.article_list_info_auther_layout);

		mStoreLayout = (LinearLayout)view.findViewById(R.id.article_list_info_auther_store_layout);
		mStoreAuthor = (TextView)view.findViewById(R.id.store_author);
		mStoreAuthorTableRow = (LinearLayout)view.findViewById(R.id.store_author_tablerow);

		mStorePublisher = (TextView)view.findViewById(R.id.store_publisher);
		mStorePublisherTableRow = (LinearLayout)view.findViewById(R.id.store_publisher_tablerow);

		mStoreMagazineTableRow = (LinearLayout)view.findViewById(R.id.store_magazine_tablerow);
		mStoreMagazine = (TextView)view.findViewById(R.id.store_magazine);

		mWeekviewsettingTextView = (TextView)view.findViewById(R.id.article_list_info_weekviewsetting);
		// The resource text is turned into a String and parsed as HTML so markup inside the string
		// resource shows as styled text; initData hides this view for challenge titles.
		mWeekviewsettingTextView.setText(Html.fromHtml(String.valueOf(getResources().getText(R.string.actionbar_weekviewsetting_info))));
		return view;
	}


	/**
	 * Data is applied only while the fragment is attached and has an activity, because initData
	 * uses resources and getLifecycleActivity; data arriving outside that window is dropped with
	 * no retry.
	 */
	public void onComplete(ArticleListVO data) {
		
		if(!isDetached()&&getLifecycleActivity()!=null){
			initData(data);
		}
	}

	/**
	 * Everything is read from data.getTitleVO(), so that object, its notice list and its banner
	 * list must be non-null, since isEmpty is called on both lists; publishDays must also be
	 * non-null outside store mode.
	 */
	private  void initData(final ArticleListVO data) {

		String title = data.getTitleVO().title;
		final int titleNo = data.getTitleVO().titleID;
		String artistName = data.getTitleVO().artistName;
		String pubName    = data.getTitleVO().pubName;
		String magazine = data.getTitleVO().magazine;
		String desc  = data.getTitleVO().synopsis;
		int[] genreNos= data.getTitleVO().genreNo;
		String[] genreName= data.getTitleVO().genreName;
		String[] tags = data.getTitleVO().tags;
		final List<TitleVO.TitleNoticeVO> notices = data.getTitleVO().titleNoticeVOList;
		String artistThumb =  data.getPathThumbnailArtist();
		String update = data.getTitleVO().publishDayText;
		boolean isAllWeek = false;
		// Seven publish days means every weekday, so the text becomes the all-days string and
		// isAllWeek skips the day format below; for example, a publishDays array of length 7 shows
		// article_publish_all_day verbatim.
		if(!mActivity.isStore() && data.getTitleVO().publishDays.length == 7){
			update = getResources().getString(R.string.article_publish_all_day);
			isAllWeek = true;
		}
		if(mActivity.isChallenge()){
			mWeekviewsettingTextView.setVisibility(View.GONE);
		}
		boolean isComplete = data.getTitleVO().isIconComplete;
		final long artistNo = data.artistUserNo;
        String week = data.getTitleVO().updateWeek ;

		mTitle.setText(title);
		// Store titles show the store table, where each author, publisher or magazine row is
		// hidden when its value is empty; other titles show the author name and image instead.
		if(mActivity.isStore()){
			mStoreLayout.setVisibility(View.VISIBLE);
			mAuthorLayout.setVisibility(View.GONE);

			if(!TextUtils.isEmpty(artistName)){
				mStoreAuthorTableRow.setVisibility(View.VISIBLE);
				mStoreAuthor.setText(artistName);
			}else{
				mStoreAuthorTableRow.setVisibility(View.GONE);
			}

			if(!TextUtils.isEmpty(pubName)){
				mStorePublisherTableRow.setVisibility(View.VISIBLE);
				mStorePublisher.setText(pubName);
			}else{
				mStorePublisherTableRow.setVisibility(View.GONE);
			}

			if(!TextUtils.isEmpty(magazine)){
				mStoreMagazineTableRow.setVisibility(View.VISIBLE);
				mStoreMagazine.setText(magazine);
			}else{
				mStoreMagazineTableRow.setVisibility(View.GONE);
			}

		}else{
			mStoreLayout.setVisibility(View.GONE);
			mAuthorLayout.setVisibility(View.VISIBLE);
			mAuther.setText(artistName);
			if (TextUtils.isEmpty(artistThumb)) {
				mAutherImage.setImageResource(R.drawable.guest);
			} else {
				DefaultImageLoader.getInstance().displayImage(artistThumb, mAutherImage);
			}
		}
		mDesc.setText(desc);

		int genreNumber = 0;

		// Store takes precedence over challenge, and official is the fallback; the same content
		// type is used for both the genre and the tag buttons.
		GenreButtonLayoutView.ContentType genreButtonLayoutViewContentType;
		if(mActivity.isStore()){
			genreButtonLayoutViewContentType = GenreButtonLayoutView.ContentType.MangaStore;
		}else if(mActivity.isChallenge()){
			genreButtonLayoutViewContentType = GenreButtonLayoutView.ContentType.MangaChallenge;
		}else {
			genreButtonLayoutViewContentType = GenreButtonLayoutView.ContentType.MangaOfficial;
		}
		// Genres show only when names exist and, if numbers exist too, both arrays have the same
		// length. Three names with two numbers give genreNumber 0 and hide the label and layout.
		// Names with null numbers still display.
		if (genreName == null || (genreNos != null && genreName.length != genreNos.length)) {
			genreNumber = 0;
		}else{
			genreNumber = genreName.length;
		}
		if(genreNumber != 0) {
			GenreButtonLayoutView genreButtonLayoutView = new GenreButtonLayoutView(getLifecycleActivity());
			genreButtonLayoutView.set(mGenreLayout, titleNo, GenreButtonLayoutView.UiType.Genre, genreButtonLayoutViewContentType, GenreButtonLayoutView.convert(genreName, genreNos));
		}else{
			mGenreLabel.setVisibility(View.GONE);
			mGenreLayout.setVisibility(View.GONE);
		}

		// Tags carry no numbers, so convert gets null; a null or empty tag array hides the tag
		// label and layout.
		int tagNumber = 0;
		if(tags != null){
			tagNumber = tags.length;
		}
		if(tagNumber != 0) {
			GenreButtonLayoutView genreButtonLayoutView = new GenreButtonLayoutView(getLifecycleActivity());
			genreButtonLayoutView.set(mTagLayout, titleNo, GenreButtonLayoutView.UiType.Tag, genreButtonLayoutViewContentType, GenreButtonLayoutView.convert(tags, null));
		}else{
			mTagTextView.setVisibility(View.GONE);
			mTagLayout.setVisibility(View.GONE);
		}


		// The update text has an order of priority: a non-empty updateWeek wins, then official or
		// complete titles hide the row, then publishDayText applies. For example, with no week
		// text, neither flag set, and update "Mon" not all-week, the row shows article_publish_day
		// formatted with "Mon".
		if(!TextUtils.isEmpty(week)){
			mUpdate.setText(week);
		}
		else if(data.getTitleVO().isIconOfficial){
			mUpdate.setVisibility(View.GONE);
			mUpdateLabel.setVisibility(View.GONE);
		}else if(isComplete){
			mUpdate.setVisibility(View.GONE);
			mUpdateLabel.setVisibility(View.GONE);
		}else{
			if(!TextUtils.isEmpty(update)){
				if(isAllWeek){
					mUpdate.setText(update);
				}else{
					mUpdate.setText(getResources().getString(R.string.article_publish_day,update));
				}
			}else{
				mUpdate.setVisibility(View.GONE);
				mUpdateLabel.setVisibility(View.GONE);
			}


		}

		// Opens the author page.
		mContentListLayout.setOnClickListener(v->{

			// Rapid repeated taps are rejected by the click check before any logging or navigation
			// happens.
			if (!DrasaviaUtil.enableClickFastCheck()){
				return;
			}

			// The click is logged under a store or app key with the title number, then the artist
			// page for the captured artistNo opens in a web view without auth.
			NClickUtil.nclick(
					mActivity.isStore() ? "drasaviaStoreApp.EPList.AuthorInfo"
							: "drasaviaApp.EPList.AuthorInfo",
					"", String.valueOf(titleNo),"");
			ActivityUtil.startActivityWebviewNoAuth(
					getLifecycleActivity(),
					GlobalInfoPath.getURLtoArtistPage(artistNo),
					getString(R.string.author_page_title),
					NClickArea.LcsParamerter.AuthorInfo);

		});

		mStartBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (!DrasaviaUtil.enableClickFastCheck()){
					return;
				}

				// Starting the first article is delegated to the activity with a null view; the
				// click is logged afterwards.
				mActivity.onClickPrevButton(null);
				NClickUtil.nclick(mActivity.isStore() ? "drasaviaStoreApp.EPList.FirstArticleBT" : "drasaviaApp.EPList.FirstArticleBT","",String.valueOf(titleNo),"");
			}
		});

		// Old cells are removed first, so a repeated onComplete does not duplicate notices; each
		// notice inflates one cell appended in list order.
		if(!notices.isEmpty()){
			mNoticeLayout.removeAllViews();
			mNoticeLable.setVisibility(View.VISIBLE);
			mNoticeLayout.setVisibility(View.VISIBLE);

			LayoutInflater inflater = LayoutInflater.from(getLifecycleActivity());

			for(final TitleVO.TitleNoticeVO noticeVo: notices){
				View itemView = inflater.inflate(R.layout.fragment_article_list_info_notice_cell, null);

				itemView.findViewById(R.id.notice_cell_layout).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (!DrasaviaUtil.enableClickFastCheck()){
							return;
						}

						// Notice logging uses the activity's mTitleNo, not the captured titleNo,
						// plus the notice docno.
						NClickUtil.nclick(mActivity.isStore() ? "drasaviaStoreApp.EPList.RelationalNotice" : "drasaviaApp.EPList.RelationalNotice","",String.valueOf(mActivity.mTitleNo),String.valueOf(noticeVo.docno));
						Intent i = new Intent(getLifecycleActivity(), WebViewActivity.class);
						i.putExtra("WEB_TITLE", noticeVo.title);
						// The notice detail page URL for docno is wrapped in the app-to-web relay
						// URL before it is opened in WebViewActivity.
						i.putExtra("WEB_URL", GlobalInfoPath.getURLtoRelayAppToWeb(GlobalInfoPath.getURLtoNoticeDetailPage(noticeVo.docno)));
						startActivity(i);
					}
				});

				((TextView)itemView.findViewById(R.id.notice_cell_title)).setText(noticeVo.title);
				((TextView)itemView.findViewById(R.id.notice_cell_content)).setText(noticeVo.content);
				((TextView)itemView.findViewById(R.id.notice_cell_date)).setText(noticeVo.dispStartDt);
				mNoticeLayout.addView(itemView);
			}
		}else{
			mNoticeLable.setVisibility(View.GONE);
			mNoticeLayout.setVisibility(View.GONE);
		}

		// An empty banner list hides the banner area; otherwise the area is cleared and rebuilt.
		if(data.getTitleVO().mTitleInfoBannerList.isEmpty()){
			mBannerTitle.setVisibility(View.GONE);
			mBannerLayout.setVisibility(View.GONE);
		}else{
			mBannerLayout.removeAllViews();

			for(BannerVO bannerVo: data.getTitleVO().mTitleInfoBannerList){
				// Only banners with pos 0 become views. A non-empty list with no pos-0 entry
				// leaves the area visible but empty.
				if(bannerVo.pos==0){
					BannerImageView bView = new BannerImageView(getContext());
					bView.init(0, (int) DisplayUtil.dpToPx(getContext(), 4),0,0);
					bView.setBanner(
							bannerVo.status,
							bannerVo.imageUrl,
							bannerVo.title,
							bannerVo.sno,
							bannerVo.webUrl,
							mActivity.isStore() ? "drasaviaStoreApp.EPList.RelationalBanner" : "drasaviaApp.EPList.RelationalBanner",
							mActivity.mTitleNo);
					mBannerLayout.addView(bView);
				}
			}
		}

		// This branch checks data.isChallenge, not the activity's isChallenge, to decide whether
		// the visualization view is filled or hidden.
		if (!data.isChallenge) {
			mTitleInfoVisualization.setVisibility(View.VISIBLE);
			setTitleInfoVisualization(data.titleVO);
		} else {
			mTitleInfoVisualization.setVisibility(View.GONE);
		}

		TitleVO titleVO = data.getTitleVO();
		// A count of zero hides the area. The format groups thousands with a minimum width of 3,
		// so 12345 shows as "12,345" and 5 as "  5".
		if(titleVO.weeklysupportCnt == 0){
			mWeeklySupportAreaRelativeLayout.setVisibility(View.GONE);
		}else{
			mWeeklySupportAreaRelativeLayout.setVisibility(View.VISIBLE);
			mWeeklySupportCationTextView.setText(titleVO.weeklysupportCaption);
			mWeeklySupportCountTextView.setText(String.format("%1$,3d", titleVO.weeklysupportCnt));
		}

		// Hate state is read from the activity when the setting text is tapped, not when data
		// loads, so the button label (off or on) reflects the current state.
		mWeekviewsettingTextView.setOnClickListener(v->{
			boolean isHate = ((ArticleListMainActivity)getLifecycleActivity()).containsHateTitle();
			PopupDialog.create(getLifecycleActivity())
					.setTitleText(R.string.articlelist_weekviewsetting)
					.setContentText(R.string.articlelist_weekviewsetting_info)
					.setButton(isHate? R.string.articlelist_weekviewsetting_off : R.string.articlelist_weekviewsetting_on, view -> {
						// On success, the response's data.hate_title, when present, replaces
						// GlobalInfoUser.hateTitle before the toast; a JSON parse failure is only
						// printed and shows no toast.
						ApiListener apiListener = new ApiListener(){
							@Override
							public void onComplete(ApiResponse response) {
								try {
									JSONObject result = new JSONObject(response.getRet());
									JSONObject resultData = JSONUtil.getJSONObject(result,"data");
									if(JSONUtil.has(resultData, "hate_title")){
										GlobalInfoUser.hateTitle = JSONUtil.getString(resultData, "hate_title");
									}
									ToastUtil.show(R.string.articlelist_weekviewsetting_message);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							@Override
							public void onError(ApiResponse response) {
								// Errors show the message carried in the response JSON.
								ToastUtil.showJsonMessage(response.getRet());
							}
						};
						NClickUtil.nclick("drasaviaApp.EPList.OrderSettingBT","",String.valueOf(mActivity.mTitleNo),"");
						// When the title is not yet hated it is appended to the hate_title
						// attribute, otherwise removed; both calls share the one listener.
						if(!isHate){
							ApiUtil.appendAppAttribute(getContext(), "hate_title", String.valueOf(mActivity.mTitleNo) , apiListener);
						}else{
							ApiUtil.removeAppAttribute(getContext(), "hate_title", String.valueOf(mActivity.mTitleNo) , apiListener);
						}
					}).show();
		});
	}

	public void setTitleInfoVisualization(TitleVO titleVO) {
		// The whole TitleVO is handed to the visualization view, which sets its data and displays
		// it.
		mTitleInfoVisualization.setInitDataAndDisp(titleVO);
	}

	public void onDestroy() {
		super.onDestroy();
		// Genre buttons added by GenreButtonLayoutView.set are cleared; this uses the field bound
		// in onCreateView.
		mGenreLayout.removeAllViews();
	}


	@Override
	public void onClick(View v) {
		// The host activity is closed on any click routed here.
		getLifecycleActivity().finish();
	}

}
