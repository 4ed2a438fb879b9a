/*
 * Shows a four-page image tutorial in a ViewPager, with prev/next buttons and a page indicator
 * that onPageSelected keeps in step. A fifth, blank page follows the last real one. Scrolling
 * toward it fades the pager out, and selecting it finishes the host activity, so reaching the end
 * by swipe or by the OK button closes the tutorial. When the host is a DialogActivity, that
 * activity's close button is routed to the same onClick.
 */
package jp.drasavia.ui.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.core.BaseFragment;

@SuppressLint("NewApi")
public class FirstTutorialFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

	private ImageView mBtnPrev;
	private ImageView mBtnNext;
	private ImageView mNaviView;
	private ViewPager mViewPager;
	private RelativeLayout layoutPager;

	/**
	 * Indicator drawables indexed by page; only entries up to lastTutorialNumber are read, since
	 * onPageSelected finishes the activity for any later page.
	 */
	private int[] Navis = {
		R.drawable.tutorial_navi_1,
		R.drawable.tutorial_navi_2,
		R.drawable.tutorial_navi_3,
		R.drawable.tutorial_navi_4,
		0
	};
	/**
	 * Index of the last real page; the pager holds one more page after it.
	 */
	private int lastTutorialNumber = 3;	//最終チュートリアルページ番号

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
		View view = inflator.inflate(R.layout.dialog_fragment_tutorial, container , false);
		layoutPager = (RelativeLayout) view.findViewById(R.id.tutorial_pager);
		mNaviView = (ImageView) view.findViewById(R.id.tutorial_navi);
		mBtnPrev = (ImageView) view.findViewById(R.id.tutorial_prev_button);
		mBtnNext = (ImageView) view.findViewById(R.id.tutorial_start_button);

		mBtnPrev.setOnClickListener(this);
		mBtnNext.setOnClickListener(this);

		mViewPager = (ViewPager) view.findViewById(R.id.tutorial_view_pager);
		mViewPager.setOnPageChangeListener(this);
		TutorialImageAdapter mTutorialImageAdapter = new TutorialImageAdapter();
		mViewPager.setAdapter(mTutorialImageAdapter);

		// Registers this fragment with the host so that a click on its buttonClose arrives in
		// onClick below.
		if(getActivity() instanceof DialogActivity){
			((DialogActivity) getActivity()).setOnClickListener(this);
		}

		return view;
	}

	private class TutorialImageAdapter extends PagerAdapter{

		private int[] Images = {
			R.drawable.tutorial_01,
			R.drawable.tutorial_02,
			R.drawable.tutorial_03,
			R.drawable.tutorial_04,
			0
		};

		@Override
		public int getCount(){
			// Five pages: four images plus the trailing blank page at index 4.
			return Images.length;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1){
			// instantiateItem returns the page view itself as its key, so an identity comparison
			// is enough.
			return arg0 == (ImageView) arg1;
		}

		@SuppressWarnings("deprecation")
		@Override
		public Object instantiateItem(ViewGroup container, final int position){
			// Positions beyond lastTutorialNumber get an empty ImageView, which gives the blank
			// end page.
			ImageView imageView = new ImageView(BaseDrasaviaApplication.instance);

			if (position <= lastTutorialNumber) {
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imageView.setImageResource(Images[position]);
			}

			((ViewPager) container).addView(imageView, 0);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object){
			((ViewPager) container).removeView((ImageView) object);
		}

	}

	@Override
	public void onClick(View v) {
		try{
			if(v == mBtnPrev) {
				if (mViewPager.getCurrentItem() > 0) mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
			}else if(v == mBtnNext){
				// On the last real page, jumping to getCount() (5) lands on the blank page at
				// index 4, because ViewPager clamps the target to the last item; onPageSelected(4)
				// then finishes the activity.
				if (mViewPager.getCurrentItem() == lastTutorialNumber) {
					mViewPager.setCurrentItem(mViewPager.getAdapter().getCount());
				} else {
					mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
				}
			}else if(getActivity() instanceof DialogActivity && v == ((DialogActivity)getActivity()).buttonClose){
				if(layoutPager.getVisibility() == View.GONE) {
					getActivity().finish();
				}else{
					try{
						getActivity().finish();
					}catch(NullPointerException nullpo){}
				}
			}
		}catch(Exception e){
			// An exception while handling any click closes the tutorial, provided the fragment is
			// still attached.
			if(getActivity() != null){
				getActivity().finish();
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0){
	}

	@Override
	public void onPageScrolled(int pos, float offset, int offsetPixels){
		// Fades the pager while it is dragged from the last real page toward the blank one:
		// halfway, offset 0.5 gives alpha 0.5. setAlpha needs API 11, hence the version check.
		if(pos >= lastTutorialNumber && 0 < offsetPixels) {
			if(DrasaviaState.sdkVersion > 10) {
				layoutPager.setAlpha(1-offset);
			}
		} else {
			if(DrasaviaState.sdkVersion > 10) layoutPager.setAlpha(1);
		}
	}

	@Override
	public void onPageSelected(int pos){
		// Pages 0 to 3 update the indicator and button images, with the disabled prev image on
		// page 0 and the OK image on page 3; page 4 ends the tutorial.
		if (pos <= lastTutorialNumber) {
			mNaviView.setBackgroundResource(Navis[pos]);

			if (pos==0) {
				mBtnPrev.setImageResource(R.drawable.tutorial_before_off);
			} else {
				mBtnPrev.setImageResource(R.drawable.tutorial_before);
			}

			if (pos==lastTutorialNumber) {
				mBtnNext.setImageResource(R.drawable.tutorial_ok);
			} else {
				mBtnNext.setImageResource(R.drawable.tutorial_next);
			}
		} else {
			try{
				getActivity().finish();
			}catch(NullPointerException nullpo){}
		}
	}

	@Override
	public void destroy() {
		super.destroy();
	}
}
