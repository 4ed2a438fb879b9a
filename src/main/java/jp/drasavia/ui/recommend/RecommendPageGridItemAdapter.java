/*
 * Feeds a grid with HomeRecDetailVO cells, inflating a title layout or an article layout per item
 * and filling it through the RecommendPageGridItemWrapper kept in the view's tag. The two view
 * types keep recycled cells on the matching layout, and the tablet7 setting trims the count so
 * rows stay full.
 */
package jp.drasavia.ui.recommend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.data.HomeRecListVO;
import jp.drasavia.manager.PreferenceManager;

public class RecommendPageGridItemAdapter extends BaseAdapter {
	private Context mContext;
	private List<HomeRecListVO.HomeRecDetailVO> mList;

	public RecommendPageGridItemAdapter(Context context,
			List<HomeRecListVO.HomeRecDetailVO> list) {
		super();

		this.mContext = context;
		this.mList = list;
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the grid to refresh.
	 */
	public void setContentList(List<HomeRecListVO.HomeRecDetailVO> list) {
		mList = list;
	}

	@Override
	public int getCount() {

		int num = mList.size();

		// Reads the device kind from the device.dat preference; any value other than tablet7 shows
		// every item.
		String device = PreferenceManager.instance.pref(
		        BaseDrasaviaApplication.getIns().getApplicationContext(),
				"device.dat").getString("tablet");
		if ("tablet7".equals(device)) {
			// Lists shorter than one row of 3 are shown whole.
			if (num < 3) {
				return num;
			} else {
				// 3列に揃うよう端数を切り捨てる
				int factor = 3;
				// For 7 items, 7 % 3 = 1, so 6 are shown and the last one is dropped.
				return num - num % factor;
			}
		} else {
			return mList.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell cells apart.
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Must agree with the layout choice in getView, or a recycled cell would reach a position
		// with the other layout.
		return mList.get(position).isTitleCellView() ? 1 : 0;
	}

	@Override
	public View getView(int position, View cellView, ViewGroup parent) {
		// The layout is chosen only when a new cell is inflated; a recycled cellView always
		// comes from an item of the same view type as this position.
		if (cellView == null) {
			HomeRecListVO.HomeRecDetailVO vo = mList.get(position);

			if (vo.isTitleCellView()) {
				cellView = View.inflate(mContext,
						R.layout.main_recommend_page_grid_title_cell, null);
			} else {
				cellView = View.inflate(mContext,
						R.layout.main_recommend_page_grid_cell, null);
			}
			cellView.setTag(new RecommendPageGridItemWrapper(cellView, mContext,
					vo.isTitleCellView()));
		}

		// A failure while filling is only printed, and the cell is returned with whatever was set.
		try {
			fillContent(position, cellView);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cellView;
	}

	public void fillContent(int idx, View view) {
		HomeRecListVO.HomeRecDetailVO vo = mList.get(idx);
		// Relies on the wrapper attached in getView when the cell was first inflated.
		RecommendPageGridItemWrapper cell = (RecommendPageGridItemWrapper) view.getTag();

		// note: タイトルの値はどちらのtypeも設定（HomeRecDetailVOに存在）
		cell.setTitleTextView(vo.title);
		if (vo.isTitleCellView()) {
			// type＝”title”のときのみ設定
			cell.setDescTextView(vo.getTitleVO().artistName);
			cell.setTitleImage(vo.getTitleVO().pathThumbnailVl);
		} else {
			// type＝”article”のときのみ設定
			cell.setDescTextView(vo.shortDesc);
			cell.setTitleImage(vo.pathImage);
		}

		// Flag画像の表示、非表示
		cell.setFlagImg(vo.icon);
	}
}
