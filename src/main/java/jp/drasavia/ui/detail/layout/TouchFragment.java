/*
 * Shows a content list as a paged reader in which each page is an image, a web view or a
 * placeholder, with one extra tail page added. setData may run before or after onCreateView, and
 * the isInitView and isInitData flags let whichever runs second build the pager, menu bar, tail
 * layout and popup. In right-to-left mode the page array is reversed, so the tail sits at pager
 * index 0 and array index i sits at pager index i+1; otherwise the tail is the last index. The
 * pager listener maps pager indexes to pages, sets swipe hold by page type, plays music and
 * sounds, and starts the tail ad. On pause the current index is saved to the article state store.
 */
package jp.drasavia.ui.detail.layout;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.EventListener;
import jp.drasavia.data.ContentListVO;
import jp.drasavia.data.ContentVO;
import jp.drasavia.manager.ConnectManager;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.SoundManager;
import jp.drasavia.orm.dao.ArticleDAO;
import jp.drasavia.orm.tables.ArticleState;
import jp.drasavia.security.MD5;
import jp.drasavia.ui.common.fragment.BaseFragment;
import jp.drasavia.ui.common.view.DrasaviaViewPager;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.ui.detail.common.IDetailFragment;
import jp.drasavia.ui.detail.item.content.DetailWebView;
import jp.drasavia.ui.detail.layout.comic.DetailReadPopupView;
import jp.drasavia.ui.detail.layout.touch.DetailTouchMenuBar;
import jp.drasavia.ui.detail.layout.touch.DetailTouchTailLayout;
import jp.drasavia.ui.detailview.imageloader.EmptyImageLoader;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.MemoryUtil;

public class TouchFragment extends BaseFragment implements EventManager.IEventListener,IDetailFragment {
	private DetailMainActivity mDetailMainActivity;
	public DrasaviaViewPager mSmartPager;
	private DetailTouchTailLayout mTailLayout;
	public DetailTouchMenuBar mMenuView;

	//クリックレイヤー定義
	public DetailReadPopupView mReadPopup;
	private LinearLayout mClickInterfaceLayout;
	private RelativeLayout mClickMenuLayout;
	private RelativeLayout mClickLeftLayout;
	private RelativeLayout mClickRightLayout;

	//いろいろ変数
	public TouchComicAdapter mTouchComicAdapter;

	/**
	 * Pages in pager order, reversed in setData for right-to-left reading, so in that mode pager
	 * index and array index differ by one.
	 */
	private ContentVO[] mListContent;

	private int mTitleNo;
	private int mArticleNo;
	/**
	 * Pager index to open once the pager is built; it is held from setData until then and reset to
	 * 0 afterwards.
	 */
	private float mPosition = 0;

	private boolean isDirectionRTL = true;		//右開き
	private boolean isInitView = false;
	/**
	 * isInitData marks a setData call that came before the views existed and must be replayed by
	 * onCreateView.
	 */
	private boolean isInitData = false;
	/**
	 * Folder filled by the media download; while it is empty, music and sounds play from their
	 * source paths.
	 */
	private String mediaLocalPath = "";
	/**
	 * Ad address started on the tail page; an empty string turns the ad off.
	 */
	public String urlDetailAD = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		final View v = inflater.inflate(R.layout.detail_smart_fragment, container,false);
		mDetailMainActivity = (DetailMainActivity)getActivity();

		mSmartPager = (DrasaviaViewPager)v.findViewById(R.id.detail_smart_pager);
		mSmartPager.setSwipeHold(true);
		mSmartPager.setOnListener(pagerListener);

		mReadPopup = (DetailReadPopupView)v.findViewById(R.id.read_view);
        mClickInterfaceLayout = (LinearLayout)v.findViewById(R.id.detail_smart_ui_button_view);
		mClickMenuLayout = (RelativeLayout)v.findViewById(R.id.detail_smart_button_menu);
		mClickLeftLayout = (RelativeLayout)v.findViewById(R.id.detail_smart_button_left);
		mClickRightLayout = (RelativeLayout)v.findViewById(R.id.detail_smart_button_right);

		mMenuView = (DetailTouchMenuBar)v.findViewById(R.id.detail_smart_menu_view);
		mTailLayout = new DetailTouchTailLayout(getActivity(), DisplayUtil.getScreenWidthForPortrateLandscape(getActivity()));

		isInitView = true;
		// Replays an early setData with the values it stored and the activity's current content
		// list.
		if (isInitData && mDetailMainActivity.mContentListVO != null)
		{
			setData(mTitleNo, mArticleNo, mPosition, mDetailMainActivity.mContentListVO);
		}
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		try{
			// Any exception from the tail view is swallowed so the lifecycle call still finishes.
			mTailLayout.mTailView.onResume();
		}catch(Exception e){}
	}

	@Override
	public void onPause() {
		super.onPause();
		try{
			mTailLayout.mTailView.onPause();
		}catch(Exception e){}
		try
		{
			// Stores the current pager index times 10000, e.g. index 3 gives 30000, with the title
			// and article numbers and the current time; in right-to-left mode this is the index in
			// reversed order.
			ArticleState vo = new ArticleState(ArticleDAO.Service.Toon.getCode(), mTitleNo, mArticleNo, 0, 0, mSmartPager.getCurrentItem()*10000,new Date());
			ArticleDAO.getInstance(getActivity()).margeArticleState(vo);
		}catch (Exception e) {}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try{
			mTailLayout.mTailView.onDestroy();
			if(mReadPopup != null){
				mReadPopup.destroy();
			}
		}catch(Exception e){}
	}

	@Override
	public void setData(int title, int article, float position, ContentListVO contentListVO) {
		// A null list is ignored and the earlier state stays in place.
		if(contentListVO != null)
		{
			isDirectionRTL = contentListVO.isPageDirectionRTL;
			mTitleNo = title;
			mArticleNo = article;
			mPosition = position;
			urlDetailAD = contentListVO.urlDetailAD;

			if(isInitView && contentListVO != null)
			{
				mMenuView.setData(contentListVO, menuListener);

				mTailLayout.setData(contentListVO);
				mReadPopup.setData(contentListVO);
				mListContent = contentListVO.getContentVOAll();

				// Collects each page's music path and only the first of its sound paths, the same
				// files onSelected plays, so one batch download covers them.
				final ArrayList<String> listMediaFile = new ArrayList<String>();
				int cnt = mListContent.length;
				for(int i=0;i<cnt;i++)
				{
					ContentVO vo = mListContent[i];
					if(vo.pathBGM != null && vo.pathBGM.length() > 0)
					{
						listMediaFile.add(vo.pathBGM);
					}
					if(vo.pathSound != null && vo.pathSound.size() > 0)
					{
						listMediaFile.add(vo.pathSound.get(0));
					}
				}

				if(listMediaFile.size() > 0)
				{
					// Both callbacks dismiss the progress dialog; only success records the save
					// folder, so after a failure playback uses the source paths.
					ConnectManager.instance.asyncHttpFileDownLoadMethod(1, listMediaFile, new EventListener.FileDownLoadResponseListener() {
						@Override
						public void onComplete(String savePath) {
							mediaLocalPath = savePath;
							if(mDetailMainActivity != null)
							{mDetailMainActivity.progressDialogDismiss();}
							listMediaFile.clear();
						}

						@Override
						public void onFailure(String msg) {
							if(mDetailMainActivity != null)
							{mDetailMainActivity.progressDialogDismiss();}
							listMediaFile.clear();
						}
					});
				}else{
					// With no media to fetch, the progress dialog is dismissed at once.
					if(mDetailMainActivity != null)
					{mDetailMainActivity.progressDialogDismiss();}
				}


				if(isDirectionRTL)
				{
					// Arrays.asList is backed by the array, so reversing the list reverses
					// mListContent itself before it is copied back.
					List<ContentVO> list = Arrays.asList(mListContent);
					Collections.reverse(list);
					mListContent = list.toArray(new ContentVO[list.size()]);

					// Position 0 means the start, which after reversal is the last index: with 5
					// pages, pager index 5 maps to array index 4, the first page in reading order.
					if(mPosition == 0){
						mPosition = mListContent.length;
					}
				}

				// The adapter reads the array length when it is created, so it must be built after
				// the reversal.
				mTouchComicAdapter = new TouchComicAdapter();
				mSmartPager.setAdapter(mTouchComicAdapter);
				mSmartPager.setSwipeHold(true);
				mSmartPager.setCurrentItem((int)mPosition, false);
				mPosition = 0;

				// The tail and the pager are both hidden when the list reports no enabled content.
				mTailLayout.setVisibility(contentListVO.getEnableContent() ? View.VISIBLE : View.GONE);
				mSmartPager.setVisibility(contentListVO.getEnableContent() ? View.VISIBLE : View.GONE);

			}else{
				// The views are not built yet, so onCreateView replays this call from the stored
				// values.
				isInitData = true;
			}
		}
	}

	@Override
	public void setStatus(ContentListVO vo) {

	}

	@Override
	public void destroy()
	{
		mDetailMainActivity = null;
		mTailLayout.destroy();
		mMenuView.destroy();
	}

	public float getPosition()
	{
		// Returns the raw pager index, not the fraction that setPosition takes.
		return mSmartPager.getCurrentItem();
	}

	public void setPosition(float position)
	{
		// Takes a fraction of the page count with the tail included: with 5 pages, 0.5 gives
		// (5+1)*0.5, which is index 3.
		mSmartPager.setCurrentItem((int)((mListContent.length +1 ) * position),false);
		mPosition = 0;
	}


	/**
	 * Scroll bar pages count in reading order; in right-to-left mode they are flipped, so with a
	 * count of 6, page 0 maps to pager index 5.
	 */
	private DetailTouchMenuBar.IDetailMenuBarListener menuListener = new DetailTouchMenuBar.IDetailMenuBarListener() {
		@Override
		public void onScrollBarChange(int page) {
			// A sound effect still playing is stopped before the jump.
			SoundManager.instance.stopSound();
			int targetPage = page;
			if(isDirectionRTL == true)
			{
				targetPage = mSmartPager.getCount() - page - 1;
			}
			mSmartPager.setCurrentItem(targetPage, false);
		}
	};

	private DrasaviaViewPager.DrasaviaViewPagerListener pagerListener = new DrasaviaViewPager.DrasaviaViewPagerListener() {
		@Override
		public void onSelected(int page, boolean isPageChange) {
			// Gives the scroll bar the page in reading order, the inverse of the mapping in
			// menuListener.
			mMenuView.setPageScrollBar(isDirectionRTL ? mSmartPager.getCount() - page - 1 : page);

			if(mTouchComicAdapter != null)
			{
				if(mSmartPager != null)
				{
					try {
						// Pager index 0 is the tail in right-to-left mode, so the array index is
						// one less; the tail index throws here and the catch handles it.
						ContentVO vo = mListContent[isDirectionRTL ? page-1 : page];

						switch (vo.type) {
						case 0:
						case 1:
							// Image pages turn swipe hold on, which onSwipe needs before it turns
							// pages.
							mSmartPager.setSwipeHold(true);
							String filePath;
							// A music control value of 2 stops the music; any other value with a
							// path is passed on with the loop flag.
							if(vo.controllBGM == 2)
							{
								SoundManager.instance.stopBGM();
							}else if(vo.pathBGM != null && vo.pathBGM.length() > 0)
							{
								filePath = vo.pathBGM;
								if(mediaLocalPath.length() > 0)
								{
									// Downloaded files are named by the MD5 hash of their source
									// path inside the save folder.
									filePath = mediaLocalPath + "/" + MD5.getHash(vo.pathBGM);
								}
								SoundManager.instance.controllBGM(getContext() , filePath, vo.controllBGM, vo.isLoopBGM);
							}
							if(vo.pathSound != null && vo.pathSound.size() > 0)
							{
								filePath = vo.pathSound.get(0);
								if(mediaLocalPath.length() > 0)
								{
									filePath = mediaLocalPath + "/" + MD5.getHash(vo.pathSound.get(0));
								}
								SoundManager.instance.playSound(getContext(), filePath);
							}
						break;
						case 4:
							// Web pages turn swipe hold off, so onSwipe ignores swipes there.
							mSmartPager.setSwipeHold(false);
						break;
						default:
							mSmartPager.setSwipeHold(true);
						break;
						}
						if(mTailLayout.mTailView != null)
						{
							// Selecting any content page pauses the tail view.
							mTailLayout.mTailView.onPause();
						}

					}catch (Exception e) {
						// out of range means the tail page is shown
						if(((isDirectionRTL == true && page == 0) || (isDirectionRTL == false && page == mListContent.length)) && mTailLayout.mTailView != null && !urlDetailAD.isEmpty())
						{
							// The ad starts only when the index is exactly the tail index for the
							// current direction and an ad address is set.
							mTailLayout.mTailView.playAds(urlDetailAD);
						}
						// On the tail the menu is shown and swipe hold is turned off.
						mMenuView.show();
						mSmartPager.setSwipeHold(false);
					}
				}
			}
		}


		@Override
		public void onComplete(int page, boolean isPageChange) {
			try {
				// Repeats the swipe hold rules of onSelected when a page change finishes, without
				// touching sound or ads.
				ContentVO vo = mListContent[isDirectionRTL ? page-1 : page];
				switch (vo.type) {
					case 0:
					case 1:
					mSmartPager.setSwipeHold(true);
					break;
					case 4:
					mSmartPager.setSwipeHold(false);
					break;
					default:
					mSmartPager.setSwipeHold(true);
					break;
				}
			}catch (Exception e) {
				mMenuView.show();
				mSmartPager.setSwipeHold(false);
			}
		}


		@Override
		public void onDrag(int page) {
			mMenuView.hide();
		}

		@Override
		public void onDragging(int page, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onDragEnd() {

		}

		@Override
		public void onSwipe(DrasaviaViewPager.Swipe action) {
			// Swipes turn pages only while swipe hold is on; LEFT goes to the next page and RIGHT
			// to the previous one.
			if (!mSmartPager.isSwipeHold) {
				 return;
			 }

			if (action == DrasaviaViewPager.Swipe.LEFT) {
				setCurrentPage(true);
			}else if (action == DrasaviaViewPager.Swipe.RIGHT) {
				setCurrentPage(false);
			}
		}

		@Override
		public void onClick(MotionEvent ev) {
			// The menu zone is checked first, then the left and right zones; a tap outside all
			// three does nothing.
			if(DisplayUtil.isTouchInside(mClickMenuLayout , ev.getX() , ev.getY() ))
			{
				mMenuView.toggle();
			}else if(DisplayUtil.isTouchInside( mClickLeftLayout , ev.getX() , ev.getY() ))
			{
				setCurrentPage(false);
			}else if(DisplayUtil.isTouchInside( mClickRightLayout , ev.getX() , ev.getY() ))
			{
				setCurrentPage(true);
			}
		}
	};

	private class TouchComicAdapter extends PagerAdapter {
		/**
		 * Set once when the adapter is built: the content pages plus one tail page.
		 */
		private int viewCount = 0;
		public TouchComicAdapter() {
			viewCount = mListContent.length +1;
		}
		@Override
		public int getItemPosition(Object object) {
		    // POSITION_NONE makes the pager drop and rebuild every page whenever its data changes.
		    return POSITION_NONE;
		}
		@Override
		public int getCount() {
		    return viewCount;
		}

		@Override
		public void setPrimaryItem(ViewGroup container,int position, Object object) {
	            super.setPrimaryItem(container, position, object);
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
		    return view.equals(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			View view = null;
			try {
				// Uses the same index mapping as the listener, so the tail index throws and the
				// catch handles it.
				ContentVO vo = mListContent[isDirectionRTL ? position-1 : position];

				switch (vo.type) {
					case 0:
					case 1:
						view = new ImageView(getContext());
						((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_CROP);
						EmptyImageLoader.getInstance().displayImage(vo.imagePath, ((ImageView)view));
					break;
					case 4:
						view = new DetailWebView(getContext(), getActivity());
						// The web view loads only when the page has a non-empty URL.
						if(vo.pathURL != null && vo.pathURL.length() > 0)
						{
							((DetailWebView)view).loadUrl(vo.pathURL);
						}
					break;
					default:
						view = new ImageView(getContext());
						((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_CROP);
						((ImageView)view).setImageResource(R.drawable.noimg_thum);
					break;
				}
			}catch (Exception e) {
				// The tail index gets the one shared tail layout instead of a new view.
				view = mTailLayout;
			}
			container.addView(view, 0);
			return view;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			if(object instanceof ImageView)
			{
				// Image pages release their image memory before they are removed.
				MemoryUtil.clear((ImageView)object);
			}
			container.removeView((View)object);
		}
	}

	private void setCurrentPage(boolean isNext)
	{
		// Any sound effect is stopped and the menu hidden before the page moves.
		SoundManager.instance.stopSound();
		mMenuView.hide();

		if(isNext)
		{
			mSmartPager.nextPage(false);
		}else
		{
			mSmartPager.prevPage(false);
		}
	}


	@Override
	public void onEventListener(String key, Object data) {

	}
}
