/*
 * Builds a vertical scroll container by inflating detail_scroll_layout into itself, hiding its
 * horizontal scroller and showing only the tail view, sized to the given window width with
 * vertical margins. setData forwards content to the tail view and destroy releases it; both skip
 * the call when no tail view is set.
 */
package jp.drasavia.ui.detail.layout.touch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import jp.drasavia.R;
import jp.drasavia.data.ContentListVO;
import jp.drasavia.ui.detail.item.tail.DetailTailViewLayout;
import jp.drasavia.utils.DisplayUtil;

public class DetailTouchTailLayout extends ScrollView{

	public DetailTailViewLayout mTailView = null;

	public DetailTouchTailLayout(Context context ,int mWindowWidth) {
		super(context);

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.detail_scroll_layout, this);
		HorizontalScrollView horizon = (HorizontalScrollView)view.findViewById(R.id.detail_scroll_horizonview);
		horizon.setVisibility(View.GONE);

		mTailView = (DetailTailViewLayout)view.findViewById(R.id.tail_view_layout);
		// The width is written into the existing params first so that the copy made below carries
		// it along with the new margins.
		mTailView.getLayoutParams().width = mWindowWidth;

		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(mTailView.getLayoutParams());
		// 34dp above and 40dp below, converted to pixels for this device's density.
		lp.setMargins(0,(int)DisplayUtil.convertDpToPixel(34, getContext())
						,0
						,(int)DisplayUtil.convertDpToPixel(40, getContext()));

		// Wrapped as LinearLayout params so the width and margins are kept when reapplied.
		mTailView.setLayoutParams(new LinearLayout.LayoutParams(lp));

		mTailView.setVisibility(View.VISIBLE);
	}

	public void setData(ContentListVO info){
		if(mTailView != null){
			mTailView.setContentListVO(info);
		}
	}
	public void destroy() {
		if(mTailView != null)mTailView.destroy();
	}
}
