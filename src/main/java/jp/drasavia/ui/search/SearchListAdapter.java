/*
 * Binds a list of TitleVO search results to title rows, using one CellListTitleWrapper per reused
 * row view. The isToon and isBC flags chosen at construction decide the wrapper layout and which
 * like count is shown. The list is replaced, appended or cleared through the three list methods,
 * and each of them notifies the attached view.
 */
package jp.drasavia.ui.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.data.TitleVO;
import jp.drasavia.ui.common.wrapper.CellListTitleWrapper;

public class SearchListAdapter extends BaseAdapter implements ListAdapter{
	private Activity mActivity;
	private Context mContext;
	private boolean mIsToon;
	private List<TitleVO> mConetentList = null;
	private boolean mIsBC = false;

	@SuppressLint("UseSparseArrays")
	public SearchListAdapter(Context context, boolean isToon, boolean isBC) {
		mContext		= context;
		mActivity		= (Activity)context;
		mIsToon			= isToon;
		mIsBC			= isBC;
	}

	@Override
	public synchronized int getCount() {
		return mConetentList != null ? mConetentList.size() : 0;
	}

	@Override
	public synchronized Object getItem(int position) {
		// Out-of-range or negative positions and a missing list all yield null rather than
		// throwing.
		return mConetentList != null && position >= 0 && mConetentList.size() > position ? mConetentList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;

		// A new row stores its wrapper as the view tag; recycled rows reuse it, and init() resets
		// state left over from the previous title.
		if(v == null){
			CellListTitleWrapper baseWrapper = new CellListTitleWrapper(mContext, !mIsToon, !mIsBC);
			v = baseWrapper.getView();
			v.setTag(baseWrapper);
		}

		CellListTitleWrapper wrapper = (CellListTitleWrapper)v.getTag();
		wrapper.init();

		if(mConetentList != null && mConetentList.size() > 0 ){
			TitleVO titleVO = mConetentList.get(position);

			wrapper.setTitle(titleVO.title);
			wrapper.setSynopsis(titleVO.subTitle);
			wrapper.setThumbnail(titleVO.pathThumbnail);
			wrapper.setAuther(titleVO.artistName);
			// Outside BC mode the count shown is this week's; in BC mode it is the total count.
			if(!mIsBC){
				wrapper.setGoodCount(titleVO.thisweekgoodcount);
			}else{
				wrapper.setGoodCount(titleVO.goodcount);
			}
			wrapper.setGoodCountView(mContext, mIsToon, !mIsBC);
			wrapper.setIconRest(false);
			wrapper.setIconRest(false);

			// The new icon takes precedence; the complete icon is only applied to titles not
			// flagged new.
			if(titleVO.isIconNew){
				wrapper.setThumbnailIconNew(titleVO.isIconNew);
			}else{
				wrapper.setThumbnailIconComplete(titleVO.isIconComplete);
			}
			if(!mIsToon){
				wrapper.setGoodCountView(mActivity, mIsToon, mIsBC ? false : true);
			}

			wrapper.setRankVisible(false);
		}
		return v;
	}

	public void setContentList( List<TitleVO> conetentlist ){
		// The caller's list object itself is kept, so later clearList and addContentList calls
		// change that same list.
		mConetentList = conetentlist;
		notifyDataSetChanged();
	}

	public void clearList(){
		if(mConetentList != null){
			mConetentList.clear();
		}
		notifyDataSetChanged();
	}

	public void addContentList( List<TitleVO> conetentlist ){
		if(mConetentList == null){
			mConetentList = new ArrayList<TitleVO>();
		}
		mConetentList.addAll(conetentlist);
		notifyDataSetChanged();
	}
}
