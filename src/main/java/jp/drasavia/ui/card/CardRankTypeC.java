/*
 * Builds a horizontally paged ranking card in which each JSON row in mListContent becomes one
 * page. Each page holds a tag heading and up to itemCount ranked entries, each with a thumbnail, a
 * number, a title and a subtitle. setData creates the pager and a divider above it only on the
 * first call. On every call with non-empty content, it rereads count and swaps in a new
 * PageAdapter. Pages take 80% of the width, and the pager has unclipped left padding, so the next
 * page shows beside the current one. A list adapter that builds the same row layout from a given
 * JSONArray is also defined.
 */
package jp.drasavia.ui.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import jp.drasavia.R;
import jp.drasavia.ui.common.view.DrasaviaViewPager;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardRankTypeC extends BaseCardView {

	/**
	 * Created lazily in setData and kept for later calls, so the divider and pager are added to
	 * mContentView only once.
	 */
	private DrasaviaViewPager mViewPager;
	
	/**
	 * Maximum number of entries per page; it is replaced from the data's count key on each refresh
	 * and defaults to 3.
	 */
	private int itemCount = 3;
	
	public CardRankTypeC(Context context, View parent) {
		super(context,parent);
	}
	@Override
	public void setData(JSONObject data) {
		super.setData(data);

		if( mViewPager == null ){
			mViewPager = new DrasaviaViewPager(getContext());
			mViewPager.isResizePage = true;
			mViewPager.setOnListener(pagerListener);
			mViewPager.addOnPageChangeListener(changeListener);
			// The 16dp left padding, with clipping turned off, lets a page slide into the padded
			// strip instead of being cut off at the edge.
			mViewPager.setPadding((int) DisplayUtil.convertDpToPixel(16, getContext()), 0, 0, 0);
			mViewPager.setClipToPadding(false);
			mViewPager.setClipChildren(false);
			
			View line = DisplayUtil.createLine(getContext(), true);
			mContentView.addView(line);
			ViewGroup.MarginLayoutParams lps1 = (ViewGroup.MarginLayoutParams) line.getLayoutParams();
			// The divider is indented 16dp to line up with the pages and leaves 8dp of space above
			// the pager.
			lps1.setMargins((int) DisplayUtil.convertDpToPixel(16, getContext()), 0, 0, (int) DisplayUtil.convertDpToPixel(8, getContext()));
			line.setLayoutParams(lps1);
			
			mContentView.addView(mViewPager);
			
			RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			// Places the pager under the divider using the divider's id.
			lps.addRule(RelativeLayout.BELOW, line.getId());
			mViewPager.setLayoutParams(lps);
		}
		
		// With empty content, the pager keeps whatever adapter it had before.
		if( mViewPager != null && mListContent.length() > 0 ){
			
			itemCount = JSONUtil.get(data, "count", 3);
			
			mViewPager.removeAllViews();
			// Keeps as many pages on each side as there are rows, so no page is destroyed and
			// rebuilt while swiping.
			mViewPager.setOffscreenPageLimit(mListContent.length());
			PageAdapter pageAdapter = new PageAdapter(getContext());
			mViewPager.setAdapter(pageAdapter);
			pageAdapter.notifyDataSetChanged();
		}

	}
	
	private DrasaviaViewPager.DrasaviaViewPagerListener pagerListener = new DrasaviaViewPager.DrasaviaViewPagerListener() {

		@Override
		public void onComplete(int realIndex, boolean isForce) {
			
		}
		@Override
		public void onSelected(int realIndex, boolean isForce) {
		}
		@Override
		public void onDragging(int realIndex, float positionOffset, int positionOffsetPixels) {
		}
		
		@Override
		public void onDrag(int position) {
		}
		
		@Override
		public void onDragEnd(int position) {
		}
	};
	private ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		public void onPageSelected(int position) {
		}
		public void onPageScrollStateChanged(int state) {
		}
	};
	
	/**
	 * ページアダプター
	 */
	private class PageAdapter extends PagerAdapter{

		private int mCurrentPosition = -1;
		public PageAdapter(Context context){

		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so a view matches only its
			// own key.
			return ((View)object).equals(view);
		}
		@Override
		public int getCount() {
			return mListContent == null ? 0:mListContent.length();
		}
		
		/**
		 * Each page fills 80% of the pager width, leaving the remainder for the next page.
		 */
		@Override public float getPageWidth(int position) {
			return 0.80f;
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			LinearLayout layout = new LinearLayout(getContext());
			layout.setOrientation(LinearLayout.VERTICAL);
			try {
				JSONObject row = mListContent.getJSONObject(position);
				
				TextView txtTag = DisplayUtil.createTextViewResSize(getContext(),  R.dimen.fs_15, colorA85, 1, 1, JSONUtil.get(row, "tag", ""));
				txtTag.setPadding(0, 0, 0, (int) DisplayUtil.convertDpToPixel(16, getContext()));
				layout.addView(txtTag,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				
				LinearLayout contentLayout = new LinearLayout(getContext());
				contentLayout.setOrientation(LinearLayout.VERTICAL);
				layout.addView(contentLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

				// Entries are sorted by their order field before the first itemLength are taken;
				// with itemCount 3, five entries show 3 and two entries show 2.
				JSONArray items = JSONUtil.sort(row.getJSONArray("items"),"order");
				int itemLength = itemCount > items.length()? items.length(): itemCount;
				int count = 0;
				float listContetsAspect = 0;
				for(int i = 0; i < itemLength; i++){
					JSONObject item = items.getJSONObject(i);
					
					String imgUrl = JSONUtil.get(item, "thm", "");
					// The aspect ratio is read from hrate and kept once it is non-zero; until then
					// each entry rereads it, so from the first non-zero hrate onward the
					// thumbnails on the page share that ratio.
					if( listContetsAspect == 0 ){
						listContetsAspect = getFloat(item, "hrate");
					}
					
					RelativeLayout thumnail =  DisplayUtil.createThumnailLayout(getContext(), 60, listContetsAspect, imgUrl,"");
					
					LinearLayout textInfoLayout = new LinearLayout(getContext());
					textInfoLayout.setOrientation(LinearLayout.VERTICAL);
					textInfoLayout.setPadding((int) DisplayUtil.convertDpToPixel(8, getContext()), (int) DisplayUtil.convertDpToPixel(4, getContext()),(int) DisplayUtil.convertDpToPixel(8, getContext()), 0);
					// count numbers the shown entries from 1 in sorted order, not by their order
					// values.
					count++;
					TextView textCount = DisplayUtil.createTextViewRes(getContext(), R.dimen.fs_30, R.color.primary, 1, 1, "" + count);
					textInfoLayout.addView(textCount);
					
					TextView txtTitle = DisplayUtil.createTextViewResSize(getContext(),  R.dimen.fs_14, colorA85, 1, 1, JSONUtil.get(item, "title", ""));
					textInfoLayout.addView(txtTitle);
					
					TextView txtSubTitle = DisplayUtil.createTextViewResSize(getContext(),  R.dimen.fs_12, colorA50, 1, 1, JSONUtil.get(item, "subtitle", ""));
					textInfoLayout.addView(txtSubTitle);
					
					LinearLayout info = new LinearLayout(getContext());
					info.setOrientation(LinearLayout.HORIZONTAL);
					info.setPadding(0, 0, 0, (int) DisplayUtil.convertDpToPixel(4, getContext()));
					info.addView(thumnail);
					info.addView(textInfoLayout);
					setScheme(info,item);
					layout.addView(info,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
				}
			} catch (Exception e) {
				// Any failure, such as a missing items array, is logged, and the partly built page
				// is still added, so the pager keeps a page for every row.
				e.printStackTrace();
			}
			container.addView(layout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
			
			return layout;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			try{
				// Errors while removing a page are ignored.
				container.removeView((View) object);
			}catch(Exception e){
			
			}
			
		}
	}
	/**
	 * アダプター
	 */
	private class ContentAdapter extends BaseAdapter {
		
		/**
		 * Cached per adapter and set from the first row that getView builds with a non-zero hrate.
		 */
		private float listContetsAspect = 0;
		
		private JSONArray jsonArray;
		
		public ContentAdapter(JSONArray array) {
			this.jsonArray = array;
		}
		public int getCount() {
			try {
				// Returns 0 when the array is null, because the resulting NullPointerException is
				// caught.
				return jsonArray.length();
			} catch (Exception e) {
				return 0;
			}
		}

		public Object getItem(int position) {
			try {
				return jsonArray.getJSONObject(position);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are built only for new views; a recycled view is returned unchanged.
			if(convertView == null){
				try {
					convertView = new RelativeLayout(getContext());
					
					LinearLayout info = new LinearLayout(getContext());
					info.setOrientation(LinearLayout.HORIZONTAL);
					info.setPadding(0, 0, 0, (int) DisplayUtil.convertDpToPixel(4, getContext()));
					((RelativeLayout)convertView).addView(info);
					
					JSONObject item = jsonArray.getJSONObject(position);
					String imgUrl = JSONUtil.get(item, "thm", "");
					if( listContetsAspect == 0 ){
						listContetsAspect = getFloat(item, "hrate");
					}
					
					RelativeLayout thumnail =  DisplayUtil.createThumnailLayout(getContext(), 60, listContetsAspect, imgUrl,"");
					
					LinearLayout textInfoLayout = new LinearLayout(getContext());
					
					textInfoLayout.setOrientation(LinearLayout.VERTICAL);
					textInfoLayout.setPadding((int) DisplayUtil.convertDpToPixel(8, getContext()), (int) DisplayUtil.convertDpToPixel(4, getContext()),(int) DisplayUtil.convertDpToPixel(8, getContext()), 0);
					// Rank is position plus one, so the first row shows 1.
					TextView textCount = DisplayUtil.createTextViewRes(getContext(), R.dimen.fs_30, R.color.primary, 1, 1, ""+(position+1));
					textInfoLayout.addView(textCount);
					TextView txtTitle = DisplayUtil.createTextViewResSize(getContext(),  R.dimen.fs_14, colorA85, 1, 1, JSONUtil.get(item, "title", ""));
					textInfoLayout.addView(txtTitle);
					TextView txtSubTitle = DisplayUtil.createTextViewResSize(getContext(),  R.dimen.fs_12, colorA50, 1, 1, JSONUtil.get(item, "subtitle", ""));
					textInfoLayout.addView(txtSubTitle);
					info.addView(thumnail);
					info.addView(textInfoLayout);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			
			return convertView;
		}
	}
}
