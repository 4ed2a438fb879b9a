/*
 * Renders a ranking card in which each row inflates card_rank_a and shows a thumbnail, a rank
 * number, a title, a subtitle and an optional formatted count, all taken from the JSON rows in
 * mListContent. setData passes a new ContentAdapter to createContentView along with the rank
 * column and line resources. The adapter limits its count by the columns and line values and by
 * the number of rows.
 */
package jp.drasavia.ui.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.ColorUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CardRankTypeA extends BaseCardView {


	public CardRankTypeA(Context context, View parent) {
		super(context,parent);
	}
	@Override
	public void setData(JSONObject data) {
		super.setData(data);

		BaseAdapter adapter = new ContentAdapter();
		createContentView(adapter, R.integer.card_rank_a_columns, R.integer.card_rank_a_line,16,1);

	}
	/**
	 * アダプター
	 */
	private class ContentAdapter extends BaseAdapter {
		/**
		 * Row count is columns times line, lowered to the number of rows; with 1 column, 5 lines
		 * and 3 rows it returns 3.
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

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				try {
					convertView = View.inflate(getContext(), R.layout.card_rank_a, null);
					
					JSONObject rowData = mListContent.getJSONObject(position);
					
					String strImgUrl = getString(rowData, "thm");
					ImageView img = (ImageView)convertView.findViewById(R.id.card_rank_image);
					img.setScaleType(ImageView.ScaleType.CENTER_CROP);
					TextView txtRank = (TextView)convertView.findViewById(R.id.card_rank_text);
					TextView txtTitle =  (TextView)convertView.findViewById(R.id.text_title);
					TextView txtSubtitle =  (TextView)convertView.findViewById(R.id.text_sub);
					TextView txtCount = (TextView)convertView.findViewById(R.id.card_rank_count);
					// The count stays hidden unless the description parses as an integer; an empty
					// description leaves it hidden.
					txtCount.setVisibility(View.GONE);
					
					txtTitle.setTextColor(colorA85);
					txtSubtitle.setTextColor(colorA70);
					txtRank.setTextColor(ColorUtil.getAlphaColor(colorFont, 1.0f));
					
					txtTitle.setText(getString(rowData, "title"));
					txtSubtitle.setText(getString(rowData, "subtitle"));
					// order is zero-based, so order 0 is shown as rank 1.
					String strRank = "" + (getInt(rowData, "order")+1);
					txtRank.setText(strRank);
					String desription = getString(rowData, "description");
					if( !desription.equals("") ){
						try{
							int count = Integer.parseInt(desription);
							// Groups digits with the default locale's separator and pads to at
							// least three characters, so 1234 becomes 1,234 and 5 becomes two
							// spaces followed by 5.
							txtCount.setText(String.format("%1$,3d", count));
							txtCount.setVisibility(View.VISIBLE);
						} catch(NumberFormatException e){
							txtCount.setVisibility(View.GONE);
						}
					}
					DefaultImageLoader.getInstance().displayImage(strImgUrl, img);
					
				} catch (JSONException e) {
					// A JSONException while reading the row is logged, and the partly filled view
					// is still returned.
					e.printStackTrace();
				}

			}

			return convertView;
		}
	}
}
