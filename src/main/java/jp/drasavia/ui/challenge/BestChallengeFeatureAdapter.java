/*
 * Backs the feature list with a BestChallengeFeatureListVO, passing count and item lookups
 * straight through to it. getView inflates a cell layout only when no recycled view is given, and
 * keeps the cell's views in a ViewHolder set as the view's tag. The activity later reads that tag
 * back on a click to change the row's new icon.
 */
package jp.drasavia.ui.challenge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.data.BestChallengeFeatureListVO;
import jp.drasavia.data.BestChallengeFeatureVO;
import jp.drasavia.ui.common.view.ThumbnailImageView;

public class BestChallengeFeatureAdapter extends BaseAdapter{
	private Context mContext;
	private BestChallengeFeatureListVO mListvo;
	
	public BestChallengeFeatureAdapter (Context context, BestChallengeFeatureListVO listvo) {
		mContext = context;
		mListvo = listvo;
	}

	@Override
	public int getCount() {
		return mListvo.getCount();
	}

	@Override
	public Object getItem(int position) {
		return mListvo.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		// Always 0, whatever the position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The views are looked up only for newly inflated cells; recycled cells reuse the holder
		// stored in their tag.
		if (null == convertView) {
			convertView = View.inflate(mContext, R.layout.challenge_feature_page_cell_layout, null);
			holder = new ViewHolder();
			holder.mFeatureThumbnailView = (ThumbnailImageView)convertView.findViewById(R.id.thumbnail_image_view);
			holder.mTitleTextView = (TextView)convertView.findViewById(R.id.text_title);
			holder.mSubTextView = (TextView)convertView.findViewById(R.id.text_sub);
			holder.mSynopsisTextView = (TextView)convertView.findViewById(R.id.text_desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final BestChallengeFeatureVO vo = mListvo.getItem(position);
		holder.mFeatureThumbnailView.setThumbnailFixed(mContext, vo.bannerLargePath);
		holder.mFeatureThumbnailView.setBackGroundBorderVisible(false);
		// Both branches set the icon, so a recycled row never keeps the mark from the item it
		// showed before.
		if(vo.isNew)
			holder.mFeatureThumbnailView.setIconNew(true);
		else
			holder.mFeatureThumbnailView.setIconNew(false);
		holder.mTitleTextView.setText(vo.title);
		holder.mSubTextView.setText(vo.desc);
		holder.mSynopsisTextView.setText(vo.term);
		return convertView;
	}
	
	/**
	 * Public and static so that the activity can cast the row tag to it when an item is clicked.
	 */
	public static class ViewHolder {
		ThumbnailImageView mFeatureThumbnailView;
		TextView mTitleTextView;
		TextView mSubTextView;
		TextView mSynopsisTextView;
	}
}
