/*
 * Shows a novel title's detail panel: title, author, synopsis, summary, genre and tag buttons,
 * update schedule, notices, banners, stats, weekly support count and illustration thumbnails. The
 * hosting NovelArticleListMainActivity holds this fragment as a listener from onAttach onward, and
 * calls onComplete once the article list has loaded. onCreateView only looks up views, and
 * initData fills them from the loaded ArticleListVO. Sections with no data are hidden rather than
 * left empty. Click handlers open the author's web page, the first episode, notice pages or the
 * gallery, and most of them send an NClickUtil event.
 */
package jp.drasavia.ui.novel.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.data.ArticleListVO;
import jp.drasavia.data.ArticlePermissionListVO;
import jp.drasavia.data.BannerVO;
import jp.drasavia.data.TitleVO;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.common.activity.GalleryActivity;
import jp.drasavia.ui.common.view.BannerImageView;
import jp.drasavia.ui.common.view.DrasaviaCircleView;
import jp.drasavia.ui.common.view.ThumbnailImageView;
import jp.drasavia.ui.setting.WebViewActivity;
import jp.drasavia.ui.views.GenreButtonLayoutView;
import jp.drasavia.ui.views.TitleInfoVisualization;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.DebugLog;

public class NovelArticleListInfoFragment extends BaseFragment implements OnClickListener, NovelArticleListMainActivity.ArticleListMainCallbackListener {
    /**
     * Genre numbers that isIgnoreGenreNo treats as a match.
     */
    private static final int[] IGNORE_GENRE_NO = {
        18,
        19,
        20,
    };

	private NovelArticleListMainActivity mActivity;
	private TextView mTitle, mAuther;
	private ImageView mContentList;
	private FrameLayout mContentListLayout;
	private DrasaviaCircleView mAutherImage;
	private TextView mSummary, mSummaryLabel;
	private TextView mUpdate, mUpdateLabel, mDesc;
	private TextView mNoticeLable, mBannerTitle;
	private TextView mTagTextView;
	private LinearLayout mNoticeLayout, mImageListLayout;
	private LinearLayout mBannerLayout;
	private TitleInfoVisualization mTitleInfoVisualization;
	private FrameLayout mStartBtn;
	private RelativeLayout mWeeklySupportAreaRelativeLayout;
	private TextView mWeeklySupportCationTextView;
	private TextView mWeeklySupportCountTextView;
    private RelativeLayout mGenreLayout;
    private TextView mGenreLabel;
    private RelativeLayout mTagLayout;
    private TextView mIllustrationLabel;

    public static NovelArticleListInfoFragment newInstance() {
        NovelArticleListInfoFragment fragment = new NovelArticleListInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the fragment is hosted by any other activity.
        // Registering here means onComplete can arrive before onCreateView has run.
        mActivity = (NovelArticleListMainActivity)context;
		mActivity.addLisner(this);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only view references are taken here; all content waits for onComplete, because the data
		// comes from the activity's load.
		final View view = inflater.inflate(R.layout.fragment_novel_article_list_info, null);

		mTitle = view.findViewById(R.id.article_list_info_title);
		mAuther = view.findViewById(R.id.article_list_info_auther);
		mContentList = view.findViewById(R.id.detail_tail_btn_content_list);
		mContentListLayout = view.findViewById(R.id.detail_tail_btn_content_list_layout);
		mAutherImage = view.findViewById(R.id.article_list_info_auther_image);
		mAutherImage.setVisibility(View.VISIBLE);
		mDesc = view.findViewById(R.id.article_list_info_desc);
		mSummary = view.findViewById(R.id.article_list_info_summary);
		mSummaryLabel = view.findViewById(R.id.article_list_info_summary_label);
        mGenreLabel = view.findViewById(R.id.article_list_info_genre_label);
		mGenreLayout = view.findViewById(R.id.article_list_info_genre_layout);
        mTagTextView = view.findViewById(R.id.article_list_info_tag_label);
        mTagLayout = view.findViewById(R.id.article_list_info_tag_layout);
		mUpdateLabel = view.findViewById(R.id.article_list_info_update_label);
		mUpdate = view.findViewById(R.id.article_list_info_update);
		mNoticeLable = view.findViewById(R.id.article_list_info_notice_area_title);
		mNoticeLayout = view.findViewById(R.id.article_list_info_notice_area);
		mBannerTitle = view.findViewById(R.id.article_list_info_banner_area_title);
		mBannerLayout = view.findViewById(R.id.article_list_info_banner_area);
		mStartBtn = view.findViewById(R.id.article_list_info_btn_start);

		mTitleInfoVisualization = view.findViewById(R.id.title_info_visualization_view);
		mWeeklySupportAreaRelativeLayout = view.findViewById(R.id.weekly_support_area);

		mWeeklySupportCationTextView = view.findViewById(R.id.weekly_support_caption);
		mWeeklySupportCountTextView = view.findViewById(R.id.weekly_support_count);
		mImageListLayout = view.findViewById(R.id.article_list_info_image_list_layout);
		mIllustrationLabel = view.findViewById(R.id.article_list_info_illustration_label);

		return view;
	}

	@Override
	public void onComplete(ArticleListVO articleListVO, ArticlePermissionListVO permissionVO) {
        // Drops results that arrive after the fragment has left its activity, since initData needs
        // resources and an activity context.
        if(!isDetached() && getLifecycleActivity() != null) {
			initData(articleListVO);
		}
	}

	/**
	 * Binds every section from one ArticleListVO, choosing per section whether to fill it or hide
	 * it. The notice and banner containers are cleared first, and the image strip is filled only
	 * while empty, so a repeated call does not duplicate those views.
	 */
	private void initData(ArticleListVO vo){
	    DebugLog.v("NovelArticleListInfoFragment initData");
		final String title = vo.getTitleVO().title;
		final int tid = vo.getTitleVO().titleID;
		final String artistName = vo.getTitleVO().artistName;
		final String synopsis = vo.getTitleVO().synopsis;
		final String summary = vo.getTitleVO().summary;
		final int[] genreNos = vo.getTitleVO().genreNo;
		final String[] genreNames = vo.getTitleVO().genreName;
		final String[] tags = vo.getTitleVO().tags;
		final String auther = vo.getPathThumbnailArtist();
		final List<TitleVO.TitleNoticeVO> noticeList = vo.getTitleVO().titleNoticeVOList;
		final long artistUserNo = vo.artistUserNo;
		boolean allday = false;
		String updateWeek = vo.getTitleVO().publishDayText;
		// Exactly seven publish days means the title updates daily, so the day list is replaced
		// with the all-days string. The allday flag later stops that string from being wrapped in
		// the article_publish_day format.
		if(vo.getTitleVO().publishDays.length == 7){
			updateWeek = getResources().getString(R.string.article_publish_all_day);
			allday = true;
		}
		boolean isComplite = vo.getTitleVO().isIconComplete;
		String updateDay = vo.getTitleVO().updateWeek;

		mTitle.setText(title);
		mAuther.setText(artistName);
		// An empty thumbnail path shows the built-in guest image instead of asking the image
		// loader for a blank URL.
		if(TextUtils.isEmpty(auther)){
			mAutherImage.setImageResource(R.drawable.guest);
		}else{
			DefaultImageLoader.getInstance().displayImage(auther,mAutherImage);
		}
		mDesc.setText(synopsis);

		if(!TextUtils.isEmpty(summary)) {
			mSummary.setText(summary);
		}else{
			mSummary.setVisibility(View.GONE);
			mSummaryLabel.setVisibility(View.GONE);
		}
		int genreCount = 0;
		// Genre names are paired with numbers only when the numbers are absent or the lengths
		// match. For example, 3 names with 2 numbers gives a count of 0, and the genre area is
		// hidden.
		if (genreNames != null && (genreNos == null || genreNames.length == genreNos.length)) {
			genreCount = genreNames.length;
		}
		// The same content type is used for both the genre and tag buttons.
		final GenreButtonLayoutView.ContentType type = mActivity.isBestChallenge() ? GenreButtonLayoutView.ContentType.NovelChallenge : GenreButtonLayoutView.ContentType.NovelOfficial;
		if (genreCount != 0) {
			GenreButtonLayoutView genreButtonLayoutView = new GenreButtonLayoutView(getLifecycleActivity());
			genreButtonLayoutView.set(mGenreLayout, tid, GenreButtonLayoutView.UiType.Genre, type, GenreButtonLayoutView.convert(genreNames, genreNos));
		} else {
			mGenreLabel.setVisibility(View.GONE);
			mGenreLayout.setVisibility(View.GONE);
		}

		int tagCount = 0;
		if (tags != null) {
            tagCount = tags.length;
        }
		if (tagCount != 0) {
			GenreButtonLayoutView tagButtonLayoutView = new GenreButtonLayoutView(getLifecycleActivity());
			// Tags have no numbers, so null is passed as the number array.
			tagButtonLayoutView.set(mTagLayout, tid, GenreButtonLayoutView.UiType.Tag, type, GenreButtonLayoutView.convert(tags, null));
		} else {
			mTagTextView.setVisibility(View.GONE);
			mTagLayout.setVisibility(View.GONE);
		}
		
		// A non-empty updateWeek text takes priority. Otherwise the update row is hidden for
		// official titles, completed titles, and titles with no publish-day text; only the
		// remaining case shows the schedule.
		if (!TextUtils.isEmpty(updateDay)) {
			mUpdate.setText(updateDay);
		} else {
			if (vo.getTitleVO().isIconOfficial) {
				mUpdate.setVisibility(View.GONE);
				mUpdateLabel.setVisibility(View.GONE);
			} else if (isComplite) {
				mUpdate.setVisibility(View.GONE);
				mUpdateLabel.setVisibility(View.GONE);
			} else if (!TextUtils.isEmpty(updateWeek)) {
				if (allday) {
					mUpdate.setText(updateWeek);
				} else {
					mUpdate.setText(getResources().getString(R.string.article_publish_day, updateWeek));
				}
			}else{
				mUpdate.setVisibility(View.GONE);
				mUpdateLabel.setVisibility(View.GONE);
			}
		}
        mContentListLayout.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                // Returns without acting when DrasaviaUtil.enableClickFastCheck reports false, so
                // a rapid second tap does not open a second page.
                if(!DrasaviaUtil.enableClickFastCheck()) return;
                NClickUtil.nclick("drasaviaNovelApp.EPList.AuthorInfo","",String.valueOf(tid),"");
                ActivityUtil.startActivityWebviewNoAuth(getLifecycleActivity(), GlobalInfoPath.getURLtoArtistPage(artistUserNo), getString(R.string.author_page_title));
            }
        });

		mStartBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The activity opens the first episode, and the tap event is logged afterwards.
				mActivity.onClickStartFirstNovel();
				NClickUtil.nclick("drasaviaNovelApp.EPList.FirstArticleBT","",String.valueOf(tid),"");
			}
		});

		/*
		 * お知らせ
		 */
		if(noticeList.isEmpty()) {
			mNoticeLable.setVisibility(View.GONE);
			mNoticeLayout.setVisibility(View.GONE);
		}
		else {
			// Clearing first keeps repeated onComplete calls from stacking duplicate notice cells.
			mNoticeLayout.removeAllViews();
			mNoticeLable.setVisibility(View.VISIBLE);
			mNoticeLayout.setVisibility(View.VISIBLE);

			LayoutInflater inflate = LayoutInflater.from(getLifecycleActivity());
			for(final TitleVO.TitleNoticeVO noticeVO : noticeList) {
				View noticeView = inflate.inflate(R.layout.fragment_article_list_info_notice_cell, null);
				noticeView.findViewById(R.id.notice_cell_layout).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!DrasaviaUtil.enableClickFastCheck()) return;
						NClickUtil.nclick("drasaviaNovelApp.EPList.RelationalNotice","","","");
						Intent intent = new Intent(getLifecycleActivity(), WebViewActivity.class);
						intent.putExtra("WEB_TITLE", noticeVO.title);
						// The notice detail URL is wrapped by getURLtoRelayAppToWeb before it is
						// handed to WebViewActivity.
						intent.putExtra("WEB_URL", GlobalInfoPath.getURLtoRelayAppToWeb(GlobalInfoPath.getURLtoNoticeDetailPage(noticeVO.docno)));
				 		startActivity(intent);
				 	}
				});
				((TextView)noticeView.findViewById(R.id.notice_cell_title)).setText(noticeVO.title);
				((TextView)noticeView.findViewById(R.id.notice_cell_content)).setText(noticeVO.content);
				((TextView)noticeView.findViewById(R.id.notice_cell_date)).setText(noticeVO.dispStartDt);
				mNoticeLayout.addView(noticeView);
			}
		}
		/*
		 * バナー
		 */
		if(vo.getTitleVO().mTitleInfoBannerList.isEmpty()) {
			mBannerTitle.setVisibility(View.GONE);
			mBannerLayout.setVisibility(View.GONE);
		}
		else {
			mBannerLayout.removeAllViews();
			for(BannerVO vo2 : vo.getTitleVO().mTitleInfoBannerList) {
				// Only banners whose pos is 0 are added to this area; the others are skipped.
				if(vo2.pos != 0){
				    continue;
                }
				BannerImageView banner = new BannerImageView(getContext());
				banner.init(0, (int) DisplayUtil.dpToPx(getContext(), 4), 0, 0);
				banner.setBanner(vo2.status, vo2.imageUrl, vo2.title, vo2.sno, vo2.webUrl,"drasaviaNovelApp.EPList.RelationalBanner", mActivity.mTitleNo);
				mBannerLayout.addView(banner);
			}
		}

		// Stats are drawn only for non-challenge titles, and the view is hidden for challenge
		// titles.
		if(!vo.isChallenge) {
			mTitleInfoVisualization.setVisibility(View.VISIBLE);
			setTitleInfoVisualization(vo.titleVO);
		} else {
			mTitleInfoVisualization.setVisibility(View.GONE);
		}
		TitleVO titleVO = vo.getTitleVO();
		if (titleVO.weeklysupportCnt == 0) {
			mWeeklySupportAreaRelativeLayout.setVisibility(View.GONE);
		} else {
			mWeeklySupportAreaRelativeLayout.setVisibility(View.VISIBLE);
			mWeeklySupportCationTextView.setText(titleVO.weeklysupportCaption);
			// Uses grouping separators from the default locale and a minimum width of 3. For
			// example, 12345 becomes "12,345" in an English locale, and 7 becomes "  7".
			mWeeklySupportCountTextView.setText(String.format("%1$,3d", titleVO.weeklysupportCnt));
		}

		// The child-count check fills the strip only once. A later call with no images leaves
		// existing thumbnails untouched, because the else branch also requires an empty strip.
		if(titleVO.detailInfoImage!=null && titleVO.detailInfoImage.length > 0 && mImageListLayout.getChildCount()==0){
			// Holds every image, not just the thumbnails shown, so the gallery can page through
			// all of them.
			final GalleryActivity.GallaryData[] gallaryDataArray = new GalleryActivity.GallaryData[titleVO.detailInfoImage.length];
			int i = 0;
			for(TitleVO.DetailInfoImage detailImage:titleVO.detailInfoImage){
				// At most the first three images get a 104×147 dp thumbnail. Only the first two
				// get an 8 dp right margin, so the last one ends flush.
				if(i < 3) {
					ThumbnailImageView view = new ThumbnailImageView(getLifecycleActivity());
					LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(104, getLifecycleActivity()), DisplayUtil.dpToPx(147, getLifecycleActivity()));

					if(i < 2) {
						layoutParam.setMargins(0, 0, (int) DisplayUtil.dpToPx(8, getLifecycleActivity()), 0);
					}
					view.setLayoutParams(layoutParam);
					view.setThumbnail(detailImage.url);
					final int count = i;
					view.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The array is still being filled when this listener is created, but
							// it is complete by the time a tap can happen. The gallery opens at
							// the tapped index out of the total image count.
							ActivityUtil.startActivityGallaryDetail(getLifecycleActivity(), gallaryDataArray, true, count, gallaryDataArray.length, false);
						}
					});
					mImageListLayout.addView(view);
				}
				gallaryDataArray[i] = new GalleryActivity.GallaryData(detailImage.url, detailImage.desc);
				i++;
			}
		}else if(mImageListLayout.getChildCount()==0){
			mImageListLayout.setVisibility(View.GONE);
			mIllustrationLabel.setVisibility(View.GONE);
		}
    }

    public void setTitleInfoVisualization(TitleVO vo) {
        mTitleInfoVisualization.setInitDataAndDisp(vo);
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the genre buttons that initData added to mGenreLayout.
		mGenreLayout.removeAllViews();
	}

	@Override
	public void onClick(View view) {
		// Finishes the host activity.
		getLifecycleActivity().finish();
	}

    /**
     * Returns true only when the number is 18, 19 or 20, checked by a linear scan of
     * IGNORE_GENRE_NO.
     */
    private boolean isIgnoreGenreNo(final int number) {
        for (final int genreNo : IGNORE_GENRE_NO) {
            if (number == genreNo) {
                return true;
            }
        }
        return false;
    }
}
