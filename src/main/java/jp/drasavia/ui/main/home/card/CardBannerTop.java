/*
 * Shows the top banners as an endless, auto-advancing carousel with one indicator dot per banner.
 * setData inflates the pager once and creates a timer with duration 5000 once, sizes the banner
 * area from the first item's thumbnail, then installs a fresh InfinitePagerAdapter over
 * CustomPagerAdapter and rebuilds the dots. Each timer completion advances one page. The
 * page-change listener pauses the timer during user scrolls and recentres the position on idle.
 * onDestroy releases the timer and the pager.
 */
package jp.drasavia.ui.main.home.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import jp.drasavia.R;
import jp.drasavia.core.State;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.ui.card.BaseCardView;
import jp.drasavia.ui.common.pager.InfinitePagerAdapter;
import jp.drasavia.ui.common.pager.InfiniteViewPager;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.utils.DisplayUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CardBannerTop extends BaseCardView {

	/**
	 * Supplies one page per list item: a full-size RelativeLayout holding a centre-cropped image
	 * loaded from the item's thm URL.
	 */
	class CustomPagerAdapter extends PagerAdapter{

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final CustomImageView mImageView = new CustomImageView(getContext());
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT
					, RelativeLayout.LayoutParams.MATCH_PARENT);
			RelativeLayout layout = new RelativeLayout(getContext());
			layout.setLayoutParams(param);
			// アダプターのポジションによって画像の読み込み場所を変える
			mImageView.setLayoutParams(param);
        	// A JSON error is only logged; the page is still added, with an empty image.
        	try {
				final String detailURI = getString(mListContent.getJSONObject(position), "thm");
				CardBannerTop.this.setScheme(mImageView, mListContent.getJSONObject(position));
				DefaultImageLoader.getInstance().displayImage(
						detailURI, mImageView);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			container.addView(layout);
			layout.addView(mImageView);
			return layout;
		}

		@Override
		public int getCount() {
			if(mListContent == null) return 0;
			return mListContent.length();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return ((View) object).equals(view);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * mPrevPosition is the last selected pager position across all copies; mPrevRealPosition is
	 * that position modulo the real count and marks the active dot.
	 */
	private int mPrevPosition = 0;
	private int mPrevRealPosition = 0;
	private InfiniteViewPager mViewPager;
	private LinearLayout mPagerNaviLayout;
	private Bitmap[] bannerList;
	private RelativeLayout areaLayout;
	private InfinitePagerAdapter adapter;
	private int imageWidth = 0, imageHeight = 0,displayWidth = 0, displayHeight = 0;
	private float hrate = 1;
	private TimerManager.TimerObject timer;
	/**
	 * Cleared while the user scrolls, so a timer completion during a drag does not move the page.
	 */
	private boolean enableAutoScroll = true;

	public CardBannerTop(Context context, View view) {
		super(context, view);
		setVisibleCardBottomMargin(false);
	}

	@Override
	public void onViewDetachedFromWindow() {
		super.onViewDetachedFromWindow();
	}

	@Override
	public void setData(JSONObject data)
	{
		super.setData(data);

		try
		{
			if(mListContent == null || mListContent.length() == 0)return;
			JSONObject json = mListContent.getJSONObject(0);
			if( mViewPager == null) {
				View parentView = View.inflate(getContext(), R.layout.card_banner_top, null);
				mViewPager = (InfiniteViewPager) parentView.findViewById(R.id.home_top_pager);
				mPagerNaviLayout = (LinearLayout) parentView.findViewById(R.id.home_top_pager_navi_mark);
				areaLayout = (RelativeLayout) parentView.findViewById(R.id.home_top_layout);
				mContentView.addView(parentView);
			}

			// The timer is created only once; each completion moves one page forward with
			// animation, unless a user scroll is in progress.
			if(timer == null){
                timer = TimerManager.instance.create().setListener(new TimerManager.TimerListener() {
                    @Override
                    public void onComplete(int id) {
                        if (enableAutoScroll) {
                            mViewPager.setCurrentItemIndex(mViewPager.getCurrentItem() + 1, true);
                        }
                    }
                }).setDuration(5000L);
            }

			imageWidth = getInt(json, "thmw");
			imageHeight = getInt(json, "thmh");
			hrate	= getFloat(json, "hrate");

			displayWidth = DisplayUtil.getDiscplayWidth(getContext());
			// The height keeps the thumbnail's aspect ratio at full display width. For example, a
			// 750 by 300 thumbnail on a 1080-pixel display scales by 1.44 to 432 pixels.
			float imgScale = (float)displayWidth / (float)imageWidth;
			displayHeight = (int)((float)imageHeight * imgScale);

			int imageMergin = 0;
			int viewMergin = 0;
			// On tablets, pages get 80dp of side padding and 20dp of spacing, and the height
			// shrinks in proportion to the narrower page: with 160-pixel padding on a 1080-pixel
			// display, 432 becomes 432 × 760 / 1080, about 304.
			if(!State.isSmartphone){
				imageMergin = DisplayUtil.dpToPx(20, getContext());
				viewMergin = DisplayUtil.dpToPx(80, getContext());
				int tabletModeWidth = displayWidth - (viewMergin * 2);
				displayHeight = (int) (((float)displayHeight * (float)tabletModeWidth) / (float)displayWidth);
			}
			areaLayout.getLayoutParams().width = displayWidth;
			areaLayout.getLayoutParams().height = displayHeight;

			// タイマー停止
			if (timer != null && timer.isRunning){
				// The timer is stopped before the adapter is replaced so that no advance fires
				// against the old pages; it starts again once the dots are rebuilt.
				timer.stop(false);
			}

			adapter = new InfinitePagerAdapter(new CustomPagerAdapter());
			mViewPager.setAdapter(adapter);
			mViewPager.setOffscreenPageLimit(adapter.getCount());

			mViewPager.setClipChildren(false);
			mViewPager.setClipToPadding(false);
			mViewPager.setPageMargin(imageMergin);
			mViewPager.setPadding(viewMergin, 0, viewMergin, 0);
			mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					try{
						mPagerNaviLayout.getChildAt(mPrevRealPosition).setBackgroundResource(R.drawable.btn_circle);		// 前のポジションをインアクティブ
						// Dots are indexed by position modulo the real count, so every copy of a
						// banner lights the same dot; a missing dot is ignored by the catch.
						mPagerNaviLayout.getChildAt(position % adapter.getRealCount()).setBackgroundResource(R.drawable.btn_circle_active);
						mPrevPosition = position;
						mPrevRealPosition = position % adapter.getRealCount();
					}catch(NullPointerException ne){
					}
				}

				@Override
				public void onPageScrollStateChanged(int state) {
					// On idle, auto-scroll resumes and the position is shifted by one real count
					// without animation, so it stays in the band from realCount to twice
					// realCount. With 3 banners, position 2 jumps to 5 and position 6 jumps to 3.
					if(state == ViewPager.SCROLL_STATE_IDLE){
                        enableAutoScroll = true;
                        timer.start();
						if(mPrevPosition < adapter.getRealCount()) {
							mViewPager.setCurrentItemIndex(mPrevPosition + adapter.getRealCount(), false);
						}else if(mPrevPosition>= adapter.getRealCount()*2){
							mViewPager.setCurrentItemIndex(mPrevPosition - adapter.getRealCount(), false);
						}
					}else{
                        // Any drag or settle stops the timer so that it cannot advance the page
                        // under the user.
                        enableAutoScroll = false;
                        timer.stop();
					}
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {}
			});

			/* アダプターが更新されたらページャーオプションも更新 */
			mPagerNaviLayout.removeAllViews();
			int wrapWidth = RelativeLayout.LayoutParams.WRAP_CONTENT;
			int wrapHeight = wrapWidth;
			int len = mListContent.length();
			if(mPrevRealPosition >= len) mPrevRealPosition = 0;
			for(int i=0 ; i < len ; i++){
				ImageView imagePager = new ImageView(getContext());
				imagePager.setLayoutParams(new RelativeLayout.LayoutParams(wrapWidth, wrapHeight));
                // The active dot is restored from the last real position, which falls back to the
                // first dot when it exceeds a shorter new list.
                if(i == mPrevRealPosition){
                    imagePager.setBackgroundResource( R.drawable.btn_circle_active);
                }else{
                    imagePager.setBackgroundResource( R.drawable.btn_circle);
                }
				mPagerNaviLayout.addView(imagePager);
			}

			bannerList = new Bitmap[len];

			timer.start();
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
			params.setMargins(0,0, 0, 0);
			setVisibleContentBottomMargin(false);
			setVisibleCardBottomMargin(false);
		}catch(JSONException | NullPointerException e){
            e.printStackTrace();
			// A JSON or null error anywhere above hides the card's view.
			view.setVisibility(View.GONE);
        }
	}

	@Override
	public void onDestroy() {
		// Releases the timer and detaches the pager's adapter and listeners; because mViewPager is
		// nulled, a later setData would inflate and attach a new layout.
		if(timer != null){
            timer.destroy();
            timer = null;
        }
		if(mViewPager != null){
			try{mViewPager.setAdapter(null);}catch(Exception e){};
			mViewPager.clearOnPageChangeListeners();
			mViewPager = null;
		}
		super.onDestroy();
	}
}
