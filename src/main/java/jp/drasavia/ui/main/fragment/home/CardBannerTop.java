/*
 * Shows a card's contents as a horizontally paging banner carousel with dot indicators and a
 * five-second auto-advance timer. setData lets the base class parse the card, then builds the
 * pager layout once per holder, sizes the banner area from the first entry's thmw/thmh, wraps a
 * fresh page adapter in InfinitePagerAdapter, and rebuilds the dots. Timer ticks advance the pager
 * only while MainActivity is the top activity. The page-change listener pauses the timer during
 * drags and, on idle, shifts the index back into the middle band of the wrapped pages. onDestroy
 * destroys the timer.
 */
package jp.drasavia.ui.main.fragment.home;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.ui.common.base.BaseTackingActivity;
import jp.drasavia.ui.common.pager.InfinitePagerAdapter;
import jp.drasavia.ui.common.pager.InfiniteViewPager;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.main.MainActivity;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CardBannerTop extends BaseCardView {
	
	/* data */
	private int mPrevPosition = 0; // infinite scroll position
	/**
	 * Index into the contents of the dot currently drawn as active.
	 */
	private int mPrevRealPosition = 0; // real position
	private InfinitePagerAdapter adapter;
	private Bitmap[] bannerList;	

	private int imageWidth = 0;
	private int imageHeight = 0;

	private int displayWidth = 0;
	private int displayHeight = 0;
	
	private float hrate = 1;
	
	/**
	 * Set to false while the user drags the pager; the timer callback checks it before advancing.
	 */
	private boolean enableAutoScroll = true;
	private TimerManager.TimerObject timer;

	/* view */
	private LinearLayout mPagerNaviLayout;
	private InfiniteViewPager mViewPager;
	private RelativeLayout areaLayout;
	

	
	public CardBannerTop(Context context, View v) {
		super(context, v);
		setVisibleBottomMargin(false);
	}

	@Override
	public void setData(JSONObject json) {
		super.setData(json);
		
		try {
			// Without contents the base class's visibility stands and no pager is built.
			if (mListContent == null || mListContent.length() == 0) {
				return ;
			}
			
			JSONObject data = mListContent.getJSONObject(0);
			
			/* view */
			if (mViewPager == null) {
				View content = View.inflate(getContext(), R.layout.card_banner_top, null);
				mViewPager = (InfiniteViewPager) content.findViewById(R.id.home_top_pager);
				mPagerNaviLayout = (LinearLayout) content.findViewById(R.id.home_top_pager_navi_mark);
				areaLayout = (RelativeLayout)content.findViewById(R.id.home_top_layout);
				
				mContentView.addView(content);
			}
			
			// Created once per holder. On each completed tick the pager advances one page with
			// animation if MainActivity is on top; otherwise the timer is restarted to try again
			// later.
			if (timer == null) {
				timer = TimerManager.instance.create().setListener(new TimerManager.TimerListener() {
					
					@Override
					public void onComplete(int timerId) {
						if (enableAutoScroll == true) {
							if(BaseTackingActivity.getTopActivity() instanceof MainActivity) {
								mViewPager.setCurrentItemIndex(mViewPager.getCurrentItem() + 1, true);
							} else {
								timer.start();
							}
						}
					}
				}).setDuration(5000L);
			}
			

			// Missing keys read as 0. Example: a 1080 px display with thmw 750 and thmh 300 gives
			// scale 1.44 and a height of 432.
			imageWidth = getInt(data, "thmw");
			imageHeight = getInt(data, "thmh");
			hrate = getFloat(data, "hrate");

			displayWidth = DisplayUtil.getDiscplayWidth(getContext());
			float scale = (float)displayWidth / (float)imageWidth;
			displayHeight = (int)((float)imageHeight * scale);

			int ratio_w = 0;
			int pageMargin = 0;
			// On non-smartphones the pager gets 80 dp side padding, and the height is scaled to
			// the narrower page. E.g. at 2 px per dp, a 1600 px display with an 800x400 image
			// gives height 800, then contentWidth 1280 and height 640, keeping the 2:1 shape.
			if(DrasaviaState.isSmartphone == false) {
				pageMargin = DisplayUtil.dpToPx(20, getContext());
				ratio_w = DisplayUtil.dpToPx(80, getContext());
				int contentWidth = displayWidth - (ratio_w*2);				
				displayHeight = (int) ((float)displayHeight * (float)contentWidth / (float)displayWidth);
			}
			
			// resize
			areaLayout.getLayoutParams().width = displayWidth;					
			areaLayout.getLayoutParams().height = displayHeight;					

			// comicoplus
			if(DrasaviaState.drasaviaPLUS) {
				int marginTop = (int) Math.ceil(20f*scale);
				if(DrasaviaState.isLowSDK == false) {
					areaLayout.setY(-1*marginTop);
				}
			}
			
			// setData
			if(timer != null && timer.isRunning) {
				timer.stop(false);
			}
			
			adapter = new InfinitePagerAdapter(new CustomPagerAdapter(getContext()));

			mViewPager.setAdapter(adapter);

			// The offscreen limit equals the wrapper's count, so every page it reports stays
			// attached.
			mViewPager.setOffscreenPageLimit(adapter.getCount());
			
			// With clipping off, neighbouring pages show inside the side padding and page margin
			// set on tablets.
			mViewPager.setClipChildren(false);
			mViewPager.setClipToPadding(false);			
			mViewPager.setPageMargin(pageMargin);
			mViewPager.setPadding(ratio_w, 0, ratio_w, 0);
			
			mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int index) {
					try {
						mPagerNaviLayout.getChildAt(mPrevRealPosition).setBackgroundResource(R.drawable.btn_circle);
						mPagerNaviLayout.getChildAt(index % adapter.getRealCount()).setBackgroundResource(R.drawable.btn_circle_active);
						mPrevPosition = index;
						mPrevRealPosition = index % adapter.getRealCount();						
					} catch (NullPointerException e) {
					}				
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int pageOffsetPixels) {					
				}				

				@Override
				public void onPageScrollStateChanged(int scrollState) {
					// On idle the timer restarts and the index jumps by realCount without
					// animation to stay within [realCount, 2*realCount). With 3 banners, position
					// 1 becomes 4 and position 7 becomes 4.
					if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
						enableAutoScroll = true;
						
						timer.start();
						if (mPrevPosition < adapter.getRealCount()) {
							mViewPager.setCurrentItemIndex(mPrevPosition + adapter.getRealCount(), false);
						} else if (mPrevPosition >= adapter.getRealCount() * 2) {
							mViewPager.setCurrentItemIndex(mPrevPosition - adapter.getRealCount(), false);
						}
					} else {
						enableAutoScroll = false;
						timer.stop();
					}
				}
			});

			// navi
			mPagerNaviLayout.removeAllViews();			
			int cnt = mListContent.length();
			// Resets the remembered dot when the new content is shorter than the old.
			if (mPrevRealPosition >= cnt) mPrevRealPosition = 0;
			for (int i = 0; i < cnt; i++) {
				ImageView iv = new ImageView(getContext());
				iv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
				if (i == mPrevRealPosition) {
					iv.setBackgroundResource(R.drawable.btn_circle_active);
				} else {
					iv.setBackgroundResource(R.drawable.btn_circle);
				}
				mPagerNaviLayout.addView(iv);
			}			
			
			bannerList = new Bitmap[cnt];
			timer.start();
			
			((LinearLayout.LayoutParams) mContentView.getLayoutParams()).setMargins(0, 0, 0, 0);
			setVisibleContentBottomMargin(false);
			setVisibleBottomMargin(false);
		} catch (JSONException | NullPointerException e) {
			e.printStackTrace();
			view.setVisibility(View.GONE);
		}		
	}//setData

	
	/**
	 * One page per content entry: a FrameLayout with a selector foreground over a center-cropped
	 * image loaded from "thm". Tapping a page opens that entry's scheme.
	 */
	class CustomPagerAdapter extends PagerAdapter {
		Context mContext;

		public CustomPagerAdapter(Context _context) {
			mContext = _context;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			CustomImageView iv = new CustomImageView(mContext);
			FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			FrameLayout layout = new FrameLayout(mContext);
			layout.setLayoutParams(param);
			layout.setForeground(DrasaviaUtil.getResDrawable(mContext, R.drawable.list_selector_default));
			iv.setLayoutParams(param);

			try {
				String url = getString(mListContent.getJSONObject(position), "thm");
				setScheme(layout, mListContent.getJSONObject(position));

				DefaultImageLoader.getInstance().displayImage(url, iv);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

			container.addView(layout);
			layout.addView(iv);

			return layout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View v = (View) object;
			container.removeView(v);
		}

		@Override
		public int getCount() {
			return mListContent == null ? 0 : mListContent.length();
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return ((View) object).equals(view);
		}
	}
	
	@Override
	public void onDestroy() {
		// The base class drops the content list, and the timer is destroyed so it stops firing for
		// this holder.
		super.onDestroy();		
		if(timer != null) {
			timer.destroy();
		}
	}
}
