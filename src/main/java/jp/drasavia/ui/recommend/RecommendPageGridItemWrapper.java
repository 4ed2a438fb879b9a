/*
 * Holds the views of one recommendation grid cell and fills them with text, an image loaded from a
 * URL, and the new flag. The image rate is fixed at construction from whether the cell is a title
 * cell, and the flag starts hidden.
 */
package jp.drasavia.ui.recommend;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jp.drasavia.R;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.common.view.CustomImageView;

public class RecommendPageGridItemWrapper extends RecyclerView.ViewHolder {

	private Context mContext;

	private FrameLayout mViewLayout;
	private CustomImageView mTitleImg;
	private ImageView mFlagNewImg;

	private TextView mTitleTextView;
	private TextView mDescTextView;

	private boolean isTitleInCell;

	public RecommendPageGridItemWrapper(View cellView, Context context,
	        boolean isTitleCell) {
		super(cellView);
		this.mContext = context;
		this.isTitleInCell = isTitleCell;

		mViewLayout = (FrameLayout) cellView
				.findViewById(R.id.recommend_grid_cell_layout);
		mTitleImg = (CustomImageView) cellView
				.findViewById(R.id.recommend_cell_image);
		mFlagNewImg = (ImageView) cellView
				.findViewById(R.id.recommend_grid_cell_flag);

		mTitleTextView = (TextView) cellView
				.findViewById(R.id.recommend_cell_text);
		mDescTextView = (TextView) cellView
				.findViewById(R.id.recommend_grid_cell_desc);

		// Title cells and article cells use different image rates, set once because a recycled
		// cell keeps its view type.
		if (isTitleInCell) {
			mTitleImg.setRate(1.3F);
		} else {
			mTitleImg.setRate(0.6F);
		}
		// Resets visibility at creation; setFlagImg later shows the flag per item.
		mViewLayout.setVisibility(View.VISIBLE);
		mFlagNewImg.setVisibility(View.GONE);
	}

	public void setTitleImage(String url) {
		DefaultImageLoader.getInstance().displayImage(url, mTitleImg);
	}

	public void setFlagImg(String iconType) {
		// Null or any value other than new hides the flag, so a recycled cell never keeps a
		// previous item's flag.
		if (iconType != null && iconType.equals("new")) {
			mFlagNewImg.setVisibility(View.VISIBLE);
		} else {
			mFlagNewImg.setVisibility(View.GONE);
		}
	}

	public void setTitleTextView(CharSequence text) {
		mTitleTextView.setText(text);
	}

	public void setDescTextView(CharSequence text) {
		mDescTextView.setText(text);
	}

	/**
	 * Only the frame layout gets the listener, not the whole cell view.
	 */
	public void setOnClickListener(View.OnClickListener listener) {
		mViewLayout.setOnClickListener(listener);
	}
}
