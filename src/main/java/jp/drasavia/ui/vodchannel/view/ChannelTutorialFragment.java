/*
 * Shows a swipeable tutorial built from a JSON array of image paths, each joined to a domain
 * prefix: the first entry becomes a fixed background and the rest become ViewPager pages. A blank
 * page is added after the last real page. Swiping toward it fades the pager out, and landing on it
 * finishes the host activity, as does tapping the start button. lastTutorialNumber, set while
 * parsing, is shared by the adapter, the scroll fade and the page-selection handler to tell real
 * pages from the blank one. The dot indicator is rebuilt each time a real page is selected.
 */
package jp.drasavia.ui.vodchannel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.ui.detailview.imageloader.EmptyImageLoader;

import org.json.JSONArray;

@SuppressLint("NewApi")
public class ChannelTutorialFragment extends BaseFragment implements ViewPager.OnPageChangeListener{

	private RelativeLayout layoutPager;
	private ViewPager mViewPager;
	private ImageView mBackgroundView;
	private LinearLayout mNaviView;
	private ImageView mBtnStart;
	private String backTutorialImage;
	private String domainUrl;
	private JSONArray jsonImages;
	private ArrayList<String> listTutorialImage;
	/**
	 * Index of the last real tutorial page; every position above it is the blank closing page.
	 * Stays 0 until the JSON is parsed.
	 */
	private int lastTutorialNumber = 0;

	/**
	 * Packs the domain prefix and the JSON image array string under the keys "td" and "imgs",
	 * which onCreateView reads back.
	 */
	public static ChannelTutorialFragment newInstance(Context context,String domain,String images){
		ChannelTutorialFragment fragment = new ChannelTutorialFragment();
		Bundle args = new Bundle();
		args.putString("td", domain);
		args.putString("imgs",images);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		String imageString;
		// A saved state, when present, is read first, with the fragment arguments as the fallback
		// for each key.
		if (savedInstanceState != null) {
			domainUrl = savedInstanceState.getString("td", getArguments().getString("td"));
			imageString =savedInstanceState.getString("imgs", getArguments().getString("imgs"));
		}else{
			domainUrl = getArguments().getString("td");
			imageString =getArguments().getString("imgs");
		}

		View view = inflater.inflate(R.layout.channel_tutorial_fragment,container,false);

		//findView
		layoutPager = (RelativeLayout)view.findViewById(R.id.tutorial_pager);
		mBackgroundView = (ImageView)view.findViewById(R.id.tutorial_bg);
		mNaviView = (LinearLayout)view.findViewById(R.id.tutorial_navi_layout);
		mBtnStart = (ImageView)view.findViewById(R.id.tutorial_start_button);
		mViewPager = (ViewPager)view.findViewById(R.id.tutorial_view_pager);
		mViewPager.setOnPageChangeListener(this);

		listTutorialImage = new ArrayList<String>();

		// An empty string leaves the page list empty, so the adapter reports zero pages and no
		// indicator dots are built.
		if(!imageString.isEmpty()){
			try{
				jsonImages = new JSONArray(imageString);
				// Entry 0 is only the background; pages start at entry 1. Example: a 4-entry array
				// gives 3 pages at positions 0 to 2 and a lastTutorialNumber of 2, and once the
				// blank is added the list has size 4.
				backTutorialImage = domainUrl + jsonImages.getJSONObject(0).getString("img");
				for (int i = 1; i < jsonImages.length(); i++) {
					listTutorialImage.add(domainUrl + jsonImages.getJSONObject(i).getString("img"));
				}
				lastTutorialNumber = listTutorialImage.size() - 1;
				// The empty string marks the blank last page; the adapter never loads it because
				// its position is above lastTutorialNumber.
				listTutorialImage.add("");
				EmptyImageLoader.getInstance().displayImage(backTutorialImage, mBackgroundView);
				setNavi(0);
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		// Set after parsing so that getCount sees the finished list, blank page included.
		mViewPager.setAdapter(new TutorialImageAdapter());

		mBtnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ends the tutorial at once without swiping through the remaining pages.
				getActivity().finish();
			}
		});

		return view;
	}

	/**
	 * Rebuilds the indicator from scratch with one dot per real page (list size minus the blank),
	 * and only the dot at position drawn as on. Example: with 3 pages and position 1, dots 0 and 2
	 * are off and dot 1 is on.
	 */
	private void setNavi(int position){
		mNaviView.removeAllViews();
		for(int i = 0;i < listTutorialImage.size() - 1;i++){
			ImageView v = new ImageView(getContext());
			v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			v.setScaleType(ImageView.ScaleType.FIT_CENTER);

		    int padding =  BaseDrasaviaApplication.getIns().getResources().getDimensionPixelSize(R.dimen.fs_05);
			v.setPadding(padding, padding, padding, padding);

			v.setImageResource(((i == position) ?R.drawable.channel_navi_on : R.drawable.channel_navi_off));
			mNaviView.addView(v);
		}
	}

	private class TutorialImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return listTutorialImage != null ? listTutorialImage.size():0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (ImageView)object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(getActivity());

			// Positions past the last real page get a bare ImageView with no image, which is what
			// makes the closing page blank.
			if(position <= lastTutorialNumber){
				int padding = BaseDrasaviaApplication.getIns().getResources().getDimensionPixelSize(R.dimen._23pt);
				imageView.setPadding(padding, padding, padding, padding);
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

				try{
					EmptyImageLoader.getInstance().displayImage(listTutorialImage.get(position), imageView);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			((ViewPager)container).addView(imageView,0);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager)container).removeView((ImageView)object);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Fires while dragging from the last real page toward the blank one, and alpha drops as
		// the offset grows: offset 0.25 gives alpha 0.75, so the pager fades out before the
		// activity closes. Any other scroll restores full opacity. View.setAlpha needs API 11,
		// hence the sdkVersion guard.
		if(position >= lastTutorialNumber && positionOffsetPixels > 0){
			//alpha
			if(DrasaviaState.sdkVersion > 10) layoutPager.setAlpha(1f - positionOffset);
		}else if(DrasaviaState.sdkVersion > 10) layoutPager.setAlpha(1f);
	}

	@Override
	public void onPageSelected(int position) {
		// Selecting a real page moves the indicator, and selecting the blank page ends the
		// tutorial. The NullPointerException catch covers getActivity() returning null once the
		// fragment is detached.
		if(position <= lastTutorialNumber){
			setNavi(position);
		}else{
			try{
				getActivity().finish();
			}catch(NullPointerException e){
			}
		}
	}
}
