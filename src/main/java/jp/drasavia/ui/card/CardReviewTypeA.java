/*
 * Shows review rows inflated from card_review_a. Each row takes a thumbnail, an optional icon, a
 * title, a subtitle and a description from its JSON row, then a profile image and two text lines
 * from the row's option object. setData clears mContentView's padding and passes a new
 * ContentAdapter to createContentView with integer_1 for both the column and line resources.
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

import org.json.JSONException;
import org.json.JSONObject;

public class CardReviewTypeA extends BaseCardView {
	public CardReviewTypeA(Context context, View parent) {
		super(context,parent);
	}
	@Override
	public void setData(JSONObject data) {
		super.setData(data);
		
		float density = getContext().getResources().getDisplayMetrics().density;
		mContentView.setPadding(0, 0, 0, 0);
		BaseAdapter adapter = new ContentAdapter();
		// 縦横表示サイズ
		createContentView(adapter, R.integer.integer_1, R.integer.integer_1,16,16);

		
	}
	/**
	 * アダプター
	 */
	private class ContentAdapter extends BaseAdapter {
		public int getCount() {
			// Capped at columns times line and at the number of rows.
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
		 * Every row reports id 0.
		 */
		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new layout is inflated whenever mListContent is non-null, and every call rebinds
			// the row, so views are not reused in that case.
			if(convertView == null || mListContent != null){
				convertView = View.inflate(getContext(), R.layout.card_review_a, null);
			}
			try {
				
				JSONObject rowData = mListContent.getJSONObject(position);
				
				ImageView thm = (ImageView) convertView.findViewById(R.id.card_comment_image);
				ImageView icon = (ImageView) convertView.findViewById(R.id.card_comment_icon);
				TextView txtTitle =  (TextView)convertView.findViewById(R.id.card_comment_title);
				TextView subText =  (TextView)convertView.findViewById(R.id.card_comment_sub);
				TextView descText = (TextView)convertView.findViewById(R.id.card_comment_desc);
				
				DefaultImageLoader.getInstance().displayImage(getString(rowData, "thm"), thm);
				String iconUrl = getString(rowData, "icon");
				// The icon is made visible and loaded only for a non-empty URL containing http.
				if( iconUrl.length() > 0 && iconUrl.contains("http")){
					icon.setVisibility(View.VISIBLE);
					DefaultImageLoader.getInstance().displayImage(iconUrl, icon);
				}
				txtTitle.setTextColor(colorA85);
				subText.setTextColor(colorA70);
				descText.setTextColor(colorA60);
				txtTitle.setText(getString(rowData, "title"));
				subText.setText(getString(rowData, "subtitle"));
				descText.setText(getString(rowData, "description"));
				// The scheme is set before option is read, so a row without option still gets it.
				setScheme(convertView,rowData);
				
				ImageView iconRank = (ImageView) convertView.findViewById(R.id.card_comment_profile);
				TextView txtDay =  (TextView)convertView.findViewById(R.id.card_comment_nickname);
				TextView txtTagLine =  (TextView)convertView.findViewById(R.id.card_comment_text);
				
				// A missing option object throws here; the catch below logs it, and the upper part
				// of the row stays filled.
				JSONObject infoData = rowData.getJSONObject("option");
				
				DefaultImageLoader.getInstance().displayImage(getString(infoData, "thm2"), iconRank);
				txtTagLine.setTextColor(colorA85);
				txtDay.setTextColor(colorA70);
				txtDay.setText(getString(infoData, "text1"));
				txtTagLine.setText(getString(infoData, "text2"));
				
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}
	}
}
