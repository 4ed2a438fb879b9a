/*
 * Shows a card as a grid of thumbnail tiles, each with a one-line title below it, built from the
 * JSON rows in mListContent after the base class's setData has run. setData passes a new
 * ContentAdapter and the grid's column and line resources to createContentView. The adapter then
 * reads columns, line and mListContent from the base class to size and fill the grid.
 */
package jp.drasavia.ui.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CardQuadrupleTypeA extends BaseCardView implements AdapterView.OnItemClickListener{

	public CardQuadrupleTypeA(Context context, View parent) {
		super(context,parent);
	}
	@Override
	public void setData(JSONObject data) {
		super.setData(data);


		BaseAdapter adapter = new ContentAdapter();
		// 縦横表示サイズ
		createContentView(adapter, R.integer.card_quadruple_a_columns, R.integer.card_quadruple_a_line,16,16);

	}
	/**
	 * アダプター
	 */
	private class ContentAdapter extends BaseAdapter {
		/**
		 * Caps the tile count at columns times line; for example, with 2 columns and 2 lines, 3
		 * rows give 3 tiles and 7 rows give 4.
		 */
		public int getCount() {
			int countResult = columns * line;
			if( countResult > mListContent.length() ){
				countResult = mListContent.length();
			}
			return countResult;
		}

		public Object getItem(int position) {
			try {
				return mListContent.getJSONObject(position);
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}

		/**
		 * Every tile reports id 0.
		 */
		public long getItemId(int position) {
			return 0;
		}
		
		@Override 
		public View getView(int position, View convertView, ViewGroup parent) {
			// Content is built only for a new view; a recycled convertView is returned unchanged.
			if(convertView == null){
				try {
					LinearLayout layout = new LinearLayout(getContext());
					// 途中で失敗しても作成済みのレイアウトを返す
					convertView = layout;
					layout.setOrientation(LinearLayout.VERTICAL);
					
					JSONObject rowData = mListContent.getJSONObject(position);
					
					String imgUrl = JSONUtil.get(rowData, "thm", "");
					String iconUrl = JSONUtil.get(rowData, "icon", "");
					RelativeLayout thumnail =  DisplayUtil.createThumnailLayout(getContext(), contentsAspect, imgUrl, iconUrl);
					layout.addView(thumnail);
					
					// タイトル
					TextView txtTitle = DisplayUtil.createTextViewResSize(getContext(),  R.dimen.fs_12, colorA50, 1, 1, JSONUtil.get(rowData, "title", ""));
					// Puts 8dp, converted to pixels for the screen density, between the thumbnail
					// and the title.
					txtTitle.setPadding(0, (int) DisplayUtil.convertDpToPixel(8, getContext()), 0, 0);
					layout.addView(txtTitle);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			
			return convertView;
		}
	}

}
