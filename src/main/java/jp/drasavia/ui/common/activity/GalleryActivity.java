/*
 * Shows a full-screen, swipeable gallery of images with captions. An array of url/caption entries,
 * a start index, a display index, a direction flag and a zoom flag come from saved state or the
 * launching Intent. For right-to-left, the array is reversed before it reaches the pager, whose
 * adapter builds one zoomable image view per entry. Pager selections go to setImage, which updates
 * the page counter and caption. Tapping an image toggles the top and bottom bars, and the zoom
 * button flips the requested orientation.
 */
package jp.drasavia.ui.common.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Surface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.view.DrasaviaViewPager;
import jp.drasavia.ui.image.gallery.PhotoView;
import jp.drasavia.ui.image.gallery.PhotoViewAttacher.OnPhotoTapListener;
import jp.drasavia.ui.image.gallery.PhotoViewAttacher.OnViewTapListener;
import jp.drasavia.utils.AnimationUtil;
import jp.drasavia.utils.AnimationUtil.AnimationEndAction;
import jp.drasavia.utils.DisplayUtil;

public class GalleryActivity extends BaseActivity implements OnClickListener {

	/**
	 * Index into the array as shown, which is already reversed in right-to-left mode; this is the
	 * page the pager displays.
	 */
	private int currentPage = 0;
    private int maxPage = 0;
    /**
     * Shown in the counter only on the first display; it is never recomputed from the page
     * position.
     */
    private int dispIndex = 0;
    private boolean isDirectionLTR = true;

	boolean isOpenBar;
	boolean isShow;

	private DrasaviaViewPager mViewPager;
	private RelativeLayout mMenuLayout;
	private RelativeLayout mBottomLayout;
	private ImageView mButtonBack;
	private ImageView mButtonZoom;
	private TextView mTitleTextView;
	private TextView mBottomTitleTextView;

	private GalleryPagerAdapter mAdapter;

	private Parcelable[] mGallaryDataArray;
	private boolean isZoomEnable;

	private float twHideValueBottomBar = 0.0f;
	private float twHideValueTopBar = 0.0f;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read in onCreate; the saved array and index are stored in
		// their already reversed form.
		outState.putInt("gallaryindex", currentPage);
		outState.putInt("gallarydispindex", dispIndex);
		outState.putBoolean("gallaryltor", isDirectionLTR);
		outState.putParcelableArray("gallarydataarray", mGallaryDataArray);
		outState.putBoolean("gallaryzoomenable", isZoomEnable);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(savedInstanceState != null) {
			currentPage  = savedInstanceState.getInt("gallaryindex", 0);
			dispIndex  = savedInstanceState.getInt("gallarydispindex", 0);
			isDirectionLTR = savedInstanceState.getBoolean("gallaryltor", true);
			mGallaryDataArray = savedInstanceState.getParcelableArray("gallarydataarray");
			// Zoom stays enabled when the key is absent.
			isZoomEnable = savedInstanceState.getBoolean("gallaryzoomenable", true);
		}
		else {
			currentPage = getIntent().getIntExtra("gallaryindex", 0);
			dispIndex = getIntent().getIntExtra("gallarydispindex", 0);
			isDirectionLTR = getIntent().getBooleanExtra("gallaryltor",true);
			mGallaryDataArray = getIntent().getParcelableArrayExtra("gallarydataarray");
			isZoomEnable = getIntent().getBooleanExtra("gallaryzoomenable", true);
		}

		// The gallery always starts in portrait; only the zoom button requests landscape.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.gallery_activity);

		mMenuLayout = (RelativeLayout)findViewById(R.id.gallery_menu_layout);
		mBottomLayout = (RelativeLayout)findViewById(R.id.gallery_menu_bottom_layout);

		mTitleTextView = (TextView)findViewById(R.id.gallery_title);
		mBottomTitleTextView = (TextView)findViewById(R.id.gallery_menu_bottom_title);
		mButtonBack = (ImageView)findViewById(R.id.gallery_button_back);
		mButtonZoom = (ImageView)findViewById(R.id.gallery_button_zoom);

		mViewPager = (DrasaviaViewPager)findViewById(R.id.gallery_view_pager);
		// Leaves a 20dp gap between pages, filled with white.
		mViewPager.setPageMargin((int)DisplayUtil.dpToPx(this, 20));
		mViewPager.setPageMarginDrawable(R.color.white);

		mViewPager.setOnListener(pagerListener);
		// Keeps one page alive on each side of the current one; pages further away are removed
		// through destroyItem.
		mViewPager.setOffscreenPageLimit(1);
		mButtonBack.setOnClickListener(this);
		mButtonZoom.setOnClickListener(this);

		mButtonZoom.setVisibility(isZoomEnable ? View.VISIBLE : View.GONE);

		// Without data the pager gets no adapter and stays empty.
		// The saved array and index are already in reversed order, so only Intent data is
		// reversed.
		if(mGallaryDataArray != null) {
			setData(savedInstanceState == null);
		}
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

	// Both orientations re-select currentPage, so the pager stays on the last selected page after
	// rotating.
	if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
		mViewPager.setCurrentItem(currentPage);
	} else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
		mViewPager.setCurrentItem(currentPage);
	}
  }

  @SuppressWarnings("deprecation")
@Override
  public void onClick(View v)
  {
	  if (v == mButtonBack) {
		  finish();
	  } else if(v == mButtonZoom) {
		  // The choice comes from the current display rotation, not from the requested
		  // orientation. Rotation 0 or 180 switches to landscape with the exit icon, and 90 or 270
		  // goes back to portrait; the bars are hidden either way.
		  int rotation = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
		  switch(rotation) {
		  case Surface.ROTATION_0:
		  case Surface.ROTATION_180:
			  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			  mButtonZoom.setImageResource(R.drawable.vod_fullscreen_exit);
			  setBarOpen(false);
			  break;
		  case Surface.ROTATION_90:
		  case Surface.ROTATION_270:
			  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			  mButtonZoom.setImageResource(R.drawable.vod_fullscreen);
			  setBarOpen(false);
			  break;
		  }
	  }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if(mGallaryDataArray != null) mGallaryDataArray = null;

  }

  private void setData(boolean reverse) {

	  if(mGallaryDataArray == null) {
		  return;
	  }

	  // Taken before any reversal, which does not change the length.
	  maxPage = mGallaryDataArray.length;

	  /// mGallaryDataArray を逆順にする場合は currentPage も逆順でのインデックスを設定する
	  if(!isDirectionLTR && reverse) {
          List<Parcelable> wrapper = Arrays.asList(mGallaryDataArray);
          Collections.reverse(wrapper);
          mGallaryDataArray = wrapper.toArray(new Parcelable[wrapper.size()]);
          currentPage = mGallaryDataArray.length - 1 - currentPage;
      }

	  mAdapter = new GalleryPagerAdapter();
	  mViewPager.setAdapter(mAdapter);
	  // The index is set only after the adapter is attached, so it falls within the adapter's
	  // count.
	  mViewPager.setCurrentItem(currentPage);
	  mAdapter.notifyDataSetChanged();

	  // isUser is false here, so the title shows dispIndex rather than a number derived from the
	  // position.
	  setImage(currentPage, false);
  }

  private void toggleMenu() {
	  // The top bar's visibility decides the toggle; the bottom bar always follows the same state.
	  if(mMenuLayout.getVisibility() == View.GONE)
	  	setBarOpen(true);
	  else
	  	setBarOpen(false);
  }

  private void setBarOpen(boolean onOff) {

	  if(onOff) {
		  // When opening, each layout is made visible before its slide starts.
		  mMenuLayout.setVisibility(View.VISIBLE);
		  AnimationUtil.slideY(mMenuLayout, 200, -1, 0, new AnimationEndAction() {
			@Override
			public void doAction() {

			}
		});
		  mBottomLayout.setVisibility(View.VISIBLE);
		  AnimationUtil.slideY(mBottomLayout, 200, 1, 0, new AnimationEndAction() {
				@Override
				public void doAction() {

				}
			});
	  } else {
		  // When closing, each layout is hidden only in the end action, so it stays visible while
		  // it slides out.
		  AnimationUtil.slideY(mMenuLayout, 200, 0, -1, new AnimationEndAction() {
		  	@Override
		  	public void doAction() {
		  		mMenuLayout.setVisibility(View.GONE);
		  	}
		  });

		  AnimationUtil.slideY(mBottomLayout, 200, 0, 1, new AnimationEndAction() {
			  @Override
			  public void doAction() {
				  mBottomLayout.setVisibility(View.GONE);
			  }
		  });
	  }
  }

  /**
   * The 1-based counter number shown in the title.
   */
  int positionView = 0;

	/**
	 *
	 * @param position
	 * @param isUser	true ページ選択時　false 初期表示時
	 */
	private void setImage(int position, boolean isUser) {
		try {
			if(isUser) {
				// currentPage advances only when the selected entry is non-null.
				if(mGallaryDataArray[position] != null) {
					currentPage = position;
				}
				positionView = position;
				if(isDirectionLTR) {
					// In left-to-right mode, position 2 of 5 shows "3/ 5". In right-to-left mode
					// the count runs backwards over the reversed array, so position 4 shows 1 (the
					// first original entry) and position 2 shows 3.
					positionView = position+1;
				} else {
					positionView = maxPage-position;
				}
				mTitleTextView.setText(positionView + "/ " + maxPage);
			}
			else {
				mTitleTextView.setText(dispIndex + "/ " + maxPage);
			}

			// The cast requires every entry to be GallaryData. A failed cast or out-of-range index
			// is caught and printed, and the title set above is kept.
			String caption = ((GallaryData)mGallaryDataArray[position]).caption;
			mBottomTitleTextView.setText(caption);

		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private DrasaviaViewPager.DrasaviaViewPagerListener pagerListener = new DrasaviaViewPager.DrasaviaViewPagerListener() {

		@Override
		public void onDrag(int position) {

		}

		@Override
		public void onComplete(int position, boolean isUser) {

		}

		@Override
		public void onDragging(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onDragEnd(int position) {

		}

		@Override
		public void onSelected(int position, boolean isUser) {
			// Only selection is handled; the other pager callbacks do nothing.
			setImage(position, isUser);
		}
	};

	/**
	 * Each call reads the outer array directly, so the count follows whatever array the activity
	 * holds.
	 */
	class GalleryPagerAdapter extends PagerAdapter {

	    public GalleryPagerAdapter() {
	    }

	    @Override
		public int getCount() {
	        if(mGallaryDataArray != null)
	        	return mGallaryDataArray.length;
	        else
	        	return 0;
	    }

	    @Override
		public boolean isViewFromObject(View view, Object object) {
	        // The page object returned by instantiateItem is the view itself.
	        return view == object;
	    }

	    @Override
		public void destroyItem(ViewGroup container, int position, Object object) {
	    	container.removeView((View) object);
	    }

	    @Override
		public View instantiateItem(ViewGroup container, int position) {
			// Each page gets a new PhotoView, and a tap on either the photo or the surrounding
			// view toggles the bars.
			PhotoView photoView = new PhotoView(container.getContext());

			try{
				photoView.setOnPhotoTapListener( new OnPhotoTapListener() {
					@Override
					public void onPhotoTap(View view, float x, float y) {
						toggleMenu();
					}
				});
				photoView.setOnViewTapListener(new OnViewTapListener() {
					@Override
					public void onViewTap(View v, float x, float y) {
						toggleMenu();
					}
				});
				String url = ((GallaryData)mGallaryDataArray[position]).url;

				EmptyImageLoader.getInstance().displayImage(url, photoView);
			} catch(Exception e) {}

	        // The view is added even when setup threw, so every position still has a page.
	        container.addView(photoView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	        return photoView;
	    }
	}

	/**
	 * A parcelable url/caption pair, written and read as two strings.
	 */
	public static class GallaryData implements Parcelable
	{
		public String url;
		public String caption;

		@Override
		public int describeContents()
		{

			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags)
		{
			out.writeString(url);
			out.writeString(caption);
		}

		public GallaryData(Parcel in) {
			// The read order must match writeToParcel: url first, then caption.
			url = in.readString();
			caption = in.readString();
		}
        public GallaryData(String url, String caption) {
            this.url = url;
            this.caption = caption;
        }

		public static final Parcelable.Creator<GallaryData> CREATOR
		= new Parcelable.Creator<GallaryData>() {

		    @Override
			public GallaryData createFromParcel(Parcel in) {
		        return new GallaryData(in);
		    }

		    @Override
			public GallaryData[] newArray(int size) {
		        return new GallaryData[size];
		    }
		};

	}
}
