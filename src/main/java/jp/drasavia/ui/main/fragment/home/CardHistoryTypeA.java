/*
 * Builds a horizontal card from the user's last-read articles, taken from ArticleDAO rather than
 * from the card's own contents. setData rewrites the given card JSON in place: one content entry
 * per article, plus a two-entry header made of a history title and a more link. It then passes the
 * JSON to the base card and builds the grid. This happens only when there are at least as many
 * articles as the configured column count; with fewer, or on any exception, the card is left
 * unset.
 */
package jp.drasavia.ui.main.fragment.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.drasavia.R;
import jp.drasavia.orm.dao.ArticleDAO;
import jp.drasavia.orm.tables.ArticleState;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.imageloader.DefaultImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardHistoryTypeA extends BaseCardView implements AdapterView.OnItemClickListener
{

	public CardHistoryTypeA(Context context, View parent) {
		super(context, parent);
	}

	@Override
	public void setData(JSONObject obj) {
		try{
				List<ArticleState> part = ArticleDAO.getInstance().selectLastReadArticleListForCard(ArticleDAO.Service.Toon);
				int realSize = part.size();
				// Fewer articles than one row of columns skips both super.setData and
				// createContentView.
				if(realSize >= getContext().getResources().getInteger(R.integer.card_horizontal_a_columns))
				{
					int type = obj.getInt("cardtype");
					int order = obj.getInt("cardorder");
					int pageno = obj.getInt("cardno");
					JSONArray convertArticle = new JSONArray();
					for(int i = 0; i < realSize; ++i)
					{
						JSONObject object = new JSONObject();
						ArticleState state = part.get(i);
						// icon is always empty here, so getView never loads an icon for this card.
						object.put("icon", "");
						object.put("title", state.getTitleName());
						object.put("thm", state.getTitleThumbnailPath());
						object.put("subtitle", state.getAuthorName());
						// sno joins page number, card order, the index twice and card type: page
						// 2, order 5, index 0 and type 7 give "2_5_0_0_7".
						object.put("sno", pageno + "_" + order + "_" + i + "_" + i + "_" + type	);
						object.put("order", i);
						// Thumbnails are declared 360 × 360 with hrate 1, so every cell is square.
						object.put("thmw", 360);
						object.put("thmh", 360);
						object.put("hrate", 1);
						convertArticle.put(object);
					}
					obj.put("contents", convertArticle);

					JSONArray array = new JSONArray();
					JSONObject item = new JSONObject();
					item.put("title", getContext().getResources().getString(R.string.tab_bookshelf_history));
					// Header sno values put H and the header index where content entries put the
					// item index, keeping the two sets apart.
					item.put("sno", pageno + "_" + order + "_H_0_" + type);
					item.put("order", 0);
					array.put(item);

					item = new JSONObject();
					item.put("title", getContext().getResources().getString(R.string.more_view));
					item.put("sno", pageno + "_" + order + "_H_1_" + type);
					item.put("order", 1);
					// Only the second header entry gets a contenturl, which opens the history
					// bookshelf.
					item.put("contenturl", "comicoplus://bookshalf?type=history");
					array.put(item);
					obj.put("header", array);

					// By this point obj holds the converted contents and header, so the base card
					// sees them rather than the caller's originals.
					super.setData(obj);
					createContentView(new ContentAdapter(), R.integer.card_horizontal_a_columns, R.integer.card_horizontal_a_line, 8, 4);
				}
		}
		catch(Exception e)
		{

		}

	}

	private class ContentAdapter extends BaseAdapter
	{

		public ContentAdapter() {
		}

		@Override
		public int getCount() {
			// Returns the full grid size, columns × line, whatever the article count.
			return columns * line;
		}

		@Override
		public Object getItem(int position) {
			JSONObject item = null;
			try {
				item = mListContent.getJSONObject(position);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return item;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = convertView;

			{
				try
				{
					// Recycled views are reused and rebound, so text and images are overwritten
					// for the new position.
					if(view == null)
						view = View.inflate(getContext(), R.layout.card_horizontal_a, null);
					JSONObject json = mListContent.getJSONObject(position);
					String pathThm = getString(json, "thm");
					String pathIcon = getString(json, "icon");
					final CustomImageView iv = (CustomImageView)view.findViewById(R.id.card_horizontal_image);

					final ImageView icon = (ImageView)view.findViewById(R.id.card_horizontal_icon);
					TextView title = (TextView)view.findViewById(R.id.text_title);
					TextView sub = (TextView)view.findViewById(R.id.text_sub);

					title.setText(getString(json, "title"));
					sub.setText(getString(json, "subtitle"));


					iv.setRate(getFloat(json, "hrate"));
					DefaultImageLoader.getInstance().displayImage(pathThm, iv);
					// The icon is requested only when its string contains "http".
					if(pathIcon.length() > 0 && pathIcon.contains("http"))
						DefaultImageLoader.getInstance().displayImage(pathIcon, icon);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			return view;
		}



	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

}
